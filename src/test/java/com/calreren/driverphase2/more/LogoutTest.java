/*
 * Checks logout from the More screen. A confirmed logout ends the server session, clears the
 * cached driver and car, and shows the login screen. Declining keeps the user on More. A confirmed
 * logout while a trip is in progress is refused, keeping both the server session and the local
 * profile.
 */
package com.calreren.driverphase2.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calreren.driverphase2.AppRunner;
import com.calreren.driverphase2.R;
import com.calreren.driverphase2.services.DriverService;
import com.calreren.driverphase2.services.SettingsService;
import com.calreren.driverphase2.ui.activities.LoginActivity;
import com.calreren.driverphase2.ui.activities.MoreActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void confirmedLogoutEndsTheServersSessionClearsLocalDataAndShowsLogin() throws Exception {
        AppRunner app = MoreScreen.open("demo", "jordan", "jordan789");
        // The token is captured before logout, since afterwards it can no longer be read from
        // settings.
        String token = SettingsService.getAccessToken();
        app.tap(R.id.log_out_holder).settle();

        assertTrue(AppRunner.dialogText(), AppRunner.dialogText().contains("Confirm logout"));
        app.tapInDialog("Yes").settle();

        assertTrue(app.current.getClass().getName(), app.current instanceof LoginActivity);
        synchronized (AppRunner.server().state()) {
            // The server's session map no longer holds the old token.
            assertFalse(AppRunner.server().state().sessions.containsKey(token));
        }
        // Both the driver and the car are cleared from DriverService.
        assertNull(DriverService.getDriver());
        assertNull(DriverService.getCar());
    }

    @Test
    public void logoutIsRefusedWhileATripIsInProgressAndDeclinedLogoutStays() throws Exception {
        // This driver has a trip in progress, which makes the confirmed logout below fail.
        AppRunner app = MoreScreen.open("demo", "driver", "demo123");
        String token = SettingsService.getAccessToken();
        app.tap(R.id.log_out_holder).settle().tapInDialog("No").settle();
        assertTrue(app.current instanceof MoreActivity);

        // After a Yes, the app refuses and shows an explanation instead of logging out.
        app.tap(R.id.log_out_holder).settle().tapInDialog("Yes").settle();
        assertTrue(AppRunner.dialogText(), AppRunner.dialogText().contains("You can't log out while a trip is in progress."));
        app.tapInDialog("OK").settle();

        assertTrue(app.current instanceof MoreActivity);
        synchronized (AppRunner.server().state()) {
            // The session is still open on the server and the profile is still cached locally.
            assertTrue(AppRunner.server().state().sessions.containsKey(token));
        }
        assertEquals("Dana", DriverService.getDriverProfile().firstName);
    }
}
