/*
 * Checks choosing a vehicle from a trip card on the dashboard's Upcoming tab. Confirming sets the
 * driver's car on the server, in DriverService and on screen. Declining leaves it unchanged. A
 * trip whose car belongs to another company is refused with a message. jordansCar reads driver
 * 102's car from server state under its lock.
 */
package com.calreren.driverphase2.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calreren.driverphase2.AppRunner;
import com.calreren.driverphase2.R;
import com.calreren.driverphase2.services.DriverService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardVehicleTest {

    @Test
    public void aTripsVehicleIsTakenFromItsCardOnTheDashboard() throws Exception {
        AppRunner app = AppRunner.launch().logIn("demo", "jordan", "jordan789");
        // The vehicle control tapped below is on a card in the Upcoming tab.
        app.tapOnScreen("Upcoming");
        app.tap(R.id.car_holder).settle();
        assertTrue(AppRunner.dialogText(), AppRunner.dialogText().contains("Change vehicle to V-12 Mercedes Sprinter?"));
        app.tapInDialog("Yes").settle();

        // The choice is stored on the server and in DriverService, and the screen shows the short
        // car label.
        assertEquals(12, jordansCar());
        assertEquals(12, DriverService.getCar().getId());
        assertTrue(AppRunner.texts(app.current.findViewById(R.id.car_holder).getRootView()).contains("V-12 (Van)"));
    }

    @Test
    public void aDeclinedOrAnotherCompanysVehicleIsNotTaken() throws Exception {
        AppRunner app = AppRunner.launch().logIn("demo", "jordan", "jordan789");
        app.tapOnScreen("Upcoming");
        // Declining the confirmation must leave the server's car at its seeded value of 0.
        app.tap(R.id.car_holder).settle().tapInDialog("No").settle();
        assertEquals(0, jordansCar());

        synchronized (AppRunner.server().state()) {
            // Pointing trip 5102 at car 21 gives the card a vehicle that cannot be taken.
            AppRunner.trip(5102).addProperty("TripCarId", 21);
        }
        // Switching tabs and back reloads the cards, so the card shows the car just set on the
        // server.
        app.tapOnScreen("Pending").tapOnScreen("Upcoming");
        app.tap(R.id.car_holder).settle();
        assertTrue(AppRunner.dialogText(), AppRunner.dialogText().contains("Vehicle M-21 Toyota Camry is not available"));
        assertEquals(0, jordansCar());
    }

    /**
     * Holds the server state's lock while reading, as the tests do for the other reads of server
     * state.
     */
    private static long jordansCar() throws Exception {
        synchronized (AppRunner.server().state()) {
            return AppRunner.server().state().driver(102).get("IdCar").getAsLong();
        }
    }
}
