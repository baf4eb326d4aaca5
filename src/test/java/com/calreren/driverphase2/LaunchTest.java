/*
 * Checks that a launch with no saved session settles on the login screen, and that its company,
 * username and password inputs show their hint labels.
 */
package com.calreren.driverphase2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.calreren.driverphase2.ui.activities.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherWithoutSessionSettlesOnLogin() throws Exception {
        AppRunner app = AppRunner.launch();

        assertTrue(app.current instanceof LoginActivity);
        assertEquals("Company", label(app, R.id.coid_input_view));
        assertEquals("Username", label(app, R.id.username_input_view));
        assertEquals("Password", label(app, R.id.password_input_view));
    }

    /**
     * Reads the hint text view nested inside the given input view; if either lookup finds nothing,
     * the chained call throws NullPointerException instead of failing an assertion.
     */
    private static String label(AppRunner app, int inputId) {
        return ((TextView) app.current.findViewById(inputId).findViewById(R.id.hint_text_view)).getText().toString();
    }
}
