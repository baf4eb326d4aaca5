package com.calreren.driverphase2.ui.dialogs.specialized

import android.content.Context
import com.calreren.driverphase2.ui.dialogs.DialogBuilder
import com.calreren.driverphase2.ui.views.common.CustomDialog
import com.calreren.driverphase2.ui.views.redesign.ContactPassengerContentView
import com.calreren.driverphase2.utils.TripUtils

/**
 * A dialog offering to call or text the passenger.
 *
 * @property context The context used to build the dialog and start the call or message.
 * @property phone The phone number of the person being contacted.
 * @property title The title of the dialog.
 */
data class ContactPassengerDialog(
    val context: Context,
    val phone: String,
    val title: String,
): DialogBuilder {
    /**
     * Builds the dialog with the call and message actions.
     *
     * @return A dialog to show with the given information
     */
    override fun build(): CustomDialog {
        // The dialog is created first so the call and message callbacks below can capture it and
        // close it.
        val dialog = CustomDialog(context)
        val view = ContactPassengerContentView(context).apply {
            onCall    = { callAndDismiss(dialog) }
            onMessage = { messageAndDismiss(dialog) }
        }
        dialog.setContentView(view)
        dialog.setTitle(title)
        return dialog
    }

    /**
     * Calls the passenger and closes the dialog.
     * @param dialog Handle to the dialog to close
     */
    private fun callAndDismiss(dialog: CustomDialog) {
        // The call is started before dismissing; the passenger's number comes from the
        // constructor, not from the view.
        TripUtils.callPhone(phone, this.context)
        dialog.dismiss()
    }


    /**
     * Texts the passenger and closes the dialog.
     *
     * @param dialog Handle to the dialog to close
     */
    private fun messageAndDismiss(dialog: CustomDialog) {
        // Same order as calling: the message is started first, then the dialog closes.
        TripUtils.textMessage(phone, this.context)
        dialog.dismiss()
    }
}
