/*
 * Requests the terms of a trip by GET with the trip id and code as URL parameters. It fires a
 * TripTermsResponse parsed from the whole reply on success, and the error text on failure.
 */
package com.calreren.driverphase2.network;

import com.google.gson.JsonObject;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.models.TripTermsResponse;
import com.calreren.driverphase2.network.base.BaseGetRequest;

import java.util.HashMap;

public class GetTripTerms extends BaseGetRequest {
    // Required
    public long tripId;
    public String tripCode;

    public GetTripTerms(long tripId, String tripCode) {
        this.tripId = tripId;
        this.tripCode = tripCode;
    }

    // region Overridden Features
    @Override
    public void failure(int code, int statusCode, String error) {    
    	NetworkEvents.getTripTermsFailure.fire(error);
    }

    @Override
    public String path() {
        return "/trips/terms";
    }

    @Override
    public void success(int code, JsonObject json) {
    	// TripTermsResponse.init receives the entire response object.
    	NetworkEvents.getTripTermsSuccess.fire(TripTermsResponse.init(json));
    }

    @Override
    public HashMap<String, Object> urlParams() {
        HashMap<String, Object> params = new HashMap<>();
        // IdTrip is sent as a decimal string, and TripCode is sent as given.
        params.put("IdTrip", Long.toString(tripId));
        params.put("TripCode", tripCode);
        return params;
    }
    // endregion

}
