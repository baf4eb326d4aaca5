/*
 * Reads the IsAvailable and IsRequired flags of a payment-availability reply, with false passed as
 * the fallback for both.
 */
package com.calreren.driverphase2.models;

import com.google.gson.JsonObject;
import com.calreren.driverphase2.services.JsonService;

import static com.calreren.driverphase2.services.JsonService.getProperty;

public class PaymentAvailabilityResponse extends GenericResponse {
    public boolean isAvailable;
    public boolean isRequired;

    /**
     * This init hides GenericResponse.init and does not call it, so the inherited errorCode and
     * errorText keep 0 and null here.
     */
    public static PaymentAvailabilityResponse init(JsonObject responseJson){
        PaymentAvailabilityResponse response = new PaymentAvailabilityResponse();

        response.isAvailable = JsonService.asBoolean(getProperty(responseJson, "IsAvailable"), false);
        response.isRequired = JsonService.asBoolean(getProperty(responseJson, "IsRequired"), false);

        return response;
    }
}
