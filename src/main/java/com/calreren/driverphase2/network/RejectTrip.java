/*
 * Rejects a trip, named by both its numeric id and its code, with a POST to /trips/reject. Success
 * fires rejectTripSuccess with no payload. Failure fires rejectTripFailure with the error text and
 * skips the generic apiFailure.
 */
package com.calreren.driverphase2.network;

import com.google.gson.JsonObject;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.network.base.BasePostRequest;

import java.util.HashMap;

public class RejectTrip extends BasePostRequest {
    public long tripId;
    public String tripCode;

    public RejectTrip(long tripId, String tripCode) {
        this.tripId = tripId;
        this.tripCode = tripCode;
    }

    // region Overridden Features
    @Override
    public void failure(int code, int statusCode, String error) {
        NetworkEvents.rejectTripFailure.fire(error);
    }

    @Override
    public HashMap<String, Object> params() {
        HashMap<String, Object> params = new HashMap<>();
        // IdTrip is sent as text, so 42 becomes "42"; TripCode is passed as given.
        params.put("IdTrip", Long.toString(tripId));
        params.put("TripCode", tripCode);
        return params;
    }

    @Override
    public String path() {
        return "/trips/reject";
    }

    @Override
    public void success(int code, JsonObject object) {
        NetworkEvents.rejectTripSuccess.fire(null);
    }
    // endregion

}
