/*
 * Shows an alert when the driver nears the pickup location and asks whether to set the trip status
 * to 'On Location'.
 */
package com.calreren.driverphase2.runnables

import android.app.Activity
import com.calreren.driverphase2.managers.geofencing.GeofencingManager
import com.calreren.driverphase2.utils.CustomDialogUtils

class StartOnPickupRunnable(
    activity: Activity,
    tripId: Long,
    tripCode: String
) : BaseStartStateChangeRunnable(activity, tripId, tripCode) {
    override fun run(startStateChangeFor: (Long, String) -> Unit) {
        // Yes passes this trip's id and code to the callback. No marks the route as ignored in the
        // geofencing manager with true, while the drop-off variant passes false.
        CustomDialogUtils.showInfoAlert(
            activity,
            "You are approaching the pickup location. Would you like to update your status to 'On Location'?",
            "Approaching Pickup",
            "Yes",
            { startStateChangeFor(tripId, tripCode) },
            "No",
            { GeofencingManager.getInstance().markRouteAsIgnored(tripId, tripCode, true) }
        )
    }
}
