/*
 * Reads one payment option's PaymentCode and PaymentName from a JSON object, passing null as the
 * fallback for each and keeping the capitalised key names as field names.
 */
package com.calreren.driverphase2.models;

import com.google.gson.JsonObject;
import com.calreren.driverphase2.services.JsonService;

import java.io.Serializable;

import static com.calreren.driverphase2.services.JsonService.getProperty;

public class PaymentType implements Serializable{
    public String PaymentCode;
    public String PaymentName;

    public static PaymentType init(JsonObject paymentTypeJson){
        PaymentType paymentType = new PaymentType();

        paymentType.PaymentCode = JsonService.asString(getProperty(paymentTypeJson, "PaymentCode"), null);
        paymentType.PaymentName =  JsonService.asString(getProperty(paymentTypeJson, "PaymentName"), null);

        return paymentType;
    }
}
