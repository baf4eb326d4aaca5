// Stand-in for Google Analytics for Android (needs Google Play services on the device): only the members this app calls.
package com.google.android.gms.analytics;

import android.content.Context;

/** Hands out trackers; nothing is sent anywhere. */
public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {}

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    /** configResId names the tracker's XML configuration; it is only remembered. */
    public Tracker newTracker(int configResId) {
        return new Tracker(configResId);
    }
}
