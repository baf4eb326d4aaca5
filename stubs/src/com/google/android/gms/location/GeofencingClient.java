// Stand-in for Google Play services location (needs Google Play services on the device): only the members this app calls.
package com.google.android.gms.location;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the added fences with their PendingIntent, listens to the platform LocationManager while any
 * fence exists, and on entering or leaving a fence sends its PendingIntent with the extras that
 * {@link GeofencingEvent#fromIntent} reads. One instance per process (see LocationServices).
 */
public class GeofencingClient {
    /** Error sent when location is switched off; all fences are dropped then. */
    static final int GEOFENCE_NOT_AVAILABLE = 1000;
    private static final long UPDATE_INTERVAL_MS = 10_000L;

    private static final class Entry {
        final Geofence fence;
        final PendingIntent intent;
        Boolean inside; // null until the first fix after adding
        final int initialTrigger;

        Entry(Geofence fence, PendingIntent intent, int initialTrigger) {
            this.fence = fence;
            this.intent = intent;
            this.initialTrigger = initialTrigger;
        }
    }

    private final Context context;
    private final LocationManager lm;
    /**
     * Fences live only in this process's memory and are lost when it ends, unlike Play services,
     * which keeps them in its own service until they are removed, expire or the device reboots.
     */
    private final Map<String, Entry> fences = new LinkedHashMap<>();
    private boolean listening;
    private final Providers.Listener listener = new Providers.Listener() {
        @Override public void onLocationChanged(Location location) {
            evaluate(location);
        }

        @Override public void onProviderDisabled(String provider) {
            if (!Providers.anyEnabled(lm)) dropAllWithError();
        }
    };

    GeofencingClient(Context context) {
        this.context = context;
        this.lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public synchronized Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        // These failures come as SecurityException or IllegalStateException, unlike Play services,
        // whose tasks fail with an ApiException carrying a status code such as
        // GEOFENCE_NOT_AVAILABLE.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return Tasks.forException(new SecurityException("ACCESS_FINE_LOCATION is needed for geofencing"));
        }
        if (!Providers.anyEnabled(lm)) {
            return Tasks.forException(new IllegalStateException("Geofence not available: location is off (" + GEOFENCE_NOT_AVAILABLE + ")"));
        }
        // This stub sets no cap on the count, unlike Play services, which rejects more than 100
        // fences per app.
        for (Geofence g : request.geofences) {
            fences.put(g.requestId, new Entry(g, pendingIntent, request.initialTrigger));
        }
        startListening();
        Location last = Providers.lastKnown(lm);
        if (last != null) evaluate(last);
        return Tasks.forResult(null);
    }

    /** Removes every fence added with this PendingIntent. */
    public synchronized Task<Void> removeGeofences(PendingIntent pendingIntent) {
        Iterator<Entry> it = fences.values().iterator();
        while (it.hasNext()) {
            if (it.next().intent.equals(pendingIntent)) it.remove();
        }
        stopListeningIfIdle();
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> removeGeofences(List<String> requestIds) {
        for (String id : requestIds) fences.remove(id);
        stopListeningIfIdle();
        return Tasks.forResult(null);
    }

    private void startListening() {
        if (listening) return;
        for (String provider : Providers.forPriority(lm, LocationRequest.PRIORITY_HIGH_ACCURACY)) {
            lm.requestLocationUpdates(provider, UPDATE_INTERVAL_MS, 0f, listener, Looper.getMainLooper());
        }
        listening = true;
    }

    private void stopListeningIfIdle() {
        if (listening && fences.isEmpty()) {
            lm.removeUpdates(listener);
            listening = false;
        }
    }

    /** Compares the fix with every fence and sends one Intent per PendingIntent and transition. */
    synchronized void evaluate(Location location) {
        long now = SystemClock.elapsedRealtime();
        Map<PendingIntent, ArrayList<String>> entered = new LinkedHashMap<>();
        Map<PendingIntent, ArrayList<String>> exited = new LinkedHashMap<>();
        float[] distance = new float[1];
        Iterator<Entry> it = fences.values().iterator();
        while (it.hasNext()) {
            Entry e = it.next();
            if (e.fence.isExpired(now)) {
                it.remove();
                continue;
            }
            Location.distanceBetween(location.getLatitude(), location.getLongitude(), e.fence.latitude, e.fence.longitude, distance);
            boolean inside = distance[0] <= e.fence.radius;
            Boolean before = e.inside;
            e.inside = inside;
            int types = e.fence.transitionTypes;
            boolean enter = inside && (before == null
                    ? (e.initialTrigger & GeofencingRequest.INITIAL_TRIGGER_ENTER) != 0
                    : !before) && (types & Geofence.GEOFENCE_TRANSITION_ENTER) != 0;
            // Dwell is never reported here, unlike Play services, which sends
            // GEOFENCE_TRANSITION_DWELL once the loitering delay has passed inside a fence.
            boolean exit = !inside && (before == null
                    ? (e.initialTrigger & GeofencingRequest.INITIAL_TRIGGER_EXIT) != 0
                    : before) && (types & Geofence.GEOFENCE_TRANSITION_EXIT) != 0;
            if (enter) add(entered, e);
            if (exit) add(exited, e);
        }
        send(entered, Geofence.GEOFENCE_TRANSITION_ENTER, location);
        send(exited, Geofence.GEOFENCE_TRANSITION_EXIT, location);
        stopListeningIfIdle();
    }

    private static void add(Map<PendingIntent, ArrayList<String>> into, Entry e) {
        ArrayList<String> ids = into.get(e.intent);
        if (ids == null) into.put(e.intent, ids = new ArrayList<>());
        ids.add(e.fence.requestId);
    }

    private void send(Map<PendingIntent, ArrayList<String>> groups, int transition, Location location) {
        for (Map.Entry<PendingIntent, ArrayList<String>> g : groups.entrySet()) {
            Intent fill = new Intent()
                    .putExtra(GeofencingEvent.EXTRA_TRANSITION, transition)
                    .putStringArrayListExtra(GeofencingEvent.EXTRA_IDS, g.getValue())
                    .putExtra(GeofencingEvent.EXTRA_LOCATION, location);
            trySend(g.getKey(), fill);
        }
    }

    private synchronized void dropAllWithError() {
        List<PendingIntent> targets = new ArrayList<>();
        for (Entry e : fences.values()) if (!targets.contains(e.intent)) targets.add(e.intent);
        fences.clear();
        stopListeningIfIdle();
        for (PendingIntent pi : targets) trySend(pi, new Intent().putExtra(GeofencingEvent.EXTRA_ERROR, GEOFENCE_NOT_AVAILABLE));
    }

    private void trySend(PendingIntent pi, Intent fill) {
        try {
            pi.send(context, 0, fill);
        } catch (PendingIntent.CanceledException ignored) {
            // the receiver side is gone; nothing to deliver to
        }
    }
}
