/*
 * Checks the add-ons section of the More screen. For one company it lists two add-ons and opening
 * one loads the tenant's page in the web view. For a company without add-ons, shown in the same
 * run after logging out of one that has them, the section is hidden and empty.
 */
package com.calreren.driverphase2.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import com.calreren.driverphase2.AppRunner;
import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.activities.AddonsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddonsTest {

    @Test
    public void moreListsTheTenantsAddonsAndOneOpensInTheWebView() throws Exception {
        AppRunner app = MoreScreen.open("demo", "driver", "demo123");

        assertEquals(View.VISIBLE, app.current.findViewById(R.id.addons_holder).getVisibility());
        // texts ends each text with a newline, so two rows give "Fuel log\nVehicle inspection\n".
        String rows = AppRunner.texts(app.current.findViewById(R.id.addons_container));
        assertEquals("Fuel log\nVehicle inspection\n", rows);
        app.tapOnScreen("Vehicle inspection");

        assertTrue(app.current instanceof AddonsActivity);
        WebView web = app.current.findViewById(R.id.web_view);
        // Only the start of the URL is compared, so any parameters the app appends after these are
        // allowed.
        assertTrue(shadowOf(web).getLastLoadedUrl(),
                shadowOf(web).getLastLoadedUrl().startsWith("https://harborline.tenant.example/apps/inspection/?ui=da&os=android"));
    }

    @Test
    public void aCompanyWithoutAddonsShowsNoneAfterOneWithAddons() throws Exception {
        // The first login, under the demo company, fills the add-ons list before logout.
        AppRunner app = MoreScreen.open("demo", "jordan", "jordan789").tap(R.id.log_out_holder).settle();
        // Logging in to the second company in the same run checks that its empty add-on list
        // replaces the earlier one.
        app.tapInDialog("Yes").settle().logIn("metro", "sam", "metro456");
        app.tap(R.id.more_item).settle();

        assertEquals(View.GONE, app.current.findViewById(R.id.addons_holder).getVisibility());
        // An empty string means the container holds no text views at all, so no row is left over
        // from the previous company.
        assertEquals("", AppRunner.texts(app.current.findViewById(R.id.addons_container)));
    }
}
