/*
 * Charges a trip using the choices in paymentData: a selected credit card is sent whole, and a
 * selected other payment type is sent by its code. params() reads paymentData when execute()
 * builds the body, so changes made before that call are included. Success fires the new payment's
 * id, or 0 when the answer lacks IdPayment. Failure fires submitPaymentFailure with the error
 * text.
 */
package com.calreren.driverphase2.network;

import com.google.gson.JsonObject;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.models.CreditCard;
import com.calreren.driverphase2.models.PaymentType;
import com.calreren.driverphase2.models.redesign.PaymentData;
import com.calreren.driverphase2.network.base.BasePostRequest;
import com.calreren.driverphase2.services.JsonService;

import java.util.HashMap;

/**
 * Charges the trip with the card or other payment type selected in paymentData.
 * <p>
 * API path: /payments/submit Method: POST
 * <p>
 * Body keys as in PaymentProcessRequest: IdTrip, TripCode, AmountToCharge, IsCcPayment,
 * IsCcSwiped, CreditCard, PaymentTypeCode, RefCheckNumber. The answer's IdPayment is reported.
 */
public class SubmitPayment extends BasePostRequest {
    public PaymentData paymentData;

    public SubmitPayment(PaymentData paymentData) {
        this.paymentData = paymentData;
    }

    // region Overridden Features
    @Override
    public void failure(int code, int statusCode, String error) {
        NetworkEvents.submitPaymentFailure.fire(error);
    }

    @Override
    public HashMap<String, Object> params() {
        HashMap<String, Object> params = new HashMap<>();
        // paymentData.trip must be non-null, because it is read without a check.
        params.put("IdTrip", paymentData.trip.getId());
        params.put("TripCode", paymentData.trip.getCode());
        // A null amount is sent as 0.0.
        params.put("AmountToCharge", paymentData.amount != null ? paymentData.amount.getValue() : 0.0);

        CreditCard card = paymentData.getSelectedCreditCard();
        // True exactly when a card is selected. The swipe flag is always false here.
        params.put("IsCcPayment", card != null);
        params.put("IsCcSwiped", false);
        if (card != null) {
            HashMap<String, Object> cardParams = new HashMap<>();
            // Every card field is copied as stored, number and Cvc included, into a map that
            // becomes the body's CreditCard value.
            cardParams.put("Id", card.id);
            cardParams.put("Cvc", card.cvc);
            cardParams.put("ExpDate", card.expDate);
            cardParams.put("LastFourNumber", card.lastFourNumber);
            cardParams.put("Name", card.name);
            cardParams.put("Number", card.number);
            cardParams.put("Type", card.type);
            cardParams.put("Zip", card.zip);
            cardParams.put("AddressLine1", card.addressLine1);
            cardParams.put("AddressLine2", card.addressLine2);
            cardParams.put("City", card.city);
            cardParams.put("StateCode", card.stateCode);
            cardParams.put("EmailId", card.emailId);
            cardParams.put("PhoneNumber", card.phoneNumber);
            cardParams.put("CountryCode", card.countryCode);
            params.put("CreditCard", cardParams);
        }

        PaymentType type = paymentData.getSelectedOtherType();
        // With no other type selected, PaymentTypeCode is left out. A card and a type may both be
        // sent.
        if (type != null) {
            params.put("PaymentTypeCode", type.PaymentCode);
        }
        // Put in every request, even when null.
        params.put("RefCheckNumber", paymentData.refCheckNumber);
        return params;
    }

    @Override
    public String path() {
        return "/payments/submit";
    }

    @Override
    public void success(int code, JsonObject json) {
        NetworkEvents.submitPaymentSuccess.fire(
                JsonService.asLong(JsonService.getProperty(json, "IdPayment"), 0));
    }
    // endregion

}
