/*
 * Receives Firebase Cloud Messaging callbacks. Incoming messages that carry a data map go to
 * NotificationHelper.handleRemoteMessage, which does all parsing and display. A refreshed token is
 * saved as the driver's registration id.
 */
package com.calreren.driverphase2.notification;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.calreren.driverphase2.services.DriverService;
import com.calreren.driverphase2.services.SettingsService;

import timber.log.Timber;

public class FcmMessagingService extends FirebaseMessagingService {

    // region OVERRIDDEN METHODS

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        Timber.d("Push notification received: %s", message.getData());

        // A message with no data map is logged and dropped before any parsing.
        if (message.getData() == null) {
            Timber.e("Push notification malformed data.");
            return;
        }

        NotificationHelper.handleRemoteMessage(message);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Timber.d("onNewToken: %s", token);
        // With a null token, both the stored registration id and the access token stay unchanged.
        if (token != null) {
            DriverService.setGcmRegId(token);
            // Clear the stored access token.
            SettingsService.setAccessToken("");
        }
    }

    // endregion OVERRIDDEN METHODS
}
