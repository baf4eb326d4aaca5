@file:JvmName("GeofencingManagerKt")

package com.calreren.driverphase2.managers.geofencing

import com.calreren.driverphase2.location.LocationHelper
import com.calreren.driverphase2.models.Driver
import com.calreren.driverphase2.models.DriverProfile
import com.calreren.driverphase2.services.DriverService

import java.util.Date

fun fingerprintFromDriver(driver: Driver): GeofencingManager.DriverFingerprint {
    return GeofencingManager.DriverFingerprint(
        id = driver.idDriver,
        isGeofencingEnabled = driver.driverSettings.isGeofencingEnabled,
        pickupRadius = driver.driverSettings.pickupRadius,
        dropoffRadius = driver.driverSettings.dropoffRadius
    )
}

/**
 * Id comes from the current driver, not the profile, and is null when no driver is loaded.
 */
fun fingerprintFromProfile(profile: DriverProfile): GeofencingManager.DriverFingerprint {
    return GeofencingManager.DriverFingerprint(
        id = DriverService.getDriver()?.idDriver,
        isGeofencingEnabled = profile.isGeofencingEnabled,
        pickupRadius = profile.pickupRadius,
        dropoffRadius = profile.dropoffRadius
    )
}

/**
 * A null b never matches, so a missing previous fingerprint counts as changed.
 */
fun fingerprintsEqual(a: GeofencingManager.DriverFingerprint, b: GeofencingManager.DriverFingerprint?): Boolean {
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
fun GeofencingManager.wasRecentlyFired(fence: GeofencingManager.Fence): Boolean {
    val last = fenceIdToDate[fence.id]
    val now = Date()
    // Inclusive window: last at 0 ms and now at 10,000 ms still counts as recent.
    if (last != null && (now.time - last.time) <= 10_000L) {
        return true
    }
    // Stored only when not debounced, so repeated fires inside the window don't extend it.
    fenceIdToDate[fence.id] = now
    return false
}

fun GeofencingManager.LatLng.isInside(other: GeofencingManager.LatLng, radiusMeters: Double): Boolean {
    return LocationHelper.isInsideRadious(
        this.latitude,
        this.longitude,
        other.latitude,
        other.longitude,
        radiusMeters
    )
}

fun GeofencingManager.LatLng.isInside(fence: GeofencingManager.Fence): Boolean {
    return this.isInside(fence.latLng, fence.radius)
}
