/*
 * Opens trip 240106 from the dashboard's in-progress card and checks that the details screen shows
 * its fields. The fields covered are times, contacts, addresses, fare lines, payment, company,
 * service type and vehicle. Most expected texts are literals, but the status description and the
 * total balance are read from the server's trip so the check follows whatever the server holds.
 */
package com.calreren.driverphase2.jobdetails;

import static org.junit.Assert.assertTrue;

import com.calreren.driverphase2.AppRunner;
import com.calreren.driverphase2.ui.activities.JobDetailsActivity;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JobDetailsTest {

    @Test
    public void inProgressCardOpensTheTripsDetailsAsTheServerHoldsThem() throws Exception {
        // The trip is read before launch. Only its status description and total balance are used
        // below.
        JsonObject trip = AppRunner.trip(5006);
        AppRunner app = AppRunner.launch().logIn("demo", "driver", "demo123").openTrip("240106");

        assertTrue(app.current instanceof JobDetailsActivity);
        String shown = app.screenText();
        // Pairs joined by a newline, such as a label and its value, must appear on consecutive
        // lines of the screen text. The balance is formatted with two decimals, so 78.5 would be
        // expected as "$78.50".
        for (String expected : new String[]{"#240106", "08:00 AM - 08:45 AM", "Spot time 07:45 AM",
                trip.get("TripStatusDescription").getAsString(), "Luggage count\n1",
                "Carlos Mendes\n+15550131006", "Harborview Hotel, 70 Rowes Wharf", "Seaport Tower, 200 Seaport Blvd",
                "Base rate\n$65.00", "Gratuity\n$13.00", String.format("$%.2f", trip.get("TripTotalBalance").getAsDouble()),
                "Method\nCredit Card", "Harbor Line Chauffeurs", "Service type\nPoint to point", "Vehicle\nC-11 Lincoln Continental"}) {
            // The failure message carries the whole screen text, so a missing field can be located
            // at once.
            assertTrue(expected + " in\n" + shown, shown.contains(expected));
        }
    }
}
