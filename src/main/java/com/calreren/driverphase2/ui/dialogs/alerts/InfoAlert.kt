package com.calreren.driverphase2.ui.dialogs.alerts

import android.app.Activity
import android.content.Context
import androidx.annotation.StringRes
import com.calreren.driverphase2.ui.dialogs.DialogBuilder
import com.calreren.driverphase2.ui.dialogs.LimoAlert
import com.calreren.driverphase2.ui.views.common.CustomDialog
import com.calreren.driverphase2.R

/**
 * A [CustomDialog] builder for an informational alert dialog.
 * Note that the caller can change any parameter just prior to calling [build] on the dialog.
 * To access any content in the dialog besides the message, call [build] then apply the changes.
 * Example:
 *      InfoAlert(
 *          context,
 *          message = "MyMessage",
 *          onDismissAction = { someAction() }
 *      ).build().apply {
 *          // Modify content...
 *      }.show()
 *
 * @param context App context passed in to display and map resource identifiers.
 * @param titleId Identifier for the title string.
 * @param messageId Identifier for the message string.
 * @param positiveCaptionId Identifier for the positive button caption string.
 * @param negativeCaptionId Identifier for the negative button caption string.
 * @param title Dialog title string.
 * @param message Dialog message string.
 * @param positiveCaption Positive button caption string.
 * @param positiveAction Positive button action function.
 * @param negativeCaption Negative button caption string.
 * @param negativeAction Negative button action function.
 * @param onDismissAction Called on dismissal.
 * @param isModal If true, then the dialog is not cancellable.
 */
data class InfoAlert(
    val context: Context,

    @StringRes
    val titleId: Int? = null,

    @StringRes
    val messageId: Int? = null,

    @StringRes
    val positiveButtonTextId: Int? = null,
    @StringRes
    val positiveCaptionId: Int? = positiveButtonTextId,

    @StringRes
    val negativeButtonTextId: Int? = null,
    @StringRes
    val negativeCaptionId: Int? = negativeButtonTextId,

    val title: String? = LimoAlert.fromRes(context, titleId),

    val message: String? = LimoAlert.fromRes(context, messageId),

    val positiveCaption: String? = LimoAlert.fromRes(context, positiveCaptionId),
    val onPositiveClick: (() -> Unit)? = null,
    val positiveAction: (() -> Unit)? = onPositiveClick,

    val negativeCaption: String? = LimoAlert.fromRes(context, negativeCaptionId),
    val negativeAction: (() -> Unit)? = null,

    val onDismiss: (() -> Unit)? = null,
    val onDismissAction: (() -> Unit)? = onDismiss,

    val isCancelable: Boolean = true,
    val cancelable: Boolean = isCancelable,
    val isModal: Boolean = !cancelable,
    val showDimStatusBarBackground: Boolean = false
) : DialogBuilder {

    constructor(
        activity: Activity,
        title: String? = null,
        message: String? = null,
        description: String? = message,
        continueButtonText: String? = null,
        onContinue: (() -> Unit)? = null,
        cancelButtonText: String? = null,
        onCancel: (() -> Unit)? = null,
        @StringRes negativeButtonText: Int? = null,
        onNegativeButtonClick: (() -> Unit)? = onCancel
    ) : this(activity, title = title, message = description, positiveCaption = continueButtonText, positiveAction = onContinue,
        negativeCaptionId = negativeButtonText, negativeCaption = cancelButtonText ?: LimoAlert.fromRes(activity, negativeButtonText),
        negativeAction = onNegativeButtonClick)

    constructor(context: Context, titleId: Int?, messageId: Int?, positiveCaptionId: Int?, negativeCaptionId: Int?, title: String?, message: String?,
        positiveCaption: String?, positiveAction: (() -> Unit)?, negativeCaption: String?, negativeAction: (() -> Unit)?, onDismissAction: (() -> Unit)?,
        isModal: Boolean
    ) : this(context, titleId, messageId, positiveCaptionId = positiveCaptionId, negativeCaptionId = negativeCaptionId, title = title, message = message,
        positiveCaption = positiveCaption, positiveAction = positiveAction, negativeCaption = negativeCaption, negativeAction = negativeAction,
        onDismissAction = onDismissAction, isModal = isModal, showDimStatusBarBackground = false)


    /**
     * Builds and returns the provided alert with a default style.
     * @return Dialog based on the provided layout with a default style.
     */
    override fun build(): CustomDialog {
        // Every call creates a new dialog from strings fixed when this builder was constructed.
        // Defaults resolve each id once, and an explicit string wins over its id. copy() with a
        // new id keeps the old string unless the string is passed too.
        return CustomDialog(context).apply {
            setContentView(R.layout.view_common_dialog)
            // Inside apply, an unqualified title is the dialog's own property, so the qualifier is
            // needed to read this builder's title.
            this.title = this@InfoAlert.title
            buttons = CustomDialog.ButtonBuilder(
                positiveCaption = positiveCaption,
                positiveAction = positiveAction,
                negativeCaption = negativeCaption,
                negativeAction = negativeAction
            )
            onDismiss = onDismissAction
            content = message
            // When isModal is true, back presses and outside touches do not cancel the dialog.
            setCancelable(!isModal)
        }
    }
}
