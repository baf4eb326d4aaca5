/*
 * Exercises the messages screen against the server's thread data: the list of threads, opening a
 * thread, sending a message and archiving a thread. Helpers log in and navigate to the list or to
 * one thread by its trip's confirmation number. Assertions then compare the screen with server
 * state read through thread and allRead.
 */
package com.calreren.driverphase2.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.calreren.driverphase2.AppRunner;
import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.activities.DashboardActivity;
import com.calreren.driverphase2.ui.activities.MessageThreadActivity;
import com.calreren.driverphase2.ui.activities.MessagesActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Fixes the simulated screen at 411 by 891 dp for every test in the class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MessagesTest {

    /** Dana's threads: 301 (trip 240103), 302 (240101), 303 (240107) and 0, the one with dispatch. */
    private static JsonObject thread(long id) throws Exception {
        // Returns the server's live thread object, so a read after an app action sees the change
        // that action made.
        return AppRunner.server().state().thread(id);
    }

    /**
     * The dashboard check comes first, so a failed login is reported before the tap on the
     * messages item.
     */
    private static AppRunner openMessages() throws Exception {
        AppRunner app = AppRunner.launch().logIn("demo", "driver", "demo123");
        assertTrue(app.current instanceof DashboardActivity);
        app.tap(R.id.notifications_item);
        app.settle();
        // On failure, the message names the activity that was actually shown.
        assertTrue(app.current.getClass().getName(), app.current instanceof MessagesActivity);
        return app;
    }

    private static AppRunner openThread(String confNumber) throws Exception {
        AppRunner app = openMessages();
        // The card is found by confirmation number, and the tap goes to its thread holder so the
        // thread screen opens.
        app.tap(app.card(confNumber).findViewById(R.id.message_thread_holder));
        app.settle();
        assertTrue(app.current instanceof MessageThreadActivity);
        return app;
    }

    /**
     * True when every message has IsRead set, and also true when the Messages array is empty. It
     * throws if a message has no IsRead field.
     */
    private static boolean allRead(JsonObject thread) {
        for (JsonElement m : thread.getAsJsonArray("Messages")) if (!m.getAsJsonObject().get("IsRead").getAsBoolean()) return false;
        return true;
    }

    @Test
    public void listShowsTheServersThreadsWithTheirLastMessageAndUnreadMark() throws Exception {
        AppRunner app = openMessages();

        RecyclerView list = app.current.findViewById(R.id.recycler_view);
        // Four rows: the three trip threads plus the dispatch thread, id 0.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Messages", ((TextView) app.current.findViewById(R.id.navigation_title)).getText().toString());
        String row = AppRunner.rowText(app.card("240101"));
        assertTrue(row, row.contains("Dispatch\n") && row.contains("Flight DL 1432 is estimated 15 minutes late."));
        // The red dot marks unread messages. Thread 302 (240101) shows it and thread 303 (240107)
        // does not.
        assertEquals(View.VISIBLE, app.card("240101").findViewById(R.id.red_dot).getVisibility());
        assertEquals(View.GONE, app.card("240107").findViewById(R.id.red_dot).getVisibility());
    }

    @Test
    public void openingAThreadShowsItsMessagesAndAcknowledgesIt() throws Exception {
        // The precondition that thread 301 has an unread message makes the later allRead check
        // show that opening the thread marked it read on the server.
        assertFalse(allRead(thread(301)));
        AppRunner app = openThread("240103");

        String shown = app.screenText();
        assertTrue(shown, shown.contains("Aiko") && shown.contains("#240103"));
        assertTrue(shown, shown.indexOf("Passenger asked for a booster") < shown.indexOf("Got them, thanks.")
                && shown.indexOf("Got them, thanks.") < shown.indexOf("Passenger will be 10 minutes late."));
        // Opening the thread alone acknowledges it; nothing else is tapped.
        assertTrue(allRead(thread(301)));
    }

    @Test
    public void aSentMessageIsStoredByTheServerAndShown() throws Exception {
        AppRunner app = openThread("240103");
        View send = app.current.findViewById(R.id.send_message_button);
        // With the text box still empty, the send button is disabled.
        assertFalse(send.isEnabled());

        ((EditText) app.current.findViewById(R.id.message_edit_text)).setText("Parked at door 4");
        app.tap(send);
        app.settle();

        // reduce keeps the second argument each time, so it yields the last message. get throws if
        // the array is empty.
        JsonElement last = thread(301).getAsJsonArray("Messages").asList().stream()
                .reduce((a, b) -> b).get();
        assertEquals("Parked at door 4", last.getAsJsonObject().get("Text").getAsString());
        // The server records the sender type as driver for messages sent from this screen.
        assertEquals("driver", last.getAsJsonObject().get("SenderType").getAsString());
        assertTrue(app.screenText().contains("Parked at door 4"));
        // After a send, the input box is cleared.
        assertEquals("", ((EditText) app.current.findViewById(R.id.message_edit_text)).getText().toString());
    }

    @Test
    public void anArchivedThreadClosesAndLeavesTheList() throws Exception {
        AppRunner app = openThread("240107");

        // Deleting asks for confirmation first; the thread is archived only after OK.
        app.tap(R.id.delete_message);
        assertTrue(AppRunner.dialogText(), AppRunner.dialogText().contains("Delete conversation"));
        // back is called after OK so that the test is on the list screen that was reloaded without
        // the thread.
        app.tapInDialog("OK").back();

        assertTrue(thread(303).get("Archived").getAsBoolean());
        assertTrue(app.current instanceof MessagesActivity);
        // card returns null when no row on the screen carries that confirmation number.
        assertEquals(null, app.card("240107"));
    }
}
