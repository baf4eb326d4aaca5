package com.calreren.driverphase2.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calreren.driverphase2.AppRunner;
import com.calreren.driverphase2.R;
import com.calreren.driverphase2.services.DriverService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardVehicleTest {

    @Before @After
    public void giveJordanNoCarBack() throws Exception {
        giveJordanNoCar();
    }

    /** Jordan has no car in the stand-in's data; tests that give him one put this back. */
    static void giveJordanNoCar() throws Exception {
        synchronized (AppRunner.server().state()) {
            AppRunner.server().state().driver(102).addProperty("IdCar", 0);
        }
    }

    @Test
    public void aTripsVehicleIsTakenFromItsCardOnTheDashboard() throws Exception {
        AppRunner app = AppRunner.launch().logIn("demo", "jordan", "jordan789");
        app.tapOnScreen("Upcoming");
        app.current.findViewById(R.id.car_holder).performClick();
        app.settle();
        assertTrue(AppRunner.dialogText(), AppRunner.dialogText().contains("Change vehicle to V-12 Mercedes Sprinter?"));
        app.tapInDialog("Yes").settle();

        assertEquals(12, jordansCar());
        assertEquals(12, DriverService.getCar().getId());
        assertTrue(AppRunner.texts(app.current.findViewById(R.id.car_holder).getRootView()).contains("V-12 (Van)"));
    }

    @Test
    public void aDeclinedOrAnotherCompanysVehicleIsNotTaken() throws Exception {
        AppRunner app = AppRunner.launch().logIn("demo", "jordan", "jordan789");
        app.tapOnScreen("Upcoming");
        app.current.findViewById(R.id.car_holder).performClick();
        app.settle().tapInDialog("No").settle();
        assertEquals(0, jordansCar());

        com.google.gson.JsonObject trip;
        synchronized (AppRunner.server().state()) {
            trip = AppRunner.server().state().trip(5102);
            trip.addProperty("TripCarId", 21);
        }
        try {
            app.tapOnScreen("Pending").tapOnScreen("Upcoming");
            app.current.findViewById(R.id.car_holder).performClick();
            app.settle();
            assertTrue(AppRunner.dialogText(), AppRunner.dialogText().contains("Vehicle M-21 Toyota Camry is not available"));
            assertEquals(0, jordansCar());
        } finally {
            synchronized (AppRunner.server().state()) {
                trip.addProperty("TripCarId", 12);
            }
        }
    }

    private static long jordansCar() throws Exception {
        synchronized (AppRunner.server().state()) {
            return AppRunner.server().state().driver(102).get("IdCar").getAsLong();
        }
    }
}
