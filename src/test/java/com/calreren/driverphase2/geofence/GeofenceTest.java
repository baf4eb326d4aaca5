/*
 * Checks that moving the device to trip 5006's pickup coordinates makes the app ask the driver to
 * switch the trip to On Location. Both tests log in the same driver and dismiss the post-login
 * dialog before moving. The first expects the prompt as an in-app dialog. The second leaves the
 * app first and expects it as a posted notification, found through Robolectric's notification
 * manager shadow.
 */
package com.calreren.driverphase2.geofence;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import com.calreren.driverphase2.AppRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** demo/driver has geofencing on; trip 5006 is on the way to its pickup at 42.3567, -71.0505. */
@RunWith(RobolectricTestRunner.class)
public class GeofenceTest {

    @Test
    public void reachingThePickupAsksToUpdateTheStatus() throws Exception {
        AppRunner app = AppRunner.launch().logIn("demo", "driver", "demo123");
        // The dialog must be dismissed so that dialogText below reads the geofence prompt and not
        // this one.
        app.tapInDialog("OK").settle();

        // These are the pickup coordinates named in the class comment, so this single move is
        // enough to enter the pickup geofence.
        app.moveTo(42.3567, -71.0505);

        String prompt = AppRunner.dialogText();
        assertTrue(prompt, prompt.contains("Approaching Pickup"));
        assertTrue(prompt, prompt.contains("update your status to 'On Location'"));
    }

    @Test
    public void outsideTheAppThePromptIsANotification() throws Exception {
        AppRunner app = AppRunner.launch().logIn("demo", "driver", "demo123");
        // leaveApp runs before the move, so the app is in the background when the geofence fires
        // and must use a notification instead of a dialog.
        app.tapInDialog("OK").settle().leaveApp();

        app.moveTo(42.3567, -71.0505);

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the notification title is compared, so any number of other notifications may be
        // present as long as one carries this title.
        assertTrue(shadowOf(nm).getAllNotifications().stream()
                .anyMatch(n -> "Approaching Pickup".equals(n.extras.getString(Notification.EXTRA_TITLE))));
    }
}
