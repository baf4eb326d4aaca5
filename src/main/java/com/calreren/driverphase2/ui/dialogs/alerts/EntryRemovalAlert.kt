package com.calreren.driverphase2.ui.dialogs.alerts

import android.content.Context
import androidx.annotation.StringRes
import com.calreren.driverphase2.R
import com.calreren.driverphase2.ui.dialogs.DialogBuilder
import com.calreren.driverphase2.ui.dialogs.LimoAlert
import com.calreren.driverphase2.ui.views.common.CustomDialog

/**
 * A [CustomDialog] builder for a yes/no alert dialog.
 * Note that the caller can change any parameter just prior to calling [build] on the dialog.
 * To access any content in the dialog besides the message, call [build] then apply the changes.
 * Example:
 *      EntryRemovalAlert(
 *          context,
 *          onConfirmAction = { someAction() }
 *      ).build().apply {
 *          // Modify content...
 *      }.show()
 * @param context App context passed in to display and map resource identifiers.
 * @param messageId Identifier for the message string.
 * @param message Dialog message string.
 * @param onConfirmAction Positive action listener function for removing the entry.
 */
data class EntryRemovalAlert(
    val context: Context,
    @StringRes
    val messageId: Int? = R.string.confirm_delete_entry_text,
    val message: String? = LimoAlert.fromRes(context, messageId),
    val onConfirmAction: (() -> Unit)
) : DialogBuilder {

    /**
     * Builds and returns the provided alert with a positive/negative button set.
     * @return Dialog with a positive/negative button set.
     */
    override fun build(): CustomDialog {
        // Captions are passed as strings, so InfoAlert's caption-id defaults are never resolved
        // here. The confirm action goes on the positive button, and the negative button gets
        // LimoAlert.FORCE_BUTTON_APPEARANCE instead of a caller callback. messageId is not
        // forwarded; only the message resolved at construction reaches InfoAlert.
        return InfoAlert(
            context,
            message = message,
            positiveCaption = "",
            positiveAction = onConfirmAction,
            negativeCaption = "",
            negativeAction = LimoAlert.FORCE_BUTTON_APPEARANCE
        ).build()
    }
}
