// Stand-in for Google Play services location (needs Google Play services on the device): only the members this app calls.
package com.google.android.gms.location;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Shared helpers over android.location.LocationManager for the clients in this package. */
final class Providers {
    private Providers() {}

    /** Providers to listen to for a priority, keeping only those this device has. */
    static List<String> forPriority(LocationManager lm, int priority) {
        List<String> wanted = new ArrayList<>();
        if (priority == LocationRequest.PRIORITY_HIGH_ACCURACY) wanted.add(LocationManager.GPS_PROVIDER);
        if (priority != LocationRequest.PRIORITY_NO_POWER) wanted.add(LocationManager.NETWORK_PROVIDER);
        List<String> all = lm.getAllProviders();
        wanted.retainAll(all);
        if (wanted.isEmpty() && all.contains(LocationManager.PASSIVE_PROVIDER)) wanted.add(LocationManager.PASSIVE_PROVIDER);
        return wanted;
    }

    /** Newest last-known fix over all providers; throws SecurityException without permission. */
    static Location lastKnown(LocationManager lm) {
        Location best = null;
        for (String p : lm.getAllProviders()) {
            Location l = lm.getLastKnownLocation(p);
            if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
        }
        return best;
    }

    static boolean anyEnabled(LocationManager lm) {
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** A LocationListener with every method written out, so older platforms find them all. */
    abstract static class Listener implements LocationListener {
        @SuppressWarnings("deprecation")
        @Override public void onStatusChanged(String provider, int status, Bundle extras) {}
        @Override public void onProviderEnabled(String provider) {}
        @Override public void onProviderDisabled(String provider) {}
    }
}
