/*
 * Checks the Trips screen against the server's demo trips: the range screen narrows the list by
 * date, search narrows it by confirmation number or passenger name, and the sort toggle reverses
 * it. Each test starts from trips(), which logs in and opens the screen. It reads results from the
 * list's loaded data through listed() rather than from the views.
 */
package com.calreren.driverphase2.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import com.calreren.driverphase2.AppRunner;
import com.calreren.driverphase2.R;
import com.calreren.driverphase2.models.TripDetails;
import com.calreren.driverphase2.ui.activities.JobDetailsActivity;
import com.calreren.driverphase2.ui.activities.TripsActivity;
import com.calreren.driverphase2.ui.activities.TripsRangeActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Trips (bottom menu) as demo/driver: trips 240101-240110, from 4 days ago to 5 days ahead. */
@RunWith(RobolectricTestRunner.class)
public class TripsHistoryTest {

    private static AppRunner trips() throws Exception {
        AppRunner app = AppRunner.launch().logIn("demo", "driver", "demo123");
        app.tap(R.id.trips_item);
        app.settle();
        assertTrue(app.current.getClass().getName(), app.current instanceof TripsActivity);
        // The bottom menu marks Trips as the screen shown.
        ImageView tripsIcon = (ImageView) ((ViewGroup) app.current.findViewById(R.id.trips_item)).getChildAt(0);
        // The icon's tint must equal the accent color, which is how the selected menu item is
        // marked.
        assertEquals(app.current.getColor(R.color.accent), tripsIcon.getImageTintList().getDefaultColor());
        return app;
    }

    /** The confirmation numbers of the trips loaded into the list (its first page), top to bottom. */
    private static List<String> listed(AppRunner app) {
        List<String> confs = new ArrayList<>();
        for (TripDetails trip : ((TripsActivity) app.current).trips.getData()) confs.add(trip.getConfNumber());
        return confs;
    }

    private static AppRunner search(AppRunner app, String query) throws Exception {
        EditText search = app.current.findViewById(R.id.search_edit_text);
        search.setText(query);
        // Firing IME_ACTION_DONE on the field acts as the keyboard's done key, which starts the
        // search.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        return app.settle();
    }

    @Test
    public void historyIsForTheDateRangeChosenInTheRangeScreen() throws Exception {
        synchronized (AppRunner.server().state()) {
            // Moving trip 5003's pickup to 23:58 puts it at the very end of today. DaApi.tripList
            // drops a trip whose pickup is after dateTo, so 240103 is listed only if the range's
            // end reaches the last minute of today.
            AppRunner.trip(5003).addProperty("TripPUTime", "23:58");
        }
        AppRunner app = trips();
        assertTrue(listed(app).toString(), listed(app).contains("240105"));

        app.tap(R.id.dates_holder);
        app.settle();
        assertTrue(app.current instanceof TripsRangeActivity);
        app.tap(R.id.last_two_days);
        app.tap(R.id.done_button);
        app.settle();

        assertTrue(app.current instanceof TripsActivity);
        List<String> shown = listed(app);
        // The last two days: yesterday and the whole of today (240103, at 23:58, too).
        assertTrue(shown.toString(), shown.contains("240107") && shown.contains("240103"));
        assertTrue(shown.toString(), !shown.contains("240105") && !shown.contains("240108"));
    }

    @Test
    public void searchFindsByConfirmationNumberOrPassengerName() throws Exception {
        AppRunner app = search(trips(), "#240104");
        assertEquals(List.of("240104"), listed(app));

        // A lower-case query must still find the passenger. On the server side, DaApi.matches
        // lower-cases both query and names and tries first-last and last-first order.
        search(app, "tanaka");
        assertEquals(List.of("240103"), listed(app));

        search(app, "nobody");
        assertTrue(listed(app).isEmpty());
        assertTrue(app.screenText(), app.screenText().contains("No trips"));
    }

    @Test
    public void sortToggleReversesTheOrderAndATripOpensItsDetails() throws Exception {
        AppRunner app = trips();
        List<String> newestFirst = listed(app);
        assertEquals("240105", newestFirst.get(0));

        // The toggle flips the order: 240105 was first, and now 240110 is. On the server,
        // DaApi.tripList reverses its pickup sort when sortOrder starts with "desc" or is "1" or
        // "-1".
        app.tap(R.id.filter_holder);
        app.settle();
        assertEquals("240110", listed(app).get(0));

        app.openTrip("240110");
        assertTrue(app.current instanceof JobDetailsActivity);
        assertTrue(app.screenText().contains("240110"));
    }
}
