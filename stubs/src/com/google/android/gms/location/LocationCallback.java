// Stand-in for Google Play services location (needs Google Play services on the device): only the members this app calls.
package com.google.android.gms.location;

/** Receives fixes from {@link FusedLocationProviderClient#requestLocationUpdates}. */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {}
}
