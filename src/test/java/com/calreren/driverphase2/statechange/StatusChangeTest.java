/*
 * Drives the app through a trip's status changes and checks what the dispatch server holds
 * afterwards. Choosing a transition opens a dialog with a cancel countdown, and the tests cover
 * the window running out, a cancel, a refusal and a failed load of the choices. Each test changes
 * the server's trip directly, under a lock on the state object, to play dispatch acting meanwhile.
 * It then reads that trip object back to see what the app sent. A geofence prompt at the pickup is
 * checked to reach the same transition list.
 */
package com.calreren.driverphase2.statechange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import com.calreren.driverphase2.AppRunner;
import com.calreren.driverphase2.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StatusChangeTest {

    @Test
    public void chosenTransitionIsSentOnceTheCancelWindowRunsOut() throws Exception {
        JsonObject trip = AppRunner.trip(5006);
        AppRunner app = chooseTransitionOnTripDetails("On location");

        assertTrue(AppRunner.dialogText(), AppRunner.dialogText().contains("Status will change to On location"));
        assertTrue(AppRunner.dialogText().contains("Cancel in 2 seconds"));
        // Settling lets the rest of the 2-second window run out, and the chosen transition is then
        // sent. DaApi.applyTransition writes TripStatus only when a non-zero StatusId comes with
        // the transition, so "21" shows one was sent.
        app.settle();

        assertEquals("driver_is_at_pickup", trip.get("ReservationState").getAsString());
        assertEquals("21", trip.get("TripStatus").getAsString());
        assertTrue(app.screenText().contains("Current status\nOn location"));
    }

    @Test
    public void cancellingWithinTheWindowSendsNothing() throws Exception {
        JsonObject trip = AppRunner.trip(5006);
        AppRunner app = chooseTransitionOnTripDetails("Circling");

        // Cancel is tapped with about 1 s of the window left. The state staying
        // driver_is_on_the_way shows no transition reached the server.
        app.tapInDialog("Cancel in 2 seconds").settle();

        assertEquals("driver_is_on_the_way", trip.get("ReservationState").getAsString());
        assertTrue(app.screenText().contains("Current status\nOn the way to pickup"));
    }

    @Test
    public void aChangeTheServerRefusesLeavesItsStateAndCanBeChosenAgain() throws Exception {
        JsonObject trip = AppRunner.trip(5006);
        AppRunner app = chooseTransitionOnTripDetails("On location");
        // Meanwhile dispatch has the passenger on board: arriving at the pickup is no longer possible.
        synchronized (AppRunner.server().state()) {
            trip.addProperty("ReservationState", "driving_passenger");
        }
        // When the window ends the app sends On location, which the server refuses for a trip in
        // driving_passenger, so the state set above stays.
        app.settle();
        assertEquals("driving_passenger", trip.get("ReservationState").getAsString());

        // Tapping the status again reloads the choices, now those of driving_passenger, which
        // shows the status stays usable after a refusal.
        app.tap(R.id.status_holder);
        app.settle();
        assertTrue(AppRunner.dialogText(), AppRunner.dialogText().contains("Dropped off"));
        app.tapInDialog("Dropped off").settle();
        assertEquals("driver_is_closing_job", trip.get("ReservationState").getAsString());
    }

    @Test
    public void aFailedLoadOfTheChoicesShowsWhyAndTheStatusCanBeTappedAgain() throws Exception {
        JsonObject trip = AppRunner.trip(5006);
        AppRunner app = AppRunner.launch().logIn("demo", "driver", "demo123").openTrip("240106");
        // Meanwhile dispatch hands the trip to another driver, so its choices can't be loaded.
        JsonElement driver = trip.get("IdDriver");
        synchronized (AppRunner.server().state()) {
            // DaApi.trip answers "Trip 5006 not found" (ErrorCode 2) when the trip's IdDriver
            // differs from the logged-in driver's; the app shows that text as a toast.
            trip.addProperty("IdDriver", 999);
        }

        app.tap(R.id.status_holder);
        app.settle();
        if (AppRunner.dialogText().contains("Select your vehicle")) app.tapInDialog("C-11 Lincoln Continental").settle();
        assertEquals("Trip 5006 not found", ShadowToast.getTextOfLatestToast());

        // Dispatch gives it back.
        synchronized (AppRunner.server().state()) {
            trip.add("IdDriver", driver);
        }
        app.tap(R.id.status_holder);
        app.settle();
        assertTrue(AppRunner.dialogText(), AppRunner.dialogText().contains("On location"));
    }

    @Test
    public void geofencePromptAtPickupLeadsToTheSameChange() throws Exception {
        JsonObject trip = AppRunner.trip(5006);
        AppRunner app = AppRunner.launch().logIn("demo", "driver", "demo123").openTrip("240106");

        // The driver reaches the pickup (Harborview Hotel).
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(42.3567);
        here.setLongitude(-71.0505);
        here.setTime(System.currentTimeMillis());
        // Robolectric's shadow LocationManager hands this fix to the app's location listeners, as
        // a GPS report would be.
        shadowOf((LocationManager) app.current.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        app.settle();
        assertTrue(AppRunner.dialogText().contains("Approaching Pickup"));
        app.tapInDialog("Yes").settle();
        if (AppRunner.dialogText().contains("Select your vehicle")) app.tapInDialog("C-11 Lincoln Continental").settle();
        // Yes leads to the same transition list the status tap opens. Choosing On location and
        // settling lets the window run out, so the change is sent.
        app.tapInDialog("On location").settle();

        assertEquals("driver_is_at_pickup", trip.get("ReservationState").getAsString());
    }

    /** Opens the in-progress trip's details, taps its status and picks a transition; 1 s of the window passes. */
    private static AppRunner chooseTransitionOnTripDetails(String transition) throws Exception {
        AppRunner app = AppRunner.launch().logIn("demo", "driver", "demo123").openTrip("240106");

        app.tap(R.id.status_holder);
        app.settle();
        // Going on duty for the first time, the driver picks the vehicle.
        if (AppRunner.dialogText().contains("Select your vehicle")) app.tapInDialog("C-11 Lincoln Continental").settle();
        // The transition is tapped without settling, and the main looper is then advanced by
        // exactly 1 s. This leaves the 2-second cancel window open when callers check the dialog
        // text or tap Cancel.
        app.tapInDialog(transition);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return app;
    }
}
