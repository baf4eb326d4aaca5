/*
 * Tests paying the trip with a stored card, where the demo company asks for a signature. The first
 * test pays the full $78.00 with the first card. It checks that the payment and the signature
 * attachment tied to its IdPayment are stored, and that Done leads back to the Dashboard. The
 * second shows that Done does nothing until the pad holds a stroke, and that clearing the pad
 * undoes one. The third pays with a second card the server declines and returns to the payment
 * methods.
 */
package com.calreren.driverphase2.payment;

import static com.calreren.driverphase2.payment.PaymentSteps.TRIP;
import static com.calreren.driverphase2.payment.PaymentSteps.click;
import static com.calreren.driverphase2.payment.PaymentSteps.collectPayment;
import static com.calreren.driverphase2.payment.PaymentSteps.payments;
import static com.calreren.driverphase2.payment.PaymentSteps.sign;
import static com.calreren.driverphase2.payment.PaymentSteps.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calreren.driverphase2.AppRunner;
import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.activities.DashboardActivity;
import com.calreren.driverphase2.ui.activities.payment.PaymentDeclinedActivity;
import com.calreren.driverphase2.ui.activities.payment.PaymentSignatureActivity;
import com.calreren.driverphase2.ui.activities.payment.PaymentSuccessfulActivity;
import com.calreren.driverphase2.ui.activities.payment.SelectPaymentMethodActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedCardPaymentTest {

    @Test
    public void savedCardPaysTheTotalAfterTheSignatureThenBackToDashboard() throws Exception {
        JsonObject trip = AppRunner.trip(TRIP);
        AppRunner app = collectPayment();
        String methods = app.screenText();
        // Cash is matched with its trailing newline so the check is for a row reading exactly
        // "Cash".
        assertTrue(methods, methods.contains("Visa 4242") && methods.contains("Cash\n") && methods.contains("Voucher"));

        tapRow(app, R.id.credit_cards_holder, 0);
        assertTrue(app.screenText().contains("Visa 4242\nTotal trip\n$78.00"));
        click(app, R.id.make_payment);
        // The demo company asks for a signature on stored cards.
        assertTrue(app.current instanceof PaymentSignatureActivity);
        assertTrue(app.screenText().contains("Total: $78.00"));
        sign(app);
        click(app, R.id.done_button);

        assertTrue(app.current instanceof PaymentSuccessfulActivity);
        assertTrue(app.screenText().contains("Payment successful"));
        List<JsonObject> paid = payments(TRIP);
        assertEquals(1, paid.size());
        JsonObject payment = paid.get(0);
        // 7101 is the server's id for the stored Visa 4242 picked at row 0.
        assertEquals(7101, payment.getAsJsonObject("CreditCard").get("Id").getAsLong());
        assertEquals(78.0, payment.get("AmountToCharge").getAsDouble(), 0.001);
        assertEquals("Paid", trip.get("PaymentStatus").getAsString());
        // The signature counts as stored only if an attachment has category signature_of_payment
        // and a ReferenceId equal to this payment's IdPayment.
        boolean signatureStored = false;
        for (JsonElement a : trip.getAsJsonArray("Attachments")) {
            JsonObject attachment = a.getAsJsonObject();
            signatureStored |= attachment.get("Category").getAsString().equals("signature_of_payment")
                    && attachment.get("ReferenceId").getAsLong() == payment.get("IdPayment").getAsLong();
        }
        assertTrue(trip.getAsJsonArray("Attachments").toString(), signatureStored);

        // A second Done, now on the success screen, returns to the Dashboard.
        click(app, R.id.done_button);
        assertTrue(app.current instanceof DashboardActivity);
    }

    @Test
    public void doneIgnoresATapUntilThePassengerSigns() throws Exception {
        AppRunner app = collectPayment();
        tapRow(app, R.id.credit_cards_holder, 0);
        click(app, R.id.make_payment);

        // Before any stroke, Done leaves the signature screen in place, and no payment is sent.
        click(app, R.id.done_button);
        assertTrue(app.current instanceof PaymentSignatureActivity);
        assertTrue(payments(TRIP).isEmpty());

        // Clearing the pad takes the signature back.
        sign(app);
        // Clearing after a stroke returns the pad to unsigned, so the next Done is ignored as
        // well.
        click(app, R.id.clear_signature_btn);
        click(app, R.id.done_button);
        assertTrue(app.current instanceof PaymentSignatureActivity);
        assertTrue(payments(TRIP).isEmpty());

        sign(app);
        click(app, R.id.done_button);
        assertTrue(app.current instanceof PaymentSuccessfulActivity);
    }

    @Test
    public void declinedCardShowsTheServersMessageAndLeadsBackToTheMethods() throws Exception {
        AppRunner app = collectPayment();

        // The toggle shows more stored cards, making row 1 the MasterCard 0341.
        click(app, R.id.toggle_cards_button);
        tapRow(app, R.id.credit_cards_holder, 1);
        assertTrue(app.screenText().contains("MasterCard 0341"));
        click(app, R.id.make_payment);
        sign(app);
        click(app, R.id.done_button);

        assertTrue(app.current instanceof PaymentDeclinedActivity);
        assertTrue(app.screenText(), app.screenText().contains("Payment declined\nCard declined: insufficient funds"));
        // A declined charge records no payment and leaves the $78.00 balance untouched.
        assertTrue(payments(TRIP).isEmpty());
        assertEquals(78.0, AppRunner.trip(TRIP).get("TripTotalBalance").getAsDouble(), 0.001);

        click(app, R.id.back_to_payment_button);
        assertTrue(app.current instanceof SelectPaymentMethodActivity);
        // Back on the methods either card may be the one shown, so both are accepted.
        assertTrue(app.screenText().contains("MasterCard 0341") || app.screenText().contains("Visa 4242"));
    }
}
