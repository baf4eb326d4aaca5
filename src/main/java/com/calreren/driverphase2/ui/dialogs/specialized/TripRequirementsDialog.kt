package com.calreren.driverphase2.ui.dialogs.specialized

import android.content.Context
import android.view.View

import com.calreren.driverphase2.R
import com.calreren.driverphase2.models.TripDetails
import com.calreren.driverphase2.ui.dialogs.DialogBuilder
import com.calreren.driverphase2.ui.views.TripRequirementsContentView
import com.calreren.driverphase2.ui.views.common.CustomDialog

/**
 * Dialog for viewing trip requirements.
 *
 * @param context The context for creating the dialog
 * @param trip The trip whose requirements are shown
 * @param openGreetingSign Callback when the driver chooses to view the greeting sign
 */
data class TripRequirementsDialog(
    val context: Context,
    val trip: TripDetails, 
    val openGreetingSign: () -> Unit
) : DialogBuilder {
    
    override fun build(): CustomDialog {
        val dialog = CustomDialog(context)
        dialog.setContentView(R.layout.trip_requirements_dialog)
        // Set up the trip requirements content view
        val tripRequirementView = dialog.findViewById<TripRequirementsContentView>(R.id.trip_requirement)
        tripRequirementView.updateUI(trip)
        // The callback runs before the dialog is dismissed.
        tripRequirementView.onViewGreetingSignCallback = {
            openGreetingSign()
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.close_dialog_button).setOnClickListener {
            dialog.dismiss()
        }
        // With cancel disabled, back and outside taps do nothing. Only the close button or the
        // greeting sign action dismisses the dialog.
        dialog.setCancelable(false)
        dialog.setTitle(context.getString(R.string.requirements))
        return dialog
    }
}
