/*
 * Tests paying part of the trip's balance by check, a payment type that is not a card. The driver
 * picks the second row of the other payment types, types 2000 into the amount and gives a check
 * reference. No signature is asked for. The test then reads the recorded payment and the trip's
 * live server record to check the type code, reference, amount and the reduced balance.
 */
package com.calreren.driverphase2.payment;

import static com.calreren.driverphase2.payment.PaymentSteps.TRIP;
import static com.calreren.driverphase2.payment.PaymentSteps.click;
import static com.calreren.driverphase2.payment.PaymentSteps.collectPayment;
import static com.calreren.driverphase2.payment.PaymentSteps.payments;
import static com.calreren.driverphase2.payment.PaymentSteps.tapRow;
import static com.calreren.driverphase2.payment.PaymentSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calreren.driverphase2.AppRunner;
import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.activities.payment.PaymentSuccessfulActivity;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherPaymentTypeTest {

    @Test
    public void checkPaysAnotherAmountWithItsNumberAndNoSignature() throws Exception {
        JsonObject trip = AppRunner.trip(TRIP);
        AppRunner app = collectPayment();

        // Row index 1 of the other payment types is Check, as the next assertion shows.
        tapRow(app, R.id.other_payment_types_holder, 1);
        assertTrue(app.screenText(), app.screenText().contains("Check\nTotal trip\n$78.00"));
        // Typing 2000 key by key shows $20.00, so the entered digits are read as cents.
        type(app, R.id.other_amount_edit_text, "2000");
        assertTrue(app.screenText().contains("$20.00"));
        type(app, R.id.reference_check_edit_text, "CHK-5521");
        click(app, R.id.make_payment);

        // The demo company asks for no signature on payments without a card.
        assertTrue(app.current.getClass().getName(), app.current instanceof PaymentSuccessfulActivity);
        List<JsonObject> paid = payments(TRIP);
        assertEquals(1, paid.size());
        JsonObject payment = paid.get(0);
        assertEquals("CHK", payment.get("PaymentTypeCode").getAsString());
        assertEquals("CHK-5521", payment.get("RefCheckNumber").getAsString());
        // IsCcPayment is false for a check, the same flag that no signature being asked for goes
        // with here.
        assertFalse(payment.get("IsCcPayment").getAsBoolean());
        assertEquals(20.0, payment.get("AmountToCharge").getAsDouble(), 0.001);
        // The trip's balance drops by the amount charged: 78.00 − 20.00 = 58.00.
        assertEquals(58.0, trip.get("TripTotalBalance").getAsDouble(), 0.001);
    }
}
