/*
 * Issues a GET for a trip's driver notes at /trips/driver_notes, identifying the trip by its id
 * and code in the URL parameters.
 */
package com.calreren.driverphase2.network;

import com.google.gson.JsonObject;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.network.base.BaseGetRequest;

import java.util.HashMap;

public class GetDriverNotes extends BaseGetRequest {
    public long tripId;
    public String tripCode;

    public GetDriverNotes(long tripId, String tripCode) {
        this.tripId = tripId;
        this.tripCode = tripCode;
    }

    // region Overridden Features
    @Override
    public String path() {
        return "/trips/driver_notes";
    }

    @Override
    public void success(int code, JsonObject object) {
        // The response body is not read, and listeners get a null payload, so the notes themselves
        // do not reach them through this event.
        NetworkEvents.getDriverNoteSuccess.fire(null);
    }

    @Override
    public HashMap<String, Object> urlParams() {
        HashMap<String, Object> params = new HashMap<>();
        // This is the same IdTrip/TripCode query pair that the other trip lookups send.
        params.put("IdTrip", Long.toString(tripId));
        params.put("TripCode", tripCode);
        return params;
    }
    // endregion

}
