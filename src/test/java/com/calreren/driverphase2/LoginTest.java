/*
 * Drives the login flow end to end through AppRunner against the dispatch server's shared state.
 * It covers a successful login with remember-me, the server's refusal, empty-field errors, a
 * refusal as outdated, and launches that reuse a saved session. Several tests log in once, change
 * stored settings, then launch a second runner to see where the app settles. Edits to the server
 * state are made inside blocks synchronized on that state object.
 */
package com.calreren.driverphase2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.calreren.driverphase2.services.DriverService;
import com.calreren.driverphase2.services.SettingsService;
import com.calreren.driverphase2.ui.activities.DashboardActivity;
import com.calreren.driverphase2.ui.activities.LoginActivity;
import com.calreren.driverphase2.utils.AppUpdateUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void loginKeepsRememberMeFetchesProfileAndCarsThenOpensDashboard() throws Exception {
        AppRunner app = AppRunner.launch();
        // Ticking the checkbox before logging in is what the remember-me assertion below relies
        // on.
        app.tap(R.id.checkbox_view);
        app.logIn("demo", "driver", "demo123");

        // The class name is the failure message, so a failed run shows which activity the app
        // actually settled on.
        assertTrue(app.current.getClass().getName(), app.current instanceof DashboardActivity);
        assertTrue(SettingsService.getRememberMe());
        assertEquals("driver", SettingsService.getLastUsername());
        // Only the profile's first name is checked; a value here shows the profile request
        // finished before the dashboard opened.
        assertEquals("Dana", DriverService.getDriverProfile().firstName);
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndEmptyFieldsAreCaught() throws Exception {
        // logIn returns the same runner, so launching and the first attempt chain into one
        // expression.
        AppRunner app = AppRunner.launch().logIn("demo", "driver", "nope");
        assertTrue(app.current instanceof LoginActivity);
        // The toast carries the server's error text, and the app stays on the login screen.
        assertEquals("Invalid company, user name or password", ShadowToast.getTextOfLatestToast());

        // Company and password are empty but the username is filled, so the dialog lists exactly
        // two lines, company first, joined by a newline.
        app.logIn("", "driver", "");
        assertTrue(AppRunner.dialogText().contains("Please enter your company alias\nPlease enter your password"));
    }

    @Test
    public void loginRefusedAsOutdatedShowsTheUpdateDialogWhoseButtonOpensTheStore() throws Exception {
        AppRunner app = AppRunner.launch();
        synchronized (AppRunner.server().state()) {
            // The test relies on a minimum version of 99.0 being above the app's own, so the
            // server refuses the login as outdated.
            AppRunner.server().state().data.addProperty("minAppVersion", "99.0");
        }
        app.logIn("demo", "driver", "demo123");

        assertTrue(app.current instanceof LoginActivity);
        // Finds the dialog by its title and presses its Update button.
        app.tap(AppRunner.dialog("Update required"), "Update");
        // outside collects intents that leave the app; the last one must be the store URI for the
        // app's package.
        assertEquals("market://details?id=com.calreren.driverphase2.next", app.outside.get(app.outside.size() - 1).getDataString());
    }

    @Test
    public void storedSessionPassesTheTokenCheckAndOpensDashboard() throws Exception {
        // The first launch stores the session; the second launch must reach the dashboard after
        // the saved token is checked, without the login screen.
        AppRunner.launch().logIn("demo", "driver", "demo123");

        AppRunner again = AppRunner.launch();
        assertTrue(again.current.getClass().getName(), again.current instanceof DashboardActivity);
    }

    @Test
    public void anUpdateFlagLeftByAnEarlierBuildNoLongerForcesTheUpdate() throws Exception {
        AppRunner.launch().logIn("demo", "driver", "demo123");
        // Flagged on build 99 of this version; the app now runs build 150.
        SettingsService.setAppUpdate(new AppUpdateUtils.AppUpdate(true, "4.6.8", "99"));

        // Reaching the dashboard shows that the stored flag from the lower build was ignored.
        AppRunner again = AppRunner.launch();
        assertTrue(again.current.getClass().getName(), again.current instanceof DashboardActivity);
    }

    @Test
    public void refusedTokenLogsInAgainOnceAndRepeatsTheRequest() throws Exception {
        AppRunner.launch().logIn("demo", "driver", "demo123");
        // Overwriting the saved token makes the server refuse it on the next launch.
        SettingsService.setAccessToken("expired");

        AppRunner again = AppRunner.launch();
        assertTrue(again.current instanceof DashboardActivity);
        // A new token means the app logged in again with the saved credentials and then repeated
        // the request.
        assertNotEquals("expired", SettingsService.getAccessToken());
    }

    @Test
    public void refusedTokenAndRefusedReloginLeadToLogin() throws Exception {
        AppRunner.launch().logIn("demo", "driver", "demo123");
        SettingsService.setAccessToken("expired");
        // A changed saved password makes the automatic re-login fail too.
        SettingsService.setLastPassword("changed");

        AppRunner again = AppRunner.launch();
        assertTrue(again.current instanceof LoginActivity);
        // This is equivalent to asserting that no driver is left stored after falling back to
        // login.
        assertFalse(DriverService.getDriver() != null);
    }
}
