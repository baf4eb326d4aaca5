/*
 * Exercises the dashboard's three trip tabs: pending at position 0, upcoming at 1 and in progress
 * at 2, as the tests below use them. Helpers select a tab and settle the app, read a tab's badge
 * count, and fire the swipe-refresh listener directly. Tests change trip state on the server or
 * tap card buttons, then check the cards, the badges and each trip's ReservationState on the
 * server.
 */
package com.calreren.driverphase2.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.calreren.driverphase2.AppRunner;
import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.activities.DashboardActivity;
import com.calreren.driverphase2.ui.views.DutySwitchButton;
import com.calreren.driverphase2.ui.views.common.tab.NavigationTabStripView;
import com.google.android.material.tabs.TabLayout;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Logs in and opens tab 0, the pending list, for the accept and reject tests.
     */
    private static AppRunner pendingTab() throws Exception {
        return tab(AppRunner.launch().logIn("demo", "driver", "demo123"), 0);
    }

    /**
     * The assertion guards against running on a screen other than the dashboard; settle is
     * returned so callers can chain.
     */
    private static AppRunner tab(AppRunner app, int position) throws Exception {
        assertTrue(app.current instanceof DashboardActivity);
        ((TabLayout) app.current.findViewById(R.id.top_menu)).getTabAt(position).select();
        return app.settle();
    }

    /**
     * A hidden badge reads as an empty string, so an empty tab yields "" and not "0".
     */
    private static String badge(AppRunner app, int position) {
        TextView count = ((NavigationTabStripView) app.current.findViewById(R.id.top_menu)).getBadgeCntView(position);
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    /** The pull-down gesture's end: the list's refresh listener runs. */
    private static AppRunner pullToRefresh(AppRunner app) throws Exception {
        // SwipeRefreshLayout exposes no getter for its listener, so reflection reads the private
        // mListener field; if that field is renamed, the test fails with NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(app.current.findViewById(R.id.swipe_refresh))).onRefresh();
        return app.settle();
    }

    @Test
    public void tabsShowTheirTripsAndCountsAndPullToRefreshReloadsThem() throws Exception {
        AppRunner app = tab(AppRunner.launch().logIn("demo", "driver", "demo123"), 1);
        // This account starts with 2 pending, 3 upcoming and 1 in-progress trip.
        assertEquals("2", badge(app, 0));
        assertEquals("3", badge(app, 1));
        assertEquals("1", badge(app, 2));
        // The upcoming tab lists trip 240103 but not pending trip 240101.
        assertTrue(app.card("240103") != null && app.card("240101") == null);

        // Meanwhile dispatch confirms the assigned trip 240102 for the driver.
        synchronized (AppRunner.server().state()) {
            // Trip 5002 becomes accepted, so after the refresh pending drops from 2 to 1, upcoming
            // rises from 3 to 4, and the list holds 4 cards.
            AppRunner.trip(5002).addProperty("ReservationState", "accepted");
        }
        pullToRefresh(app);

        assertEquals("1", badge(app, 0));
        assertEquals("4", badge(app, 1));
        assertEquals(4, ((RecyclerView) app.current.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void onlyTheFirstUpcomingCardShowsStartAndChangeStatus() throws Exception {
        AppRunner app = tab(AppRunner.launch().logIn("demo", "driver", "demo123"), 1);
        RecyclerView list = app.current.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());

        // Each position is scrolled into view and settled first, because findViewByPosition
        // returns null for a card that is not laid out.
        for (int i = 0; i < 3; i++) {
            list.scrollToPosition(i);
            app.settle();
            View card = list.getLayoutManager().findViewByPosition(i);
            // Only index 0 shows the start and change-status buttons; indexes 1 and 2 must hide
            // both.
            assertEquals(i == 0, card.findViewById(R.id.start_button_holder).isShown());
            assertEquals(i == 0, card.findViewById(R.id.change_status_button_holder).isShown());
        }
    }

    @Test
    public void anEmptyTabShowsItsNoDataMessage() throws Exception {
        // This account has no trip in progress, so tab 2's badge is hidden, the no-data text shows
        // and the list is GONE.
        AppRunner app = tab(AppRunner.launch().logIn("demo", "jordan", "jordan789"), 2);

        assertEquals("", badge(app, 2));
        assertTrue(app.screenText(), app.screenText().contains("No trip in progress"));
        assertEquals(View.GONE, app.current.findViewById(R.id.recycler_view).getVisibility());
    }

    @Test
    public void startingAnUpcomingTripFarAheadWarnsFirstThenMovesItToInProgress() throws Exception {
        // jordan: status changes only within 12 hours of pickup; trip 240202 is two days ahead.
        AppRunner app = AppRunner.launch().logIn("demo", "jordan", "jordan789");
        // Location is reported as enabled, so going on duty skips the location-settings request.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLocationEnabled(true);
        app.tap(((DutySwitchButton) app.current.findViewById(R.id.custom_switch_button)).toggleSwitch);
        // Going on duty asks for a car, and the test picks one in the dialog before opening the
        // upcoming tab.
        app.settle().tapInDialog("C-11 Lincoln Continental").settle();
        tab(app, 1);

        // Starting trip 240202, two days out, first shows a warning; the server state stays
        // accepted until Proceed is pressed.
        app.tap(app.card("240202").findViewById(R.id.start_button_holder));
        app.settle();
        assertTrue(AppRunner.dialogText(), AppRunner.dialogText().contains("more than 12 hours away"));
        assertEquals("accepted", AppRunner.trip(5102).get("ReservationState").getAsString());
        app.tapInDialog("Proceed").settle().settle();

        // After Proceed the trip is on the way, the in-progress tab is selected and the card
        // appears there.
        assertEquals("driver_is_on_the_way", AppRunner.trip(5102).get("ReservationState").getAsString());
        assertEquals(2, ((TabLayout) app.current.findViewById(R.id.top_menu)).getSelectedTabPosition());
        assertTrue(app.card("240202") != null);
    }

    @Test
    public void startingATripOffDutyIsRefused() throws Exception {
        // The duty switch is never turned on here, so starting the trip must be refused.
        AppRunner app = tab(AppRunner.launch().logIn("demo", "jordan", "jordan789"), 1);

        app.tap(app.card("240202").findViewById(R.id.start_button_holder));
        app.settle();

        assertTrue(AppRunner.dialogText().contains("Must be on duty to start trip"));
        // The refusal leaves the trip's server state unchanged.
        assertEquals("accepted", AppRunner.trip(5102).get("ReservationState").getAsString());
    }

    @Test
    public void acceptingAPendingTripMovesItToUpcomingAfterTheCountdown() throws Exception {
        AppRunner app = pendingTab();
        // Accepting card 240101 updates trip 5001 on the server; the two settles let the countdown
        // finish before the card is expected gone.
        app.tap(app.card("240101").findViewById(R.id.accept_button_holder));
        app.settle().settle();

        assertEquals("accepted", AppRunner.trip(5001).get("ReservationState").getAsString());
        assertNull(app.card("240101"));
    }

    @Test
    public void rejectingAPendingTripTakesItOffTheList() throws Exception {
        AppRunner app = pendingTab();
        app.tap(app.card("240101").findViewById(R.id.reject_button_holder));
        app.settle().settle();

        assertNull(app.card("240101"));
        // Passes if the trip left the offered state or is no longer offered to driver 101, so
        // either way of recording a rejection is accepted.
        assertTrue(!"offered".equals(AppRunner.trip(5001).get("ReservationState").getAsString())
                || AppRunner.trip(5001).get("IdDriver").getAsLong() != 101);
    }
}
