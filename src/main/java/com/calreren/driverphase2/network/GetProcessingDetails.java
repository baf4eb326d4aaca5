/*
 * Gets payment processing details for a trip through a GET to /payments/processing_details, with
 * the trip id and code as URL parameters. Success fires a PaymentProcessing parsed from the whole
 * response, and failure fires the error text.
 */
package com.calreren.driverphase2.network;

import com.google.gson.JsonObject;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.models.PaymentProcessing;
import com.calreren.driverphase2.network.base.BaseGetRequest;

import java.util.HashMap;

public class GetProcessingDetails extends BaseGetRequest {
    public long tripId;
    public String tripCode;

    public GetProcessingDetails(long tripId, String tripCode) {
        this.tripId = tripId;
        this.tripCode = tripCode;
    }

    // region Overridden Features
    @Override
    public void failure(int code, int statusCode, String error) {
        NetworkEvents.getProcessingDetailsFailure.fire(error);
    }

    @Override
    public String path() {
        return "/payments/processing_details";
    }

    @Override
    public void success(int code, JsonObject json) {
        // The full response object, not a nested property, is handed to PaymentProcessing.init.
        NetworkEvents.getProcessingDetailsSuccess.fire(PaymentProcessing.init(json));
    }

    @Override
    public HashMap<String, Object> urlParams() {
        HashMap<String, Object> params = new HashMap<>();
        // The trip id is converted to a decimal string, and the trip code is passed unchanged.
        params.put("IdTrip", Long.toString(tripId));
        params.put("TripCode", tripCode);
        return params;
    }
    // endregion

}
