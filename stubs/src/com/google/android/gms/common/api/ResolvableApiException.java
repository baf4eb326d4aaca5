// Stand-in for Google Play services (needs Google Play services on the device): only the members this app calls.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

/** A failure the user can fix by going through the screen behind the resolution PendingIntent. */
public class ResolvableApiException extends Exception {
    private static final long serialVersionUID = 1L;
    private final transient PendingIntent resolution;

    public ResolvableApiException(String message, PendingIntent resolution) {
        super(message);
        this.resolution = resolution;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
    }
}
