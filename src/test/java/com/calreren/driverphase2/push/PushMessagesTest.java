/*
 * Tests how each kind of push shows up, sent through AppRunner.push as key and value pairs. A
 * foreground push opens a dialog titled by its kind on whatever screen is visible. In the
 * background the push becomes a tray notification, and tapping it later brings up that same
 * dialog. shown() reads one dialog's text by its title, and assertOpensTrip taps View job to check
 * which trip opens. The message, acknowledge and forced update cases check the thread screen, the
 * server's thread record and the store intent that was started.
 */
package com.calreren.driverphase2.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import com.calreren.driverphase2.AppRunner;
import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.activities.DashboardActivity;
import com.calreren.driverphase2.ui.activities.ForceUpdateActivity;
import com.calreren.driverphase2.ui.activities.JobDetailsActivity;
import com.calreren.driverphase2.ui.activities.MessageThreadActivity;
import com.calreren.driverphase2.ui.activities.MessagesActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pushes reach the app as Firebase hands them over: a RemoteMessage to FcmMessagingService.onMessageReceived. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    private static AppRunner dashboard() throws Exception {
        AppRunner app = AppRunner.launch().logIn("demo", "driver", "demo123");
        assertTrue(app.current instanceof DashboardActivity);
        return app;
    }

    /** The push's dialog (the Dashboard's own "Active trip" prompt may show over it). */
    private static String shown(String title) {
        // The dialog is found by its title, because another dialog may be open at the same time.
        // Its text is read line by line, buttons included, each line ending in a newline.
        return AppRunner.rowText(AppRunner.dialog(title).getWindow().getDecorView());
    }

    private static void assertOpensTrip(AppRunner app, String title, String confNumber) throws Exception {
        // View job must open the trip's details, identified by its confirmation number shown as
        // "#" plus the number.
        app.tap(AppRunner.dialog(title), "View job");
        assertTrue(app.current.getClass().getName(), app.current instanceof JobDetailsActivity);
        assertTrue(app.screenText().contains("#" + confNumber));
    }

    @Test
    public void newJobShowsItsDialogOnTheVisibleScreenAndOpensTheTrip() throws Exception {
        AppRunner app = dashboard().push("PnType", "DriverAssign", "IdTrip", "5002", "TripCode", "MB4K9D",
                "message", "Trip 240102 was assigned to you");

        // The expected text lists title, message and then the button label, so the single button
        // here is View job.
        assertEquals("New job\nTrip 240102 was assigned to you\nView job\n", shown("New job"));
        assertOpensTrip(app, "New job", "240102");
    }

    @Test
    public void jobChangedShowsItsDialogOnAnyScreenAndOpensTheTrip() throws Exception {
        AppRunner app = dashboard();
        app.tap(R.id.notifications_item);
        // The push arrives while Messages is the current screen, and its dialog opens there.
        app.settle().push("PnType", "TripChange", "IdTrip", "5003", "TripCode", "HT2W8N", "message", "Pickup moved to 10:15");

        assertTrue(app.current instanceof MessagesActivity);
        assertEquals("Job updated\nPickup moved to 10:15\nView job\n", shown("Job updated"));
        assertOpensTrip(app, "Job updated", "240103");
    }

    @Test
    public void jobCancelledShowsItsDialog() throws Exception {
        AppRunner app = dashboard().push("PnType", "TripCancel", "IdTrip", "5009", "TripCode", "CX4H8L",
                "message", "Trip 240109 was cancelled by the passenger");

        // A cancelled job's dialog has no View job line, so it offers nothing to open.
        assertEquals("Job canceled\nTrip 240109 was cancelled by the passenger\n", shown("Job canceled"));
    }

    @Test
    public void inTheBackgroundAPushIsATrayNotificationWhoseTapOpensTheTrip() throws Exception {
        // After leaveApp the push turns into exactly one tray notification with the push's title
        // and message, not a dialog.
        AppRunner app = dashboard().leaveApp().push("PnType", "TripChange", "IdTrip", "5004", "TripCode", "GL5Z3A",
                "message", "Two more passengers");

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> tray = shadowOf(nm).getAllNotifications();
        assertEquals(1, tray.size());
        assertEquals("Job updated", tray.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Two more passengers", tray.get(0).extras.getString(Notification.EXTRA_TEXT));

        // Sending the notification's content intent brings the app back to the Dashboard, which
        // then shows the push's dialog.
        tray.get(0).contentIntent.send();
        app.settle();
        assertTrue(app.current instanceof DashboardActivity);
        assertEquals("Job updated\nTwo more passengers\nView job\n", shown("Job updated"));
        assertOpensTrip(app, "Job updated", "240104");
    }

    @Test
    public void eachTrayNotificationOpensItsOwnPush() throws Exception {
        AppRunner app = dashboard().leaveApp().push("PnType", "TripChange", "IdTrip", "5004", "TripCode", "GL5Z3A",
                "message", "Two more passengers");
        // Two pushes of different kinds give two separate tray notifications.
        app.push("PnType", "Message", "IdThread", "302", "message", "Gate changed to B12");

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> tray = shadowOf(nm).getAllNotifications();
        assertEquals(2, tray.size());
        // Only the notification titled "New message" is sent, so its dialog, and not the trip
        // change, must appear.
        for (Notification n : tray) if ("New message".equals(n.extras.getString(Notification.EXTRA_TITLE))) n.contentIntent.send();
        app.settle();
        assertEquals("New message\nGate changed to B12\nAcknowledge\nView message\n", shown("New message"));
    }

    @Test
    public void aMessagePushOpensItsThread() throws Exception {
        AppRunner app = dashboard().push("PnType", "Message", "IdThread", "302", "message", "Gate changed to B12");

        assertEquals("New message\nGate changed to B12\nAcknowledge\nView message\n", shown("New message"));
        app.tap(AppRunner.dialog("New message"), "View message");
        assertTrue(app.current instanceof MessageThreadActivity);
        assertTrue(app.screenText().contains("#240101"));
    }

    @Test
    public void acknowledgingAMessagePushAnswersAndMarksTheThreadRead() throws Exception {
        // The thread is the server's live record, taken before the push, so it reflects what
        // Acknowledge changes.
        JsonObject thread = AppRunner.server().state().thread(302);
        AppRunner app = dashboard().push("PnType", "Message", "IdThread", "302", "message", "Please confirm");

        app.tap(AppRunner.dialog("New message"), "Acknowledge");

        List<JsonElement> messages = thread.getAsJsonArray("Messages").asList();
        // Acknowledging posts a reply with the text "Acknowledged" as the thread's last message.
        assertEquals("Acknowledged", messages.get(messages.size() - 1).getAsJsonObject().get("Text").getAsString());
        // Every message in the thread, old ones included, ends up marked read.
        for (JsonElement m : messages) assertTrue(m.getAsJsonObject().get("IsRead").getAsBoolean());
    }

    @Test
    public void updateNeededOpensTheForcedUpdateWhoseButtonOpensTheStoreListing() throws Exception {
        AppRunner app = dashboard();
        DashboardActivity dashboard = (DashboardActivity) app.current;
        // An UpdateNeeded push carries only its type, with no trip or message.
        app.push("PnType", "UpdateNeeded");

        assertTrue(app.current instanceof ForceUpdateActivity);
        // The forced update screen replaces the Dashboard, which is finishing.
        assertTrue(dashboard.isFinishing());
        AppRunner.dialog("Update required");
        app.tapInDialog("Update");
        // getNextStartedActivity returns the intent the Update tap started, here a market URI for
        // the app's package id.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.calreren.driverphase2.next", store.getDataString());
        // The forced update screen closes itself once it has sent the driver to the store.
        assertTrue(app.current.isFinishing());
    }
}
