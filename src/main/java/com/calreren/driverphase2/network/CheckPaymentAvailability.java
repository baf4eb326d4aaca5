/*
 * Checks with a GET to /payments/availability whether payment is available for a trip identified
 * by its id and code. On success it fires the PaymentAvailabilityResponse parsed from the whole
 * reply.
 */
package com.calreren.driverphase2.network;

import com.google.gson.JsonObject;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.models.PaymentAvailabilityResponse;
import com.calreren.driverphase2.network.base.BaseGetRequest;

import java.util.HashMap;

public class CheckPaymentAvailability extends BaseGetRequest {
    public long tripId;
    public String tripCode;

    public CheckPaymentAvailability(long tripId, String tripCode) {
        this.tripId = tripId;
        this.tripCode = tripCode;
    }

    @Override
    public String path() {
        return "/payments/availability";
    }

    @Override
    public void success(int code, JsonObject json) {
        // No failure override exists here, so errors get only the base request's handling.
        NetworkEvents.checkPaymentAvailabilitySuccess.fire(PaymentAvailabilityResponse.init(json));
    }

    @Override
    public HashMap<String, Object> urlParams() {
        HashMap<String, Object> params = new HashMap<>();
        // Both identifiers travel as URL parameters, and the id is converted to a decimal string.
        params.put("IdTrip", Long.toString(tripId));
        params.put("TripCode", tripCode);
        return params;
    }
}
