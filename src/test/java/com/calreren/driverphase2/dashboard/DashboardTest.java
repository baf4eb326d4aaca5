package com.calreren.driverphase2.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calreren.driverphase2.AppRunner;
import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.activities.DashboardActivity;
import com.google.android.material.tabs.TabLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private static AppRunner pendingTab() throws Exception {
        AppRunner app = AppRunner.launch().logIn("demo", "driver", "demo123");
        assertTrue(app.current instanceof DashboardActivity);
        ((TabLayout) app.current.findViewById(R.id.top_menu)).getTabAt(0).select();
        return app.settle();
    }

    @Test
    public void acceptingAPendingTripMovesItToUpcomingAfterTheCountdown() throws Exception {
        AppRunner app = pendingTab();
        app.card("240101").findViewById(R.id.accept_button_holder).performClick();
        app.settle().settle();

        assertEquals("accepted", AppRunner.trip(5001).get("ReservationState").getAsString());
        assertNull(app.card("240101"));
    }

    @Test
    public void rejectingAPendingTripTakesItOffTheList() throws Exception {
        AppRunner app = pendingTab();
        app.card("240101").findViewById(R.id.reject_button_holder).performClick();
        app.settle().settle();

        assertNull(app.card("240101"));
        assertTrue(!"offered".equals(AppRunner.trip(5001).get("ReservationState").getAsString())
                || AppRunner.trip(5001).get("IdDriver").getAsLong() != 101);
    }
}
