/*
 * Registers circular geofences with Google Play services and exposes them as function properties
 * for GeofencingManager. Enter events travel from the cached PendingIntent to
 * GeofenceBroadcastReceiver, then FenceEventDispatcher, then the handler given to registerOnEnter,
 * so that handler should be registered before fences are created or early enters are lost. The
 * same PendingIntent is used for adding fences and for removing all of them.
 */
package com.calreren.driverphase2.managers.geofencing

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices

/**
 * GeofencingProvider (Android) – GMS Geofencing implementation.
 * - Create a geofence via addFence(id, latLng, radiusMeters, onResult)
 * - Remove one/all
 * - Register an enter handler (delivered via a PendingIntent to fenceId String)
 */
class GeofencingProvider(
    private val context: Context
) {
    private val geofencingClient: GeofencingClient =
        LocationServices.getGeofencingClient(context)

    private var pendingIntent: PendingIntent? = null

    val createFence: (String, GeofencingManager.LatLng, Double, (Boolean) -> Unit) -> Unit =
        { fenceId, latLng, radiusMeters, onResult -> addFence(fenceId, latLng, radiusMeters, onResult) }

    val removeFence: (String) -> Unit = { fenceId -> removeGeofenceById(fenceId) }

    val removeAllFences: () -> Unit = { removeAllGeofences() }

    val registerOnEnter: ((String) -> Unit) -> Unit = { handler -> registerEnterHandler(handler) }

    // MARK: - Implementation

    private fun addFence(
        fenceId: String,
        latLng: GeofencingManager.LatLng,
        radiusMeters: Double,
        onResult: (Boolean) -> Unit
    ) {
        // Fences never expire and report only enter transitions; the radius is narrowed to Float
        // for the API.
        val geofence = Geofence.Builder()
            .setRequestId(fenceId)
            .setCircularRegion(
                latLng.latitude,
                latLng.longitude,
                radiusMeters.toFloat()
            )
            .setExpirationDuration(Geofence.NEVER_EXPIRE)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
            .build()

        // INITIAL_TRIGGER_ENTER fires at once if the device is already inside the fence when it is
        // added.
        val request = GeofencingRequest.Builder()
            .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
            .addGeofence(geofence)
            .build()

        // The result arrives asynchronously: onResult gets true on success and false on failure.
        geofencingClient
            .addGeofences(request, getOrCreatePendingIntent())
            .addOnSuccessListener { onResult(true) }
            .addOnFailureListener { onResult(false) }
    }

    private fun removeAllGeofences() {
        // Removing by PendingIntent clears every fence registered with it.
        geofencingClient.removeGeofences(getOrCreatePendingIntent())
    }

    private fun removeGeofenceById(fenceId: String) {
        // Removes only the fence whose request id matches fenceId.
        geofencingClient.removeGeofences(listOf(fenceId))
    }

    private fun registerEnterHandler(handler: (String) -> Unit) {
        FenceEventDispatcher.register(handler)
    }

    // MARK: - Helpers

    private fun getOrCreatePendingIntent(): PendingIntent {
        // The intent is built once and reused, so add and remove-all refer to the same
        // PendingIntent.
        pendingIntent?.let { return it }
        val intent = Intent(context, GeofenceBroadcastReceiver::class.java)
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or
                PendingIntent.FLAG_MUTABLE
        val pi = PendingIntent.getBroadcast(context, 0, intent, flags)
        pendingIntent = pi
        return pi
    }
}
