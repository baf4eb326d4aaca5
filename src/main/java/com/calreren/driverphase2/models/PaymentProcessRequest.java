/*
 * Carries one payment: trip id and code, amount, card or swiped-card data, payment type code and
 * check reference. init builds it from a JSON object, and @Expose marks the fields Gson includes
 * when it is configured to honour that annotation.
 */
package com.calreren.driverphase2.models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.calreren.driverphase2.services.JsonService;

import java.io.Serializable;

import static com.calreren.driverphase2.services.JsonService.getProperty;

public class PaymentProcessRequest implements Serializable {

    @Expose
    public long IdTrip;
    @Expose
    public String TripCode;
    @Expose
    public double AmountToCharge;
    /**
     * Filled from the CreditCard key by init; the _2 suffix exists only in the field name.
     */
    @Expose
    public CreditCard CreditCard_2;
    @Expose
    public boolean IsCcPayment;
    @Expose
    public boolean IsCcSwiped;
    @Expose
    public String PaymentTypeCode;
    @Expose
    public String RefCheckNumber;
    /**
     * Likewise read from the SwipedCreditCardData key, not from a key with the _2 suffix.
     */
    @Expose
    public SwipedCreditCardData SwipedCreditCardData_2;

    public static PaymentProcessRequest init(JsonObject paymentRequestJson){
        PaymentProcessRequest paymentRequest = new PaymentProcessRequest();

        // Numbers are read with 0 or 0.0 passed as fallbacks and strings with null; the two nested
        // objects are passed to their own init methods as asJsonObject returns them.
        paymentRequest.IdTrip = JsonService.asLong(getProperty(paymentRequestJson,"IdTrip"), 0);
        paymentRequest.TripCode = JsonService.asString(getProperty(paymentRequestJson,"TripCode"), null);
        paymentRequest.AmountToCharge = JsonService.asDouble(getProperty(paymentRequestJson,"AmountToCharge"), 0.0);
        paymentRequest.CreditCard_2 = CreditCard.init(JsonService.asJsonObject(getProperty(paymentRequestJson,"CreditCard")));
        paymentRequest.IsCcPayment = JsonService.asBoolean(getProperty(paymentRequestJson,"IsCcPayment"), false);
        paymentRequest.IsCcSwiped = JsonService.asBoolean(getProperty(paymentRequestJson,"IsCcSwiped"), false);
        paymentRequest.PaymentTypeCode = JsonService.asString(getProperty(paymentRequestJson,"PaymentTypeCode"), null);
        paymentRequest.RefCheckNumber = JsonService.asString(getProperty(paymentRequestJson,"RefCheckNumber"), null);
        paymentRequest.SwipedCreditCardData_2 = SwipedCreditCardData.init(JsonService.asJsonObject(getProperty(paymentRequestJson,"SwipedCreditCardData")));

        return paymentRequest;
    }
}
