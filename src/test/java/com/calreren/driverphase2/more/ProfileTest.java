/*
 * Checks the profile screen, reached from More, against server data. The name, phone and company
 * are compared with literals. Vehicle type, car code and plate are compared with the car found
 * through the driver's IdCar. The photo is checked for having been downloaded and scaled to the
 * view. A second test opens the profile from the dashboard header.
 */
package com.calreren.driverphase2.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;
import com.calreren.driverphase2.AppRunner;
import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.activities.ProfileActivity;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void profileShowsTheDriversNamePhonePhotoCompanyAndCarFromTheServer() throws Exception {
        // The account row on More leads to the profile screen.
        AppRunner app = MoreScreen.open("demo", "driver", "demo123").tap(R.id.account_holder).settle();

        assertTrue(app.current instanceof ProfileActivity);
        assertEquals("Dana Whitfield", text(app, R.id.profile_name));
        assertEquals("+15550120101", text(app, R.id.profile_phone_number));
        assertEquals("Harbor Line Chauffeurs", text(app, R.id.profile_company_name));
        JsonObject car;
        synchronized (AppRunner.server().state()) {
            // The car is found by the driver's IdCar, so the check follows whichever car the
            // server assigns.
            car = AppRunner.server().state().car(AppRunner.server().state().driver(101).get("IdCar").getAsLong());
        }
        assertEquals(car.get("CarType").getAsString(), text(app, R.id.profile_vehicle_type));
        assertEquals(car.get("CarCode").getAsString(), text(app, R.id.profile_car_code));
        assertEquals(car.get("PlateNumber").getAsString(), text(app, R.id.profile_car_license_plate));
        // The portrait the server names, downloaded and fitted to the view (the placeholder is 24 px).
        ImageView photo = app.current.findViewById(R.id.profile_image_view);
        // A bitmap as wide as the image view shows that the downloaded portrait was scaled to the
        // view.
        assertEquals(photo.getWidth(), ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void theDashboardHeadersPhotoAndGreetingOpenProfile() throws Exception {
        AppRunner app = AppRunner.launch().logIn("demo", "driver", "demo123");
        // The header hitbox covering photo and greeting opens the profile.
        app.tap(R.id.open_profile_hitbox).settle();

        assertTrue(app.current instanceof ProfileActivity);
    }

    /**
     * Throws ClassCastException if the view is not a TextView and NullPointerException if the id
     * is absent from the layout.
     */
    static String text(AppRunner app, int id) {
        return ((TextView) app.current.findViewById(id)).getText().toString();
    }
}
