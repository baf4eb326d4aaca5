package com.calreren.driverphase2.network;

import com.google.gson.JsonObject;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.network.base.BasePostRequest;

import java.util.HashMap;

/**
 * To remove the Stops the driver added to a Trip.
 * <p>
 * API path: /stops/remove Method: POST
 * <p>
 * Parameters: IdTrip and TripCode of the Trip.
 */
public class RemoveExtraStops extends BasePostRequest {

    // Required
    public long tripId;
    public String tripCode;

    public RemoveExtraStops(long tripId, String tripCode) {
        this.tripId = tripId;
        this.tripCode = tripCode;
    }

    // region Overridden Features
    @Override
    public void failure(int code, int statusCode, String error) {
        NetworkEvents.removeExtraStopsFailure.fire(error);
    }

    @Override
    public HashMap<String, Object> params() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("IdTrip", tripId);
        params.put("TripCode", tripCode);
        return params;
    }

    @Override
    public String path() {
        return "/stops/remove";
    }

    @Override
    public void success(int code, JsonObject object) {
        NetworkEvents.removeExtraStopsSuccess.fire(null);
    }
    // endregion

}
