/*
 * Requests the closeout page data for a trip by GET, sending the trip id and code as URL
 * parameters. On success it fires a CloseOutDetails model built from the whole response.
 */
package com.calreren.driverphase2.network;

import com.google.gson.JsonObject;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.models.CloseOutDetails;
import com.calreren.driverphase2.network.base.BaseGetRequest;

import java.util.HashMap;

public class GetCloseoutDetails extends BaseGetRequest {
    // Required
    public long tripId;
    public String tripCode;

    public GetCloseoutDetails(long tripId, String tripCode) {
        this.tripId = tripId;
        this.tripCode = tripCode;
    }

    // region Overridden Features
    @Override
    public void failure(int code, int statusCode, String error) {
        // The failure event carries null rather than the error text, so listeners learn only that
        // the request failed.
        NetworkEvents.getCloseoutDetailsFailure.fire(null);
    }

    @Override
    public String path() {
        return "/trips/closeout/details_page";
    }

    @Override
    public void success(int code, JsonObject object) {
        NetworkEvents.getCloseOutDetailsSuccess.fire(CloseOutDetails.init(object));
    }

    @Override
    public HashMap<String, Object> urlParams() {
        HashMap<String, Object> params = new HashMap<>();
        // The trip id is sent as a decimal string alongside the trip code.
        params.put("IdTrip", Long.toString(tripId));
        params.put("TripCode", tripCode);
        return params;
    }
    // endregion

}
