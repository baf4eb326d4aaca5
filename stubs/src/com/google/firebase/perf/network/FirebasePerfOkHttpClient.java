// Stand-in for Firebase Performance Monitoring (not served by the registry / needs Google Play services on the device): only the members this app calls.
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

/** Passes calls straight through; nothing is measured. */
public final class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {}

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
