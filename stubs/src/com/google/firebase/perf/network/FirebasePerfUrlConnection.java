// Stand-in for Firebase Performance Monitoring (not served by the registry / needs Google Play services on the device): only the members this app calls.
package com.google.firebase.perf.network;

/** Passes connections straight through; nothing is measured. */
public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {}

    /** Returns the given URLConnection unchanged. */
    public static Object instrument(Object connection) {
        return connection;
    }
}
