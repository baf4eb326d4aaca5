/*
 * Shows an alert when the driver nears the drop-off location and asks whether to set the trip
 * status to 'Done'.
 */
package com.calreren.driverphase2.runnables

import android.app.Activity
import com.calreren.driverphase2.managers.geofencing.GeofencingManager
import com.calreren.driverphase2.utils.CustomDialogUtils

class StartOnDropoffRunnable(
    activity: Activity,
    tripId: Long,
    tripCode: String
) : BaseStartStateChangeRunnable(activity, tripId, tripCode) {
    override fun run(startStateChangeFor: (Long, String) -> Unit) {
        // Yes passes this trip's id and code to the callback. No marks the route as ignored in the
        // geofencing manager with false, while the pickup variant passes true.
        CustomDialogUtils.showInfoAlert(
            activity,
            "You are approaching the drop-off location. Would you like to update your status to 'Done'?",
            "Approaching Dropoff",
            "Yes",
            { startStateChangeFor(tripId, tripCode) },
            "No",
            { GeofencingManager.getInstance().markRouteAsIgnored(tripId, tripCode, false) }
        )
    }
}
