/*
 * Shows an info alert that counts down and then runs onAction unless the user cancels first.
 * build() creates a CancelableActionHandler and builds the InfoAlert with blank captions. It then
 * wires the handler's four callbacks to the private helpers and only afterwards calls
 * start(seconds). Start and tick rewrite the positive caption with the remaining count, while
 * cancel and end run the caller's onCancel or onAction, force-dismiss the alert and detach the
 * handler.
 */
package com.calreren.driverphase2.ui.dialogs

import android.content.Context
import androidx.annotation.StringRes
import com.calreren.driverphase2.R
import com.calreren.driverphase2.ui.dialogs.alerts.InfoAlert
import com.calreren.driverphase2.ui.views.common.CustomDialog
import com.calreren.driverphase2.utils.CancelableActionHandler

/**
 * A title or message passed in explicitly overrides the one resolved from titleId or messageId,
 * and with neither given it stays null. As a data class, equality also compares the context and
 * the lambdas.
 */
data class CancelableActionDialog(
    val context: Context,
    @StringRes val titleId: Int? = null,
    @StringRes val messageId: Int? = null,
    val title: String? = titleId?.let { context.getString(titleId) },
    val message: String? = messageId?.let { context.getString(messageId) },
    val onAction: () -> Unit,
    val onCancel: () -> Unit,
    val seconds: Int = 3
) : DialogBuilder {

    override fun build(): CustomDialog {
        val cancelActionHandler = CancelableActionHandler()

        // The positive button cancels through the handler rather than calling onCancel directly.
        val cancelAction: () -> Unit = { cancelHandler(cancelActionHandler) }

        val textDialog = InfoAlert(
            context = context,
            title = title,
            message = message,
            positiveCaption = "",
            positiveAction = cancelAction,
            negativeCaption = "",
            negativeAction = onCancel,
            showDimStatusBarBackground = true
        ).build()


        // Inside apply these assignments set the handler's own callback properties, so onCancel
        // here is the handler's and not this class's val.
        cancelActionHandler.apply {
            onCountdownStart = { remaining -> showCountdownStart(textDialog, cancelAction, this@CancelableActionDialog, remaining) }
            onTick = { remaining -> updateCountdownTick(textDialog, cancelAction, this@CancelableActionDialog, remaining) }
            onCancel = { handleCancel(this@CancelableActionDialog, textDialog, cancelActionHandler) }
            onCountdownEnd = { handleCountdownEnd(this@CancelableActionDialog, textDialog, cancelActionHandler) }
        }

        // Started only after every callback is attached, so any notification raised during start
        // already finds its callback.
        cancelActionHandler.start(seconds)
        return textDialog
    }

    // count is both the plural selector and the format argument, so in English 1 picks the
    // singular form and 3 the plural one.
    private fun getCountdownText(dialog: CancelableActionDialog, count: Int): String =
        dialog.context.resources.getQuantityString(R.plurals.cancel_in_n_seconds, count, count)

    private fun cancelHandler(cancelActionHandler: CancelableActionHandler) {
        cancelActionHandler.cancel()
    }

    private fun showCountdownStart(
        dialog: CustomDialog,
        cancelAction: () -> Unit,
        cancelableActionDialog: CancelableActionDialog,
        remaining: Int
    ) {
        // Start and tick both rebuild the buttons with the current countdown caption, keeping
        // cancelAction as the positive action.
        return dialog.setButtons(
            buttons = CustomDialog.ButtonBuilder(
                positiveCaption = getCountdownText(
                    cancelableActionDialog,
                    remaining
                ),
                positiveAction = cancelAction
            )
        )
    }

    private fun updateCountdownTick(
        dialog: CustomDialog,
        cancelAction: () -> Unit,
        cancelableActionDialog: CancelableActionDialog,
        remaining: Int
    ) {
        return dialog.setButtons(
            buttons = CustomDialog.ButtonBuilder(
                positiveCaption = getCountdownText(
                    cancelableActionDialog,
                    remaining
                ), positiveAction = cancelAction
            )
        )
    }

    private fun handleCancel(
        cancelableActionDialog: CancelableActionDialog,
        dialog: CustomDialog,
        cancelActionHandler: CancelableActionHandler
    ) {
        // The caller's callback runs before the alert is dismissed and the handler detached.
        cancelableActionDialog.onCancel()
        dialog.forceDismiss()
        clearHandlerCallbacks(cancelActionHandler)
    }

    private fun handleCountdownEnd(
        cancelableActionDialog: CancelableActionDialog,
        dialog: CustomDialog,
        cancelActionHandler: CancelableActionHandler
    ) {
        cancelableActionDialog.onAction()
        dialog.forceDismiss()
        clearHandlerCallbacks(cancelActionHandler)
    }

    // Callbacks are nulled before cancel(), so nothing that cancel() triggers reaches this dialog
    // through them, and handleCancel cannot run again through the handler's onCancel.
    private fun clearHandlerCallbacks(cancelActionHandler: CancelableActionHandler) {
        cancelActionHandler.onCountdownStart = null
        cancelActionHandler.onTick = null
        cancelActionHandler.onCountdownEnd = null
        cancelActionHandler.onCancel = null
        cancelActionHandler.cancel()
    }
}
