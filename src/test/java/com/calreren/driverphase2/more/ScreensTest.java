/*
 * Opens the edit-profile, schedule and processing-payment screens directly by intent after login,
 * and checks their layouts. It also performs one interaction on each of the first two: opening the
 * photo options and setting a start time. The screen helper collects all text under the activity's
 * content root.
 */
package com.calreren.driverphase2.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.calreren.driverphase2.AppRunner;
import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.activities.EditProfileActivity;
import com.calreren.driverphase2.ui.activities.ScheduleActivity;
import com.calreren.driverphase2.ui.activities.payment.ProcessingPaymentActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void editProfileScheduleAndProcessingPaymentOpenWithTheirLayouts() throws Exception {
        AppRunner app = AppRunner.launch().logIn("demo", "driver", "demo123");
        // The name extra prefills the name field, so the screen is opened directly instead of
        // through the profile.
        app.start(new Intent(app.current, EditProfileActivity.class)
                .putExtra(EditProfileActivity.DRIVER_NAME_RESULT, "Dana Whitfield"));
        assertEquals("Dana Whitfield", ((EditText) app.current.findViewById(R.id.name_edit_text)).getText().toString());
        // startsWith also checks order: the photo options come before the name field.
        assertTrue(screen(app).startsWith("Edit profile\nEdit photo\nTake new photo\nChoose from gallery\nName\nDana Whitfield\nPhone"));
        app.tapOnScreen("Edit photo");
        // Tapping Edit photo shows the edit_alert_dilaog panel.
        assertEquals(View.VISIBLE, app.current.findViewById(R.id.edit_alert_dilaog).getVisibility());

        app.start(new Intent(app.current, ScheduleActivity.class));
        assertTrue(screen(app).startsWith("Time off\nDay"));
        // Hour, minute and AM/PM are picked in that order, then confirmed; the result is 7:30 PM.
        app.tapOnScreen("From").tapOnScreen("7").tapOnScreen("30").tapOnScreen("PM").tapOnScreen("Set time");
        assertEquals("7:30 PM", ((TextView) app.current.findViewById(R.id.today_start_time_text_view)).getText().toString());

        app.start(new Intent(app.current, ProcessingPaymentActivity.class));
        // The whole text is compared exactly, so any extra text on this screen fails the test.
        assertEquals("Payment\nProcessing payment…\n", screen(app));
    }

    private static String screen(AppRunner app) {
        return AppRunner.texts(app.current.findViewById(android.R.id.content));
    }
}
