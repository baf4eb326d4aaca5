/*
 * Turns a payment-processing reply into amounts, stored cards, allowed payment types, the swipe
 * and street-address flags and the tokenized gateway. The two lists are built element by element
 * through CreditCard.init and PaymentType.init. The street-address flag is read from a JSON string
 * nested in the gateway object.
 */
package com.calreren.driverphase2.models;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.calreren.driverphase2.services.JsonService;

import java.util.ArrayList;

import static com.calreren.driverphase2.services.JsonService.asJsonArray;
import static com.calreren.driverphase2.services.JsonService.asJsonObject;
import static com.calreren.driverphase2.services.JsonService.asStringValue;
import static com.calreren.driverphase2.services.JsonService.exists;
import static com.calreren.driverphase2.services.JsonService.getProperty;
import static com.calreren.driverphase2.services.JsonService.parseJson;

public class PaymentProcessing{
    public double amountToCharge;
    public double totalCharge;
    public ArrayList<CreditCard> creditCards;
    public boolean isAddressLine1Required;
    public boolean isSwipeAvailable;
    public ArrayList<PaymentType> paymentTypes;
    public TokenizedPaymentGateway tokenizedGateway;

    /**
     * Each call returns a fresh instance whose creditCards and paymentTypes lists are never null;
     * they stay empty when asJsonArray returns null for the matching key.
     */
    public static PaymentProcessing init(JsonObject paymentProcessingJson){
        PaymentProcessing paymentProcessing = new PaymentProcessing();

        paymentProcessing.amountToCharge = JsonService.asDouble(getProperty(paymentProcessingJson,"AmountToCharge"),0.0);
        paymentProcessing.totalCharge = JsonService.asDouble(getProperty(paymentProcessingJson, "TotalCharge"), 0.0);

        paymentProcessing.creditCards = new ArrayList<>();
        JsonArray creditCards = asJsonArray(getProperty(paymentProcessingJson,"CreditCards"));
        if (creditCards != null){
            for (JsonElement creditCard : creditCards){
                // Every element is passed on without filtering, so the list has one entry per
                // array element.
                paymentProcessing.creditCards.add(CreditCard.init(asJsonObject(creditCard)));
            }
        }

        paymentProcessing.isAddressLine1Required = paymentProcessing.workaroundForIsAddressLine1Required(paymentProcessingJson);
        paymentProcessing.isSwipeAvailable = JsonService.asBoolean(JsonService.getProperty(paymentProcessingJson, "IsSwipeAvailable"), false);

        paymentProcessing.paymentTypes = new ArrayList<>();
        JsonArray paymentTypes = asJsonArray(getProperty(paymentProcessingJson,"PaymentTypes"));
        if (paymentTypes != null) {
            for (JsonElement paymentType : paymentTypes){
                paymentProcessing.paymentTypes.add(PaymentType.init(asJsonObject(paymentType)));
            }
        }

        // The Tokenized_Gateway string, or null as the asString fallback, is converted by the
        // companion's from method.
        paymentProcessing.tokenizedGateway = TokenizedPaymentGateway.Companion.from(JsonService.asString(JsonService.getProperty(paymentProcessingJson, "Tokenized_Gateway"), null));

        return paymentProcessing;
    }

    /**
     * Returns false unless Parameter4 parses to an existing JSON object; then IsStreetChecked is
     * read with false as the fallback. Example: Parameter4 holding {"IsStreetChecked":true} yields
     * true.
     */
    private boolean workaroundForIsAddressLine1Required(JsonObject paymentProcessingJson) {
        boolean isAddressLine1Required = false;

        // The street-check flag arrives as a JSON string inside the gateway's Parameter4
        JsonObject paymentGateway = asJsonObject(getProperty(paymentProcessingJson, "PaymentGateway"));
        String parameter = asStringValue(getProperty(paymentGateway, "Parameter4"));
        JsonObject parameter4 = asJsonObject(parseJson(parameter));
        if (exists(parameter4)) {
            isAddressLine1Required = JsonService.asBoolean(JsonService.getProperty(parameter4, "IsStreetChecked"), false);
        }

        return isAddressLine1Required;
    }
}
