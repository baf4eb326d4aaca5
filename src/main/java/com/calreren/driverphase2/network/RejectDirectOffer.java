/*
 * Declines a direct offer for one trip by POSTing its id to /ridenow/reject. Success fires
 * rejectDirectOfferSuccess with no payload. Failure is not overridden, so the base handler fires
 * apiFailure.
 */
package com.calreren.driverphase2.network;

import com.google.gson.JsonObject;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.network.base.BasePostRequest;

import java.util.HashMap;

public class RejectDirectOffer extends BasePostRequest {
    public long tripId;

    public RejectDirectOffer(long tripId) {
        this.tripId = tripId;
    }

    @Override
    public HashMap<String, Object> params() {
        HashMap<String, Object> params = new HashMap<>();
        // The id goes into the body as text: 42 becomes "42".
        params.put("IdTrip", Long.toString(tripId));
        return params;
    }

    @Override
    public String path() {
        return "/ridenow/reject";
    }

    @Override
    public void success(int code, JsonObject json) {
        NetworkEvents.rejectDirectOfferSuccess.fire(null);
    }

}
