/*
 * Covers the dashboard's duty switch: going on duty through the location-settings request and a
 * car choice, then location fixes posted with the trip in progress. It also covers going off duty,
 * which releases the car and stops the location service, and two refusals. Tests read and change
 * the server's State only inside blocks synchronized on it. The device field sets whether location
 * is reported enabled before the switch is tapped.
 */
package com.calreren.driverphase2.duty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import com.calreren.driverphase2.AppRunner;
import com.calreren.driverphase2.R;
import com.calreren.driverphase2.location.LocationService;
import com.calreren.driverphase2.ui.activities.DashboardActivity;
import com.calreren.driverphase2.ui.views.DutySwitchButton;
import com.google.gson.JsonObject;
import dispatchstub.State;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;

/** The Dashboard's duty switch, as metro/sam (driver 201, car 21, trip 6001 accepted). */
@RunWith(RobolectricTestRunner.class)
public class DutyTest {
    /**
     * Shadow of the application's LocationManager, used to turn the device's location setting on
     * or off.
     */
    private final ShadowLocationManager device = shadowOf((LocationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));

    @Test
    public void switchTurnsLocationOnChoosesCarGoesOnDutyAndSendsEachFixWithTheTripInProgress() throws Exception {
        State s = AppRunner.server().state();
        synchronized (s) {
            // IdCar 0 leaves the driver without a car, so going on duty must ask for one; car 21
            // is expected afterwards.
            AppRunner.driver(201).addProperty("IdCar", 0);
        }
        AppRunner app = AppRunner.launch().logIn("metro", "sam", "metro456");
        DashboardActivity dashboard = (DashboardActivity) app.current;
        DutySwitchButton duty = dashboard.findViewById(R.id.custom_switch_button);
        // Location starts off, so tapping the switch first requests the location settings screen.
        device.setLocationEnabled(false);

        app.tap(duty.toggleSwitch);
        app.settle();
        // The settings screen asks to turn location on; the driver does.
        ShadowActivity.IntentForResult settings = shadowOf(app.current).getNextStartedActivityForResult();
        device.setLocationEnabled(true);
        // Delivering RESULT_OK after enabling location lets the on-duty flow continue to the car
        // dialog.
        shadowOf(app.current).receiveResult(settings.intent, Activity.RESULT_OK, null);
        app.settle().tapInDialog("M-21 Toyota Camry").settle();

        assertTrue(duty.isChecked());
        assertEquals("On duty", duty.statusText.getText().toString());
        synchronized (s) {
            // onDuty is keyed by the driver id as a Long; looking it up with the int 201 would box
            // to Integer and find nothing.
            assertEquals(Boolean.TRUE, s.onDuty.get(201L));
            assertEquals(21, AppRunner.driver(201).get("IdCar").getAsLong());
            // The dispatcher puts trip 6001 in progress; the driver pulls the list to refresh.
            s.trip(6001).addProperty("ReservationState", "driver_is_on_the_way");
        }
        // Calls refresh directly so the app loads the trip's new state before the fixes are sent.
        dashboard.refresh();
        app.settle();

        // The location service must be running in the foreground with a notification and an
        // interval of 10_000.
        LocationService service = AppRunner.startedService(LocationService.class);
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertEquals(10_000, service.interval);
        // The fix count is read under the lock before moving, so the next check counts only the
        // new posts.
        int before;
        synchronized (s) {
            before = s.locations.size();
        }
        // Two moves must add exactly two fixes; the last one carries driver 201, latitude 42.3601,
        // trip 6001 and its state.
        app.moveTo(42.3590, -71.0600).moveTo(42.3601, -71.0589);
        synchronized (s) {
            assertEquals(before + 2, s.locations.size());
            JsonObject fix = s.locations.get(s.locations.size() - 1);
            assertEquals(201, fix.get("driverId").getAsLong());
            assertEquals(42.3601, fix.get("lat").getAsDouble(), 1e-9);
            assertEquals(6001, fix.get("tripId").getAsLong());
            assertEquals("driver_is_on_the_way", fix.get("reservationState").getAsString());
        }
    }

    @Test
    public void offDutyReleasesTheCarWhenTheDriverNoLongerUsesIt() throws Exception {
        AppRunner app = AppRunner.launch().logIn("metro", "sam", "metro456");
        DutySwitchButton duty = app.current.findViewById(R.id.custom_switch_button);
        app.tap(duty.toggleSwitch);
        app.settle();
        // Confirms the location service was started while on duty, before switching off.
        AppRunner.startedService(LocationService.class);

        app.tap(duty.toggleSwitch);
        // Answering No in the dialog that follows is the path on which the car is released.
        app.settle().tapInDialog("No").settle();

        assertFalse(duty.isChecked());
        assertEquals("Off duty", duty.statusText.getText().toString());
        // A stopped service shows that going off duty ended location tracking.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());
        State s = AppRunner.server().state();
        synchronized (s) {
            // Going off duty removes the driver's entry instead of storing false.
            assertFalse(s.onDuty.containsKey(201L));
            assertEquals(0, AppRunner.driver(201).get("IdCar").getAsLong());
        }
    }

    @Test
    public void offDutyIsRefusedWhileATripIsInProgress() throws Exception {
        AppRunner app = AppRunner.launch().logIn("demo", "driver", "demo123");
        DutySwitchButton duty = app.current.findViewById(R.id.custom_switch_button);
        // This account starts with a trip in progress; once the dialog after login is dismissed
        // with OK, the switch reads on duty.
        app.tapInDialog("OK").settle();
        assertTrue(duty.isChecked());

        app.tap(duty.toggleSwitch);
        app.settle();
        // Switching off is refused with this message, and the switch and the server both still
        // show driver 101 on duty.
        assertTrue(AppRunner.dialogText().contains("You cannot go off duty while a trip is in progress."));
        app.tapInDialog("OK").settle();

        assertTrue(duty.isChecked());
        assertEquals("On duty", duty.statusText.getText().toString());
        State s = AppRunner.server().state();
        synchronized (s) {
            assertEquals(Boolean.TRUE, s.onDuty.get(101L));
        }
    }

    @Test
    public void refusingToTurnLocationOnLeavesTheDriverOffDutyWithoutACar() throws Exception {
        AppRunner app = AppRunner.launch().logIn("metro", "sam", "metro456");
        DutySwitchButton duty = app.current.findViewById(R.id.custom_switch_button);
        device.setLocationEnabled(false);

        app.tap(duty.toggleSwitch);
        app.settle();
        ShadowActivity.IntentForResult settings = shadowOf(app.current).getNextStartedActivityForResult();
        // Cancelling the settings screen leaves location off, so the driver stays off duty.
        shadowOf(app.current).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        app.settle();

        assertFalse(duty.isChecked());
        assertTrue(AppRunner.dialogText().contains("High accuracy location is needed to go on duty."));
        State s = AppRunner.server().state();
        synchronized (s) {
            assertFalse(s.onDuty.containsKey(201L));
            // No car is assigned, because the flow stopped before the car choice.
            assertEquals(0, AppRunner.driver(201).get("IdCar").getAsLong());
        }
    }
}
