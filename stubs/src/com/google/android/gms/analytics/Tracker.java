// Stand-in for Google Analytics for Android (needs Google Play services on the device): only the members this app calls.
package com.google.android.gms.analytics;

/** A tracker created from an XML configuration; the app calls no methods on it. */
public class Tracker {
    final int configResId;

    Tracker(int configResId) {
        this.configResId = configResId;
    }
}
