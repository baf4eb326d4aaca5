// Stand-in for Google Play services location (needs Google Play services on the device): only the members this app calls.
package com.google.android.gms.location;

import android.content.Context;

/** Entry point for the location clients in this package. */
public final class LocationServices {
    private static GeofencingClient geofencingClient;
    private static Context geofencingApp;

    private LocationServices() {}

    private static Context app(Context context) {
        Context a = context.getApplicationContext();
        return a != null ? a : context;
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(app(context));
    }

    /**
     * One client per process, so fences added through any caller are kept in one place; a new
     * application in the same process (as under Robolectric, one per test) gets a client of its own.
     */
    public static synchronized GeofencingClient getGeofencingClient(Context context) {
        if (geofencingClient == null || geofencingApp != app(context)) {
            geofencingApp = app(context);
            geofencingClient = new GeofencingClient(geofencingApp);
        }
        return geofencingClient;
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
