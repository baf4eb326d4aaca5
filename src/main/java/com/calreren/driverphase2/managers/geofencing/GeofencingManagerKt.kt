/*
 * Helpers for GeofencingManager: fingerprints capture the driver settings that define fences,
 * isUnchanged compares them to skip rebuilding, isAlreadyHandled debounces repeat fires through
 * the manager's fenceIdToDate map, and isInside delegates distance checks to LocationHelper.
 */
@file:JvmName("GeofencingManagerKt")

package com.calreren.driverphase2.managers.geofencing

import com.calreren.driverphase2.location.LocationHelper
import com.calreren.driverphase2.models.Driver
import com.calreren.driverphase2.models.DriverProfile
import com.calreren.driverphase2.services.DriverService

import java.util.Date

fun Driver.fingerprint(): GeofencingManager.DriverFingerprint {
    return GeofencingManager.DriverFingerprint(
        id = idDriver,
        isGeofencingEnabled = driverSettings.isGeofencingEnabled,
        pickupRadius = driverSettings.pickupRadius,
        dropoffRadius = driverSettings.dropoffRadius
    )
}

/**
 * The id comes from the current driver, not the profile, so it is null when DriverService has no
 * driver.
 */
fun DriverProfile.fingerprint(): GeofencingManager.DriverFingerprint {
    return GeofencingManager.DriverFingerprint(
        id = DriverService.getDriver()?.idDriver,
        isGeofencingEnabled = isGeofencingEnabled,
        pickupRadius = pickupRadius,
        dropoffRadius = dropoffRadius
    )
}

/**
 * A null previous fingerprint always counts as changed, so the first comparison triggers setup.
 */
fun isUnchanged(a: GeofencingManager.DriverFingerprint, b: GeofencingManager.DriverFingerprint?): Boolean {
    if (b == null) return false
    return a.id == b.id &&
            a.isGeofencingEnabled == b.isGeofencingEnabled &&
            a.pickupRadius == b.pickupRadius &&
            a.dropoffRadius == b.dropoffRadius
}

/**
 * Debounce with a 10-second window.
 * Returns true if the fence fired within the last 10s; otherwise marks it as fired now and returns false.
 */
fun isAlreadyHandled(manager: GeofencingManager, fence: GeofencingManager.Fence): Boolean {
    // The date is written only when the fence is not already handled, so fires inside the window
    // do not extend it. Example: last fire at 0 ms, a fire at 10000 ms returns true, and one at
    // 10001 ms returns false and records 10001.
    val last = manager.fenceIdToDate[fence.id]
    val now = Date()
    if (last != null && (now.time - last.time) <= 10_000L) {
        return true
    }
    manager.fenceIdToDate[fence.id] = now
    return false
}

/**
 * The radius is in meters and is passed unchanged as the last argument.
 */
fun isInside(location: GeofencingManager.LatLng, other: GeofencingManager.LatLng, radiusMeters: Double): Boolean {
    return LocationHelper.isInsideRadious(
        location.latitude,
        location.longitude,
        other.latitude,
        other.longitude,
        radiusMeters
    )
}

fun isInside(location: GeofencingManager.LatLng, fence: GeofencingManager.Fence): Boolean {
    return isInside(location, fence.latLng, fence.radius)
}
