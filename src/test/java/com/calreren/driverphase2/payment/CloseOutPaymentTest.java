/*
 * Checks that closing out a trip which still owes money leads straight into payment of its whole
 * balance. The test sets the server's trip 5006 to driver_is_closing_job before logging in, then
 * submits the close-out page from the trip's status. It then pays with the first stored card and a
 * signature. Afterwards it reads the trip's live server record and payments() to see the close-out
 * state, the single $78.00 charge and the Paid status.
 */
package com.calreren.driverphase2.payment;

import static com.calreren.driverphase2.payment.PaymentSteps.TRIP;
import static com.calreren.driverphase2.payment.PaymentSteps.click;
import static com.calreren.driverphase2.payment.PaymentSteps.payments;
import static com.calreren.driverphase2.payment.PaymentSteps.sign;
import static com.calreren.driverphase2.payment.PaymentSteps.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calreren.driverphase2.AppRunner;
import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.activities.payment.PaymentSuccessfulActivity;
import com.calreren.driverphase2.ui.activities.payment.SelectPaymentMethodActivity;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CloseOutPaymentTest {

    @Test
    public void closeOutOfATripThatMustBePaidLeadsToPaymentOfTheWholeBalance() throws Exception {
        JsonObject trip = AppRunner.trip(TRIP);
        // The state object is locked, as payments() also does, while the trip record the server
        // hands out is changed.
        synchronized (AppRunner.server().state()) {
            trip.addProperty("ReservationState", "driver_is_closing_job");
        }
        AppRunner app = AppRunner.launch().logIn("demo", "driver", "demo123");
        app.openTrip("240106");
        // The status of a trip being closed opens the close-out page; saving it closes the trip out.
        click(app, R.id.status_holder);
        click(app, R.id.submit_button_holder);

        assertTrue(app.current.getClass().getName(), app.current instanceof SelectPaymentMethodActivity);
        // The trip is the server's own record, so this sees the state the submit wrote.
        assertEquals("closed_by_driver", trip.get("ReservationState").getAsString());
        tapRow(app, R.id.credit_cards_holder, 0);
        // On close-out the whole balance is charged: no other amount.
        assertFalse(app.current.findViewById(R.id.other_amount_radio_button).isEnabled());
        click(app, R.id.make_payment);
        sign(app);
        click(app, R.id.done_button);

        assertTrue(app.current instanceof PaymentSuccessfulActivity);
        List<JsonObject> paid = payments(TRIP);
        assertEquals(1, paid.size());
        // One charge of exactly the $78.00 balance; the disabled radio button leaves no partial
        // amount possible.
        assertEquals(78.0, paid.get(0).get("AmountToCharge").getAsDouble(), 0.001);
        assertEquals("Paid", trip.get("PaymentStatus").getAsString());
    }
}
