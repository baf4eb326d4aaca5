/*
 * Exercises the trip update page against the dispatch server's state. It covers saving times, wait
 * time, charges, mileage, notes and a driver-added stop; uploading a described photo and a terms
 * signature; a save the server refuses; and a close-out that ends the trip. Each test sets the
 * trip's starting state under a lock on the server state, opens the page through the app, and
 * checks the stored JSON afterwards. The helpers keys(), type(), sign() and jpeg() feed the views
 * input the way a user or a picker would.
 */
package com.calreren.driverphase2.updatejob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import com.calreren.driverphase2.AppRunner;
import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.activities.AddAttachmentActivity;
import com.calreren.driverphase2.ui.activities.JobDetailsActivity;
import com.calreren.driverphase2.ui.activities.SignatureActivity;
import com.calreren.driverphase2.ui.activities.SelectLocationActivity;
import com.calreren.driverphase2.ui.activities.UpdateJobActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.ByteArrayInputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateJobTest {

    @Test
    public void updateStoresTimesWaitCostsMileageNotesAndStops() throws Exception {
        JsonObject trip = AppRunner.trip(5006);
        // DaApi.startWait lets a wait begin from driver_is_at_pickup. Dropping 5006's wait record
        // makes DaApi.wait() create an empty one, so exactly one wait period is counted at the
        // end.
        synchronized (AppRunner.server().state()) {
            trip.addProperty("ReservationState", "driver_is_at_pickup");
            AppRunner.server().state().waitTimes.remove(5006L);
        }
        AppRunner app = openUpdateJob();

        // Garage out at 07:05, picked in the time dialog.
        app.tap(app.current.findViewById(R.id.gar_out).findViewById(R.id.edit_text));
        // Tapping the garage-out field opens a TimePickerDialog. Setting 7:05 and pressing its
        // positive button is what later reaches the server as "07:05".
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 5);
        app.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // Wait time started and stopped.
        app.tap(R.id.start_button_holder);
        app.settle();
        assertTrue(AppRunner.server().state().waitTimes.get(5006L).get("OpenWaitTime").getAsBoolean());
        app.tap(R.id.start_button_holder);
        app.settle();
        // Costs typed key by key (the price field fills from the cents up), mileage and notes.
        keys(app.current.findViewById(R.id.tolls).findViewById(R.id.edit_text), "1250");
        type(app.current.findViewById(R.id.misc_fee_1), R.id.editable_title, "Car wash");
        keys(app.current.findViewById(R.id.misc_fee_1).findViewById(R.id.edit_text), "800");
        type(app.current.findViewById(R.id.mileage_out), R.id.edit_text, "12000");
        type(app.current.findViewById(R.id.mileage_in), R.id.edit_text, "12045");
        type(app.current, R.id.notes_edit_text, "Passenger asked to stop at a pharmacy");
        // An extra stop found with the address search.
        app.tap(R.id.add_stop);
        app.settle();
        assertTrue(app.current instanceof SelectLocationActivity);
        type(app.current, R.id.search_edit_text, "Beacon");
        ListView results = app.current.findViewById(R.id.select_list);
        // The results are not there right after typing, so the test settles until the list has at
        // least one row before tapping the first.
        app.settleUntil(() -> results.getChildCount() > 0);
        app.tap(results.getChildAt(0));
        app.settle();
        assertTrue(app.screenText().contains("310 Beacon Street, Boston, MA, USA"));

        app.tap(R.id.submit_button_holder);
        app.settle();

        assertTrue(app.current instanceof JobDetailsActivity);
        JsonObject times = trip.getAsJsonObject("TripTimes");
        assertEquals("07:05", times.get("TripGarageTimeOut").getAsString());
        // The one entry was added by DaApi.closeWait when the second tap stopped the wait. It
        // holds the start, the stop and the duration in seconds.
        assertEquals(1, AppRunner.server().state().waitTimes.get(5006L).getAsJsonArray("WaitTimes").size());
        JsonObject charges = trip.getAsJsonObject("TripCharges");
        assertEquals(12.5, charges.get("Tolls").getAsDouble(), 0.001);
        assertEquals("Car wash", charges.get("Misc1Descr").getAsString());
        assertEquals(8, charges.get("Misc1").getAsDouble(), 0.001);
        JsonObject miles = trip.getAsJsonObject("TripMiscellaneous");
        assertEquals("12000", miles.get("MillesOut").getAsString());
        assertEquals("12045", miles.get("MillesIn").getAsString());
        assertEquals("Passenger asked to stop at a pharmacy", trip.get("TripDriverNotes").getAsString());
        assertTrue(trip.get("TripRoutings").toString().contains("310 Beacon Street, Boston, MA, USA"));
        // The state is back at driver_is_at_pickup because closeWait restores StateBefore, which
        // was saved when the wait started.
        assertEquals("driver_is_at_pickup", trip.get("ReservationState").getAsString());
    }

    @Test
    public void photoNeedsADescriptionAndIsStoredWithTheTermsSignature() throws Exception {
        JsonObject trip = AppRunner.trip(5006);
        synchronized (AppRunner.server().state()) {
            trip.addProperty("ReservationState", "driving_passenger");
            // Removing Attachments makes DaApi.attachments create an empty array on first use, so
            // the counts 0 and 2 below cover only this test's uploads.
            trip.remove("Attachments");
        }
        AppRunner app = openUpdateJob();

        // A photo from the gallery.
        app.tap(R.id.attach_file_button);
        app.tapInDialog("Choose from gallery").settle();
        assertTrue(app.current instanceof AddAttachmentActivity);
        Uri photo = Uri.parse("content://media/external/images/media/42");
        // The content resolver is given JPEG bytes for the picked URI. The activity then receives
        // the result a gallery ACTION_PICK would return, carrying that URI.
        shadowOf(app.current.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(jpeg()));
        shadowOf(app.current).receiveResult(new Intent(Intent.ACTION_PICK).setType("image/*"), Activity.RESULT_OK, new Intent().setData(photo));
        app.settle();
        // Without a description it is refused.
        app.tap(R.id.upload_btn);
        app.settle();
        assertEquals("Description error", ShadowToast.getTextOfLatestToast());
        // DaApi.upload does not check Description, so the empty list shows the app itself held
        // this upload back.
        assertEquals(0, trip.getAsJsonArray("Attachments").size());
        type(app.current, R.id.filename_input, "Luggage tag");
        app.tap(R.id.upload_btn);
        app.settle();
        assertTrue(app.current instanceof UpdateJobActivity);
        assertTrue(app.screenText().contains("Luggage tag"));

        // The passenger reads the terms and signs.
        app.tap(R.id.get_signature_button);
        app.settle();
        assertTrue(app.current instanceof SignatureActivity);
        app.tap(R.id.signature_note);
        app.settle();
        // The note shows the company's Terms, the same text DaApi.terms returns for a trip.
        assertTrue(app.screenText().contains(AppRunner.server().state().company("demo").get("Terms").getAsString()));
        app.tap(R.id.close_btn);
        app.settle();
        sign(app.current.findViewById(R.id.signature_pad));
        app.tap(R.id.agree_btn);
        app.settle();

        assertTrue(app.current instanceof UpdateJobActivity);
        JsonArray stored = trip.getAsJsonArray("Attachments");
        // DaApi.upload appends each attachment in turn, so the photo (category image) comes first
        // and the terms signature second.
        assertEquals(2, stored.size());
        assertEquals("image", stored.get(0).getAsJsonObject().get("Category").getAsString());
        assertEquals("Luggage tag", stored.get(0).getAsJsonObject().get("Description").getAsString());
        assertEquals("signature_of_terms", stored.get(1).getAsJsonObject().get("Category").getAsString());
    }

    @Test
    public void anUpdateTheServerRefusesShowsItsMessageAndKeepsThePage() throws Exception {
        JsonObject trip = AppRunner.trip(5006);
        AppRunner app = openUpdateJob();
        type(app.current, R.id.notes_edit_text, "Running late");
        // Meanwhile dispatch cancels the trip.
        synchronized (AppRunner.server().state()) {
            trip.addProperty("ReservationState", "cancelled");
        }
        // "cancelled" is in neither IN_PROGRESS nor COMPLETED. DaApi.closeoutUpdate therefore
        // fails in need() with the message checked below, before writing anything, which is why
        // the notes stay unchanged.
        app.tap(R.id.submit_button_holder);
        app.settle();

        assertTrue(AppRunner.dialogText(), AppRunner.dialogText().contains("Trip #240106 cannot be closed out while it is cancelled"));
        assertTrue(app.current instanceof UpdateJobActivity);
        assertTrue(!"Running late".equals(trip.get("TripDriverNotes").getAsString()));
    }

    @Test
    public void closeOutEndsTheTrip() throws Exception {
        JsonObject trip = AppRunner.trip(6001);
        synchronized (AppRunner.server().state()) {
            // driver_is_closing_job makes DaApi.closeoutUpdate close the trip on save. It ends any
            // open wait and sets closed_by_driver with the description Done.
            trip.addProperty("ReservationState", "driver_is_closing_job");
            trip.addProperty("TripPUDate", java.time.LocalDate.now().toString());
        }
        AppRunner app = AppRunner.launch().logIn("metro", "sam", "metro456");
        app.openTrip("250301");

        // The trip is being closed: its status opens the close-out page.
        app.tap(R.id.status_holder);
        app.settle();
        assertTrue(app.current instanceof UpdateJobActivity);
        // Keyed "1500" fills from the cents up to 15.00, stored as Parking 15.
        keys(app.current.findViewById(R.id.parking).findViewById(R.id.edit_text), "1500");
        app.tap(R.id.submit_button_holder);
        app.settle();
        // Collecting a payment is offered; the driver closes without it.
        assertTrue(AppRunner.dialogText().contains("Confirm collect payment"));
        // The close-out itself happens in DaApi.closeoutUpdate when the page is submitted.
        // Cancelling the payment prompt and going back only leaves the payment out.
        app.tapInDialog("Cancel").back();

        assertEquals("closed_by_driver", trip.get("ReservationState").getAsString());
        assertEquals(15, trip.getAsJsonObject("TripCharges").get("Parking").getAsDouble(), 0.001);
        assertTrue(app.current instanceof JobDetailsActivity);
        assertTrue(app.screenText().contains("Current status\nDone"));
    }

    /**
     * Encodes an all-black 64 by 48 RGB image as JPEG through ImageIO, so the picked URI yields
     * real image bytes.
     */
    private static byte[] jpeg() throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /**
     * Draws one stroke so the pad has a line to save. It sends a down at (20,20), then ten moves
     * 16 ms apart, each 10 px right and 5 px down, ending at (120,70), and finally an up there 200
     * ms after the down.
     */
    private static void sign(View pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 10; i++) pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 20 + i * 10, 20 + i * 5, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 120, 70, 0));
    }

    /**
     * Logs in as demo, opens trip 240106 and taps its edit button; the tests rely on this landing
     * on UpdateJobActivity.
     */
    private static AppRunner openUpdateJob() throws Exception {
        AppRunner app = AppRunner.launch().logIn("demo", "driver", "demo123");
        app.openTrip("240106");
        app.tap(R.id.job_details_edit);
        app.settle();
        assertTrue(app.current instanceof UpdateJobActivity);
        return app;
    }

    private static void keys(View editText, String keys) {
        // Appends one character at a time to the Editable, so watchers on the field see each
        // keystroke as typing would, not one whole replacement.
        for (char key : keys.toCharArray()) ((EditText) editText).getText().append(key);
    }

    private static void type(Object in, int editId, String text) {
        // Takes either a view to search within or an activity, whose decor view is searched, so
        // the same helper serves compound fields and whole screens.
        View root = in instanceof View ? (View) in : ((android.app.Activity) in).getWindow().getDecorView();
        ((EditText) root.findViewById(editId)).setText(text);
    }
}
