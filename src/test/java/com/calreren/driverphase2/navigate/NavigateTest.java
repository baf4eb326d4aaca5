/*
 * Drives the app end to end under Robolectric to check the intents it hands to other apps from a
 * trip's screen. It first registers a maps package with the shadow package manager. It then logs
 * in as the demo driver, picks Google as the map provider in More and returns to open trip 240106.
 * From there it triggers the navigate and contact dialogs. Each check reads the newest entry of
 * app.outside, so every assertion depends on the tap just before it.
 */
package com.calreren.driverphase2.navigate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;
import com.calreren.driverphase2.AppRunner;
import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.activities.JobDetailsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavigateTest {

    @Test
    public void routeDialogOpensGoogleMapsForTheStopAndContactOpensCallAndText() throws Exception {
        // The package is installed before launch so that any lookup of this package name by the
        // app finds it present.
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        maps.applicationInfo = new ApplicationInfo();
        maps.applicationInfo.packageName = maps.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(maps);
        AppRunner app = AppRunner.launch().logIn("demo", "driver", "demo123");
        // Google Maps is chosen in More.
        app.tap(R.id.more_item);
        app.settle().tap(R.id.map_provider_holder);
        app.settle().tapInDialog("Google").settle();
        assertEquals("Navigate with Google", ((TextView) app.current.findViewById(R.id.map_provider_label)).getText().toString());
        app.tap(R.id.back_arrow_holder);
        app.settle().openTrip("240106");
        assertTrue(app.current instanceof JobDetailsActivity);

        // Navigate: the pickup, then the whole trip.
        app.tap(R.id.navigate_holder);
        app.settle().tapInDialog("PU: Harborview Hotel, 70 Rowes Wharf, Boston, MA").settle();
        // app.outside keeps every intent sent out of the app in order, so the last entry is the
        // one this dialog choice produced.
        Intent toPickup = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, toPickup.getAction());
        // The destination is the pickup's coordinates, URL-encoded: "42.3567, -71.0505" becomes
        // 42.3567%2C%20-71.0505, with the comma as %2C and the space as %20.
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=42.3567%2C%20-71.0505&travelmode=driving", toPickup.getDataString());
        app.tap(R.id.navigate_holder);
        app.settle().tapInDialog("Complete trip").settle();
        // For the whole trip the destination becomes the last stop (42.3519, -71.0446), and the
        // pickup moves into waypoints.
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=42.3519%2C%20-71.0446&travelmode=driving&waypoints=42.3567%2C%20-71.0505",
                app.outside.get(app.outside.size() - 1).getDataString());

        // Contact the passenger: a call, then a text message.
        app.tap(R.id.call_passenger);
        app.settle().tapInDialog("Call").settle();
        Intent call = app.outside.get(app.outside.size() - 1);
        // ACTION_DIAL only fills in the dialer with the number; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+15550131006", call.getDataString());
        app.tap(R.id.call_passenger);
        app.settle().tapInDialog("Send a text message").settle();
        Intent text = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, text.getAction());
        assertEquals("sms:+15550131006", text.getDataString());
    }
}
