/*
 * Tests the ride-now offer screen that opens when a RideNow push reaches the logged-in driver on
 * the Dashboard. The offer helper builds the push from a trip id, a response time and an
 * expiration that many seconds ahead. The tests then move the main looper's clock with wait()
 * rather than sleeping. They cover accepting an offer, rejecting one, an offer the server no
 * longer has, and the countdown running out.
 */
package com.calreren.driverphase2.offer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import com.calreren.driverphase2.AppRunner;
import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.activities.DashboardActivity;
import com.calreren.driverphase2.ui.activities.RedesignDirectOfferActivity;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Ride-now offers (dispatch.json's rideNowOffers: 8001 is awarded to whoever accepts it, 8002 is not). */
@RunWith(RobolectricTestRunner.class)
public class DirectOfferTest {

    /** Sam, who accepts ride-now requests, on the Dashboard; a RideNow push for the offer, expiring in that many seconds. */
    private static AppRunner offer(long idTrip, long timeToRespond, long expiresIn) throws Exception {
        // The device's part: raw/asap plays (Robolectric's MediaPlayer knows no media by itself).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AppRunner app = AppRunner.launch().logIn("metro", "sam", "metro456");
        assertTrue(app.current instanceof DashboardActivity);
        // The Z pattern writes a numeric zone offset. Adding expiresIn seconds to now sets the
        // offer's end; for example, 120 puts it two minutes ahead.
        String expiration = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
                .format(new Date(System.currentTimeMillis() + expiresIn * 1000));
        return app.push("PnType", "RideNow", "IdTrip", Long.toString(idTrip),
                "TimeToRespond", Long.toString(timeToRespond), "ExpirationTime", expiration);
    }

    private static String timer(AppRunner app) {
        // The label holds zero-padded mm:ss text, so two readings compare correctly as strings.
        return ((TextView) app.current.findViewById(R.id.timer_time_text)).getText().toString();
    }

    private static void wait(int seconds) throws Exception {
        // idleFor advances the main looper's clock and runs every task due within that span, so
        // countdown ticks and delayed checks fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void anAcceptedOfferIsTheDriversTripAfterTheAwardCheck() throws Exception {
        AppRunner app = offer(8001, 60, 120);

        assertTrue(app.current instanceof RedesignDirectOfferActivity);
        String shown = app.screenText();
        for (String s : new String[]{"#8001", "Nora Hale", "310 Beacon Street, Boston, MA", "Seaport Tower, 200 Seaport Blvd, Boston, MA"}) {
            assertTrue(s + " in\n" + shown, shown.contains(s));
        }
        String before = timer(app);
        // With 60 seconds to respond and 120 left before expiry, the countdown starts from the
        // shorter, 60, and shows 00:5x once a tick has passed.
        assertTrue(before, before.matches("00:5\\d"));
        wait(2);
        assertTrue(timer(app).compareTo(before) < 0);

        app.tap(R.id.accept_button_holder);
        app.settle();
        // The answer reaches the fake server at once, before the app learns whether it was awarded
        // the trip.
        assertEquals("accepted", AppRunner.server().state().offerAnswers.get(8001L));
        // Thirty idle seconds cover the wait before the app asks about the award; the trip then
        // carries driver id 201 and the Dashboard shows "Offer assign".
        wait(30);
        app.settle();

        assertTrue(app.current instanceof DashboardActivity);
        assertEquals("Offer assign", ShadowToast.getTextOfLatestToast());
        JsonObject trip = AppRunner.trip(8001);
        assertEquals(201, trip.get("IdDriver").getAsLong());
        assertEquals("accepted", trip.get("ReservationState").getAsString());
    }

    @Test
    public void aRejectedOfferCloses() throws Exception {
        AppRunner app = offer(8002, 45, 120);
        RedesignDirectOfferActivity screen = (RedesignDirectOfferActivity) app.current;

        app.tap(R.id.reject_button_holder);
        app.settle();

        assertEquals("rejected", AppRunner.server().state().offerAnswers.get(8002L));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anOfferAlreadyGoneClosesWithTheServersMessage() throws Exception {
        // Trip 8099 is not among the offers, so the server's reply is shown in a dialog, and the
        // screen stays open until OK is tapped.
        AppRunner app = offer(8099, 60, 120);
        RedesignDirectOfferActivity screen = (RedesignDirectOfferActivity) app.current;

        assertTrue(AppRunner.dialogText(), AppRunner.dialogText().contains("This ride-now offer is no longer available"));
        assertFalse(screen.isFinishing());
        app.tapInDialog("OK");

        assertTrue(screen.isFinishing());
    }

    @Test
    public void theCountdownIsTheShorterOfTheTimeToRespondAndTheTimeLeftAndEndsTheOffer() throws Exception {
        // Here expiry, 20 seconds, is shorter than the 60 to respond, so the countdown starts from
        // 20 and reads 00:1x.
        AppRunner app = offer(8001, 60, 20);
        RedesignDirectOfferActivity screen = (RedesignDirectOfferActivity) app.current;
        assertTrue(timer(app), timer(app).matches("00:1\\d"));

        wait(20);
        assertEquals("Offer expired", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        // An expiration of "now" has passed by the time the push is handled, so no offer screen
        // opens and the Dashboard stays current.
        app.back().push("PnType", "RideNow", "IdTrip", "8001", "TimeToRespond", "60",
                "ExpirationTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(new Date()));
        assertTrue(app.current instanceof DashboardActivity);
    }
}
