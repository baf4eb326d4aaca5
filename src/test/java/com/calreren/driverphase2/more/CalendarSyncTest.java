/*
 * Checks calendar sync from the More screen against the calendar provider registered by the test.
 * It seeds one writable calendar, runs a sync and compares the trips that have events with the
 * trips the app lists for the driver. It then changes one trip's start time and cancels another,
 * syncs again and expects the updated start and the removed event. Server reads and writes hold
 * the server state's lock.
 */
package com.calreren.driverphase2.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import com.calreren.driverphase2.AppRunner;
import com.calreren.driverphase2.R;
import com.google.gson.JsonObject;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalendarSyncTest {
    /**
     * The reservation states whose trips are expected to have calendar events; any other state,
     * such as cancelled, should have no event.
     */
    private static final Set<String> LISTED = Set.of("accepted", "driver_is_on_the_way", "driver_is_at_pickup",
            "driver_is_circling", "driver_is_waiting_at_pickup", "driving_passenger", "driver_is_waiting_for_passenger",
            "driver_is_closing_job");

    @Test
    public void syncWritesUpcomingAndInProgressTripsToTheChosenCalendarThenUpdatesAndDeletesThem() throws Exception {
        // Registering under the calendar authority means the app's calendar queries and inserts
        // reach the database of this provider.
        CalendarStandIn calendar = Robolectric.setupContentProvider(CalendarStandIn.class, CalendarContract.AUTHORITY);
        ContentValues work = new ContentValues();
        work.put(Calendars.CALENDAR_DISPLAY_NAME, "Work");
        work.put(Calendars.ACCOUNT_NAME, "dana@example.com");
        work.put(Calendars.ACCOUNT_TYPE, "com.google");
        work.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);
        // The seeded calendar has owner access and is primary, so it is offered as a sync target.
        work.put(Calendars.IS_PRIMARY, 1);
        calendar.db.insert("calendars", null, work);

        AppRunner app = MoreScreen.open("demo", "driver", "demo123").tap(R.id.calendar_sync_holder).settle();
        // The first OK dismisses a dialog. The calendar is then picked by its label, which
        // combines the account type's name with the display name.
        app.tapInDialog("OK").settle().tapInDialog("Google Calendar - Work").settle();

        assertEquals("Calendar sync completed successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(((android.widget.TextView) app.current.findViewById(R.id.calendar_sync_subtitle)).getText().toString().startsWith("Last sync: "));
        TreeMap<Long, Long> starts = events(calendar);
        assertEquals(listedTrips(), starts.keySet());
        // The key set equals the listed trips, and must include trips 5004 and 5005, which the
        // second sync changes.
        assertTrue(starts.keySet().containsAll(Set.of(5004L, 5005L)));

        synchronized (AppRunner.server().state()) {
            AppRunner.trip(5004).addProperty("TripPUTime", "11:05");
            // Moving 5004's pickup time should change its event start, and the cancelled state
            // takes 5005 out of LISTED.
            AppRunner.trip(5005).addProperty("ReservationState", "cancelled");
        }
        // A second tap on the sync row offers Sync directly, without asking for the calendar
        // again.
        app.tap(R.id.calendar_sync_holder).settle().tapInDialog("Sync").settle();

        TreeMap<Long, Long> after = events(calendar);
        assertEquals(listedTrips(), after.keySet());
        assertTrue(!after.containsKey(5005L));
        // The key sets still match, 5005's event is gone, and 5004's start differs from its first
        // value.
        assertNotEquals(starts.get(5004L), after.get(5004L));
    }

    /** Trip id to start time of each event the app wrote. */
    private static TreeMap<Long, Long> events(CalendarStandIn calendar) {
        // The regex removes everything up to the last "idTrip=", so a URI ending in "idTrip=5004"
        // gives 5004. Two events for one trip would collapse into one entry.
        TreeMap<Long, Long> starts = new TreeMap<>();
        try (Cursor c = calendar.db.query("events", new String[]{Events.CUSTOM_APP_URI, Events.DTSTART}, null, null, null, null, null)) {
            while (c.moveToNext()) starts.put(Long.parseLong(c.getString(0).replaceAll(".*idTrip=", "")), c.getLong(1));
        }
        return starts;
    }

    /** The driver's trips the app lists as upcoming or in progress. */
    private static Set<Long> listedTrips() throws Exception {
        // The TreeSet compares equal to the TreeMap's key set by content, so their orders do not
        // have to match.
        Set<Long> ids = new TreeSet<>();
        synchronized (AppRunner.server().state()) {
            // Driver 101 is the demo driver logged in above; trips of other drivers are not
            // counted.
            for (JsonObject t : AppRunner.server().state().list("trips"))
                if (t.get("IdDriver").getAsLong() == 101 && LISTED.contains(t.get("ReservationState").getAsString()))
                    ids.add(t.get("IdTrip").getAsLong());
        }
        return ids;
    }
}
