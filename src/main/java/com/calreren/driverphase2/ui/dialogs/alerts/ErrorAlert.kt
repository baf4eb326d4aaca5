package com.calreren.driverphase2.ui.dialogs.alerts

import android.content.Context
import androidx.annotation.StringRes
import com.calreren.driverphase2.R
import com.calreren.driverphase2.ui.dialogs.DialogBuilder
import com.calreren.driverphase2.ui.dialogs.LimoAlert
import com.calreren.driverphase2.ui.views.common.CustomDialog

/**
 * A [CustomDialog] builder for an error alert dialog.
 * Note that the caller can change any parameter just prior to calling [build] on the dialog.
 * To access any content in the dialog besides the message, call [build] then apply the changes.
 * Example:
 *      ErrorAlert(context, message = "MyMessage", onDismissAction = { someAction() }).build().apply {
 *          // Modify content...
 *      }.show()
 * @param context App context passed in to display and map resource identifiers.
 * @param messageId Identifier for the message string.
 * @param message Dialog message string.
 * @param onDismissAction Action to execute on dialog dismissal.
 */
data class ErrorAlert(
    val context: Context,

    @StringRes
    val messageId: Int? = null,

    val message: String? = LimoAlert.fromRes(context, messageId),

    val onDismissAction: (() -> Unit)? = null,
) : DialogBuilder {


    /**
     * Builds and returns the provided alert with a default style.
     * @return Dialog based on the provided layout with a default style.
     */
    override fun build(): CustomDialog {
        // titleId is InfoAlert's second positional parameter, so R.string.error_title fills it.
        // Only the positive button gets an action. No negative caption or action is passed, so
        // both stay null. The message is forwarded as already resolved, so messageId is not used
        // again.
        return InfoAlert(
            context,
            R.string.error_title,
            message = message,
            positiveCaptionId = R.string.ok,
            positiveAction = LimoAlert.FORCE_BUTTON_APPEARANCE,
            onDismissAction = onDismissAction
        ).build()
    }
}
