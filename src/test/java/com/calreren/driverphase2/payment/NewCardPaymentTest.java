/*
 * Tests paying the $78.00 trip with a card typed into the new card form. fillNewCard opens the
 * form from the payment methods and types a name, number, expiry, security code and postal code
 * key by key. One test adds a billing address, signs and checks every field of the card the server
 * recorded. The other types a number that fails the Luhn check and expects a refusal with no
 * payment.
 */
package com.calreren.driverphase2.payment;

import static com.calreren.driverphase2.payment.PaymentSteps.TRIP;
import static com.calreren.driverphase2.payment.PaymentSteps.click;
import static com.calreren.driverphase2.payment.PaymentSteps.collectPayment;
import static com.calreren.driverphase2.payment.PaymentSteps.payments;
import static com.calreren.driverphase2.payment.PaymentSteps.pick;
import static com.calreren.driverphase2.payment.PaymentSteps.sign;
import static com.calreren.driverphase2.payment.PaymentSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calreren.driverphase2.AppRunner;
import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.activities.payment.AddCreditCardActivity;
import com.calreren.driverphase2.ui.activities.payment.PaymentSignatureActivity;
import com.calreren.driverphase2.ui.activities.payment.PaymentSuccessfulActivity;
import com.google.gson.JsonObject;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewCardPaymentTest {
    /**
     * The expiry is always December, three years after the current year, with two digits. A year
     * ending in 97 gives (97 + 3) % 100 = 0, padded to "12/00".
     */
    private static final String EXPIRY = String.format("12/%02d", (Calendar.getInstance().get(Calendar.YEAR) + 3) % 100);

    @Test
    public void newCardWithBillingAddressPaysTheTrip() throws Exception {
        AppRunner app = fillNewCard("4111111111111111");
        // The number is shown in groups of four, above the expiry it was given.
        assertTrue(app.screenText(), app.screenText().contains("4111 1111 1111 1111\nValid through\n" + EXPIRY));
        type(app, R.id.address_line1, "1 King St W");
        type(app, R.id.city_payment_view, "Toronto");
        click(app, R.id.country_payment_view);
        pick(app, "Canada");
        click(app, R.id.state_payment_view);
        pick(app, "Alberta");
        // Picked names show with their codes, which the recorded card later carries as CountryCode
        // CA and StateCode AB.
        assertTrue(app.screenText(), app.screenText().contains("Canada (CA)\nAlberta (AB)"));
        click(app, R.id.use_card_button_view);

        // The chosen card is named by its brand and last four digits against the full trip total.
        assertTrue(app.screenText().contains("Visa 1111\nTotal trip\n$78.00"));
        click(app, R.id.make_payment);
        // A card typed in asks for the signature too.
        assertTrue(app.current instanceof PaymentSignatureActivity);
        sign(app);
        click(app, R.id.done_button);

        assertTrue(app.current instanceof PaymentSuccessfulActivity);
        List<JsonObject> paid = payments(TRIP);
        assertEquals(1, paid.size());
        JsonObject card = paid.get(0).getAsJsonObject("CreditCard");
        // A card typed in reaches the server with Id 0, while a stored card keeps its own id.
        assertEquals(0, card.get("Id").getAsLong());
        assertEquals("4111111111111111", card.get("Number").getAsString());
        // The type code VI is derived from the number, since the form takes no card type.
        assertEquals("VI", card.get("Type").getAsString());
        assertEquals(EXPIRY, card.get("ExpDate").getAsString());
        assertEquals("123", card.get("Cvc").getAsString());
        assertEquals("Rosa Diaz", card.get("Name").getAsString());
        assertEquals("M5V 2T6", card.get("Zip").getAsString());
        assertEquals("1 King St W", card.get("AddressLine1").getAsString());
        assertEquals("Toronto", card.get("City").getAsString());
        assertEquals("CA", card.get("CountryCode").getAsString());
        assertEquals("AB", card.get("StateCode").getAsString());
    }

    @Test
    public void cardNumberFailingTheChecksIsRefused() throws Exception {
        // Visa's pattern, but the Luhn check fails.
        AppRunner app = fillNewCard("4111111111111112");
        click(app, R.id.use_card_button_view);

        // A refused number keeps the form open with the dialog, and nothing is charged.
        assertTrue(app.current instanceof AddCreditCardActivity);
        assertTrue(AppRunner.dialogText(), AppRunner.dialogText().contains("Please enter valid card number"));
        assertTrue(payments(TRIP).isEmpty());
    }

    /** Opens the new card form from the payment methods and types the card's details. */
    private static AppRunner fillNewCard(String number) throws Exception {
        AppRunner app = collectPayment();
        click(app, R.id.new_card_button);
        click(app, R.id.add_card_header);
        type(app, R.id.name_on_card_input_view, "Rosa Diaz");
        type(app, R.id.card_number_input_view, number);
        // The field is typed digits only, so "12/00" is entered as "1200".
        type(app, R.id.valid_through_input_view, EXPIRY.replace("/", ""));
        type(app, R.id.security_code_input_view, "123");
        type(app, R.id.postal_code_input_view, "M5V 2T6");
        return app;
    }
}
