/*
 * Queries the award status of a ride-now trip with a GET to /ridenow/award_status, passing the
 * trip id as a URL parameter. On success it fires the reply parsed into a RideNowTripStatus.
 */
package com.calreren.driverphase2.network;

import com.google.gson.JsonObject;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.models.RideNowTripStatus;
import com.calreren.driverphase2.network.base.BaseGetRequest;

import java.util.HashMap;

public class CheckAssign extends BaseGetRequest {
    public long tripId;

    public CheckAssign(long tripId) {
        this.tripId = tripId;
    }

    @Override
    public String path() {
        return "/ridenow/award_status";
    }

    @Override
    public void success(int code, JsonObject json) {
        NetworkEvents.checkAssignSuccess.fire(RideNowTripStatus.init(json));
    }

    @Override
    public HashMap<String, Object> urlParams() {
        HashMap<String, Object> params = new HashMap<>();
        // IdTrip goes into the URL parameters as a decimal string, not into a body.
        params.put("IdTrip", Long.toString(tripId));
        return params;
    }

    @Override
    public boolean includeAuth() {
        // Overridden to return true, whereas Login returns false for the same hook.
        return true;
    }
}
