package com.calreren.driverphase2.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calreren.driverphase2.AppRunner;
import com.calreren.driverphase2.services.DriverService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardVehicleTest {

    @Test
    public void aTripsVehicleIsTakenFromItsCardOnTheDashboard() throws Exception {
        synchronized (AppRunner.server().state()) {
            AppRunner.server().state().driver(102).addProperty("IdCar", 0);
        }
        AppRunner app = AppRunner.launch().logIn("demo", "jordan", "jordan789");
        app.tapOnScreen("Upcoming");
        app.current.findViewById(com.calreren.driverphase2.R.id.car_holder).performClick();
        app.settle();
        assertTrue(AppRunner.dialogText(), AppRunner.dialogText().contains("Change vehicle to V-12 Mercedes Sprinter?"));
        app.tapInDialog("Yes");

        synchronized (AppRunner.server().state()) {
            assertEquals(12, AppRunner.server().state().driver(102).get("IdCar").getAsLong());
        }
        assertEquals(12, DriverService.getCar().getId());
        assertTrue(AppRunner.texts(app.current.findViewById(com.calreren.driverphase2.R.id.car_holder).getRootView()).contains("V-12 (Van)"));
    }
}
