/*
 * Decides whether a trip may go ahead at once or needs a warning that its pickup is too far ahead,
 * and builds that warning. showIfNeeded reads the driver profile and pickup time and either calls
 * onProceed directly or shows this dialog. build chooses between a cancel-only alert and one that
 * also offers proceeding, depending on the driver change limitation flag.
 */
package com.calreren.driverphase2.ui.dialogs.specialized

import android.content.Context

import com.calreren.driverphase2.R
import com.calreren.driverphase2.models.TripSummary
import com.calreren.driverphase2.services.DriverService
import com.calreren.driverphase2.ui.dialogs.DialogBuilder
import com.calreren.driverphase2.ui.dialogs.alerts.InfoAlert
import com.calreren.driverphase2.ui.views.common.CustomDialog
import com.calreren.driverphase2.utils.DateUtils

import java.util.Date

/**
 * Warning dialog for a trip whose pickup time is further in the future than the
 * driver's status change hours. It lets the driver cancel or, when a driver change
 * limitation applies, proceed.
 */
data class TripInFutureWarningDialog(
    val context: Context,
    val trip: TripSummary,
    val onProceed: (TripSummary) -> Unit,
    val onCancel: () -> Unit
) : DialogBuilder {
    
    override fun build(): CustomDialog {
        // With this flag false the alert offers only cancel; with it true, a proceed button is
        // added.
        val hasDriverChangeLimitation = DriverService.getDriverProfile().driverChangeLimitation
        // The profile value is converted to Int before formatting, so the message shows it as a
        // whole number.
        val statusChangeHours = DriverService.getDriverProfile().statusChangeHours.toInt()
        // Example: 1 gives "1 hour", while 0 or 3 give "0 hours" and "3 hours"; the text fills the
        // message resource.
        val timeText = if (statusChangeHours == 1) "$statusChangeHours hour" else "$statusChangeHours hours"
        return if (!hasDriverChangeLimitation) {
            // Dismissing the alert calls onCancel just like the cancel button, since it is
            // cancelable.
            InfoAlert(
                context = context,
                titleId = R.string.trip_in_future_dialog_header,
                negativeButtonTextId = R.string.trip_in_future_cancel,
                message = context.getString(R.string.trip_in_future_without_limitation_dialog_message,timeText),
                negativeAction = onCancel,
                onDismiss = onCancel,
                isCancelable = true
            ).build()
        }else{
            // Proceed passes back the same trip this dialog was built with.
            InfoAlert(
                context = context,
                titleId = R.string.trip_in_future_dialog_header,
                positiveButtonTextId = R.string.trip_in_future_proceed,
                negativeButtonTextId = R.string.trip_in_future_cancel,
                message = context.getString(R.string.trip_in_future_dialog_message,timeText),
                positiveAction = { onProceed(trip) },
                negativeAction = onCancel,
                onDismiss = onCancel,
                isCancelable = true
            ).build()
        }
    }

    companion object {
        fun showIfNeeded(
            context: Context,
            trip: TripSummary,
            onProceed: (TripSummary) -> Unit,
            onCancel: () -> Unit
        ) {
            // True when the pickup time is before the current moment, so the trip is already due.
            val isNotInFuture = DateUtils.isFirstBeforeSecond(trip.pickupTime, Date())
            // True when the pickup falls within the profile's status change hours, as judged by
            // DateUtils.
            val isInStatusChageHours =
                DateUtils.isInNextHours(
                    trip.pickupTime,
                    DriverService.getDriverProfile().statusChangeHours
                )
            // Only with turnStatusLimitations set is the pickup time checked; otherwise the trip
            // proceeds without any warning.
            if (DriverService.getDriverProfile().turnStatusLimitations) {
                if(isNotInFuture || isInStatusChageHours){
                    onProceed(trip)
                }else{
                    // A pickup outside both checks gets the warning, and whether onProceed or
                    // onCancel runs then depends on the driver's choice.
                    TripInFutureWarningDialog(context, trip, onProceed, onCancel).show()
                }
            } else {
                onProceed(trip)
            }
        }
    }
}
