/*
 * Checks the vehicle list on the More screen. The dialog lists the server's cars in order, and
 * picking one stores it as driver 102's car on the server and in DriverService.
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
public class SelectVehicleTest {

    @Test
    public void moreListsTheServersCarsAndTheChoiceIsSavedOnTheServer() throws Exception {
        AppRunner app = MoreScreen.open("demo", "jordan", "jordan789").tap(R.id.change_vehicle_holder).settle();

        String list = AppRunner.dialogText();
        // The three cars must appear on consecutive lines in this order.
        assertTrue(list, list.contains("Select your vehicle") && list.contains("C-11 Lincoln Continental\nV-12 Mercedes Sprinter\nS-13 Cadillac Escalade\n"));
        app.tapInDialog("S-13 Cadillac Escalade").settle();

        synchronized (AppRunner.server().state()) {
            // The car is read from the server's driver record under its lock, after the pick has
            // settled.
            assertEquals(13, AppRunner.server().state().driver(102).get("IdCar").getAsLong());
        }
        // DriverService holds the same car as the server.
        assertEquals(13, DriverService.getCar().getId());
    }
}
