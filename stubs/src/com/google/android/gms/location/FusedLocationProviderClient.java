// Stand-in for Google Play services location (needs Google Play services on the device): only the members this app calls.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Takes its fixes straight from the platform LocationManager (GPS and/or network provider). */
public class FusedLocationProviderClient {
    private final LocationManager lm;
    private final Map<LocationCallback, List<Providers.Listener>> active = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Throws SecurityException without location permission. A null looper means the main one. */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        Looper target = looper != null ? looper : Looper.getMainLooper();
        long minTime = Math.max(0, Math.min(request.getInterval(), request.getFastestInterval()));
        List<Providers.Listener> listeners = new ArrayList<>();
        for (String provider : Providers.forPriority(lm, request.getPriority())) {
            Providers.Listener l = new Providers.Listener() {
                @Override public void onLocationChanged(Location location) {
                    callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                }
            };
            lm.requestLocationUpdates(provider, minTime, 0f, l, target);
            listeners.add(l);
        }
        synchronized (active) {
            active.put(callback, listeners);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        List<Providers.Listener> listeners;
        synchronized (active) {
            listeners = active.remove(callback);
        }
        if (listeners != null) {
            for (Providers.Listener l : listeners) lm.removeUpdates(l);
        }
        return Tasks.forResult(null);
    }

    /** Newest last-known fix of any provider (may be null); fails without location permission. */
    public Task<Location> getLastLocation() {
        try {
            return Tasks.forResult(Providers.lastKnown(lm));
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }
}
