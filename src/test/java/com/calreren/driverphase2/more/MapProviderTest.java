/*
 * Checks the More screen's map provider setting. With the package installed, choosing Waze is kept
 * across a relaunch, and navigating to the drop-off opens a Waze link. Without it, the choice
 * opens the store page and the label stays on Google when the user comes back.
 */
package com.calreren.driverphase2.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;
import com.calreren.driverphase2.AppRunner;
import com.calreren.driverphase2.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapProviderTest {

    @Test
    public void wazeChosenInMoreIsKeptAndNavigationOpensIt() throws Exception {
        PackageInfo waze = new PackageInfo();
        waze.packageName = "com.waze";
        waze.applicationInfo = new ApplicationInfo();
        waze.applicationInfo.packageName = "com.waze";
        // Adding the package to Robolectric's package manager lets the app find the provider
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(waze);

        AppRunner app = MoreScreen.open("demo", "driver", "demo123").tap(R.id.map_provider_holder).settle();
        app.tapInDialog("Waze").settle();
        assertEquals("Navigate with Waze", ((TextView) app.current.findViewById(R.id.map_provider_label)).getText().toString());

        // A new launch reads the saved provider, so the choice outlived the earlier activities.
        AppRunner again = AppRunner.launch();
        again.tapOnScreen("Navigate");
        assertTrue(AppRunner.dialogText(), !AppRunner.dialogText().contains("Complete trip")); // offered for Google only
        again.tapInDialog("DO: Seaport Tower, 200 Seaport Blvd, Boston, MA").settle();
        // outside holds the intents sent outside the app; the last one is the navigation request.
        Intent maps = again.outside.get(again.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // The link carries the drop-off's coordinates, URL-encoded, with the navigate and zoom
        // parameters.
        assertEquals("https://www.waze.com/ul?q=42.3519%2C%20-71.0446&navigate=yes&zoom=17", maps.getDataString());
    }

    @Test
    public void aProviderThatIsNotInstalledOpensTheStoreAndIsNotChosen() throws Exception {
        AppRunner app = MoreScreen.open("demo", "driver", "demo123").tap(R.id.map_provider_holder).settle();
        app.tapInDialog("Waze").settle();
        // Without the package installed, choosing the provider sends a request to the app store's
        // details page.
        assertEquals("market://details?id=com.waze", app.outside.get(app.outside.size() - 1).getDataString());

        // comeBack returns to the app, where the refusal toast is shown.
        app.comeBack();
        assertEquals("Waze must be installed first", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The label still shows the default provider, so the failed choice was not saved.
        assertEquals("Navigate with Google", ((TextView) app.current.findViewById(R.id.map_provider_label)).getText().toString());
    }
}
