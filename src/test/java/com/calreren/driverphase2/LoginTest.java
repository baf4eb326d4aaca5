package com.calreren.driverphase2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calreren.driverphase2.services.SettingsService;
import com.calreren.driverphase2.ui.activities.DashboardActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void loginFetchesProfileAndCarsThenOpensDashboard() throws Exception {
        AppRunner app = AppRunner.launch().logIn("demo", "driver", "demo123");

        assertTrue(app.current.getClass().getName(), app.current instanceof DashboardActivity);
        assertEquals("demo", SettingsService.getLastCompanyName());
    }
}
