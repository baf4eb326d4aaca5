// Stand-in for Google Play services location (needs Google Play services on the device): only the members this app calls.
package com.google.android.gms.location;

/** Successful answer of {@link SettingsClient#checkLocationSettings}. */
public final class LocationSettingsResponse {
    LocationSettingsResponse() {}
}
