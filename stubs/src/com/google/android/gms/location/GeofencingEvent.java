// Stand-in for Google Play services location (needs Google Play services on the device): only the members this app calls.
package com.google.android.gms.location;

import android.content.Intent;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;

/** Reads back the extras that {@link GeofencingClient} puts on the Intent it sends. */
public final class GeofencingEvent {
    /**
     * Keys private to this stub: only intents its GeofencingClient fills in decode, not ones Play
     * services delivers.
     */
    static final String EXTRA_TRANSITION = "com.google.android.gms.location.stub.TRANSITION";
    static final String EXTRA_IDS = "com.google.android.gms.location.stub.TRIGGERING_IDS";
    static final String EXTRA_LOCATION = "com.google.android.gms.location.stub.TRIGGERING_LOCATION";
    static final String EXTRA_ERROR = "com.google.android.gms.location.stub.ERROR_CODE";

    private final int errorCode;
    private final int transition;
    private final List<Geofence> triggering;
    private final Location location;

    private GeofencingEvent(int errorCode, int transition, List<Geofence> triggering, Location location) {
        this.errorCode = errorCode;
        this.transition = transition;
        this.triggering = triggering;
        this.location = location;
    }

    /** Null when the intent carries no geofencing data. */
    @SuppressWarnings("deprecation")
    public static GeofencingEvent fromIntent(Intent intent) {
        if (intent == null || (!intent.hasExtra(EXTRA_TRANSITION) && !intent.hasExtra(EXTRA_ERROR))) return null;
        int error = intent.getIntExtra(EXTRA_ERROR, -1);
        List<Geofence> fences = null;
        ArrayList<String> ids = intent.getStringArrayListExtra(EXTRA_IDS);
        if (ids != null) {
            fences = new ArrayList<>();
            // Geofences are rebuilt from request IDs alone, unlike Play services, which returns
            // them as registered.
            for (String id : ids) fences.add(new Geofence.Builder().setRequestId(id).build());
        }
        Location location = intent.getParcelableExtra(EXTRA_LOCATION);
        return new GeofencingEvent(error, intent.getIntExtra(EXTRA_TRANSITION, -1), fences, location);
    }

    public boolean hasError() {
        return errorCode != -1;
    }

    public int getGeofenceTransition() {
        return transition;
    }

    public List<Geofence> getTriggeringGeofences() {
        return triggering;
    }

    public Location getTriggeringLocation() {
        return location;
    }
}
