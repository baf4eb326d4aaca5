/*
 * Turns geofencing broadcasts into dispatcher calls. Null or erroneous events are ignored, and
 * only ENTER transitions go on, one dispatchEnter per triggering fence with its request id.
 */
package com.calreren.driverphase2.managers.geofencing

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent

class GeofenceBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val event = GeofencingEvent.fromIntent(intent) ?: return
        if (event.hasError()) return

        if (event.geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {
            event.triggeringGeofences?.forEach { g ->
                FenceEventDispatcher.dispatchEnter(g.requestId)
            }
        }
    }
}
