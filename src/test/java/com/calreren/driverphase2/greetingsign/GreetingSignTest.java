/*
 * Drives the More menu's greeting-sign flow end to end. It puts trip 5004 into an in-progress
 * state on the server, picks it from the in-progress trip chooser, selects the company-name style
 * and opens it full screen. It then checks which style holder is visible and what the two message
 * lines say.
 */
package com.calreren.driverphase2.greetingsign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import com.calreren.driverphase2.AppRunner;
import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.activities.GreetingSignActivityNew;
import com.calreren.driverphase2.ui.activities.MoreActivity;
import com.calreren.driverphase2.ui.activities.RedesignGreetingSignFullscreenActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GreetingSignTest {

    @Test
    public void chosenStyleIsShownFullScreen() throws Exception {
        // Two trips in progress: the partner trip 5004 needs a greeting sign.
        synchronized (AppRunner.server().state()) {
            // Changing the trip's state under the server state's lock gives two in-progress trips,
            // so the app shows the trip chooser and does not open a single trip directly.
            AppRunner.trip(5004).addProperty("ReservationState", "driver_is_on_the_way");
        }
        AppRunner app = AppRunner.launch().logIn("demo", "driver", "demo123");
        app.tap(R.id.more_item);
        app.settle();
        assertTrue(app.current instanceof MoreActivity);
        app.tap(R.id.greeting_sign_holder);
        app.settle();
        // The chooser dialog appears only when more than one trip is in progress, which the state
        // change above arranges.
        assertTrue(AppRunner.dialogText(), AppRunner.dialogText().contains("Select in progress trip"));
        // The driver picks the partner trip from the in-progress trips.
        app.tapInDialog(AppRunner.dialogText().lines().filter(l -> l.startsWith("240104")).findFirst().get()).settle();
        // The confirmation number of trip 5004 begins with 240104, and the first dialog line with
        // that prefix is tapped.
        assertTrue(app.current instanceof GreetingSignActivityNew);
        assertTrue(app.screenText().contains("Robert Nguyen"));

        // The style is chosen before the fullscreen button, so the fullscreen screen should open
        // in the company-name style.
        app.tap(R.id.company_name_button);
        app.tap(R.id.fullscreen_ripple_button);
        app.settle();

        assertTrue(app.current instanceof RedesignGreetingSignFullscreenActivity);
        // Only one style holder is visible: the company-name holder is shown and the logo holder
        // is gone.
        assertEquals(View.VISIBLE, app.current.findViewById(R.id.company_name_style_holder).getVisibility());
        assertEquals(View.GONE, app.current.findViewById(R.id.logo_style_holder).getVisibility());
        // The top line holds the partner company's name and the bottom line holds the passenger
        // name shown on the previous screen.
        assertEquals("Partner Network", ((TextView) app.current.findViewById(R.id.company_name_style_top_message)).getText().toString());
        assertEquals("Robert Nguyen", ((TextView) app.current.findViewById(R.id.company_name_style_bottom_message)).getText().toString());
    }
}
