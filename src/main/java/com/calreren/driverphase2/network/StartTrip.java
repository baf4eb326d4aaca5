/*
 * Starts a trip with a POST to /trips/start carrying its id, its code and, when known, the last
 * location. Both success and failure fire with the trip id, so a listener can match the answer to
 * its trip. The error text itself is not passed on.
 */
package com.calreren.driverphase2.network;

import com.google.gson.JsonObject;
import com.calreren.driverphase2.App;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.location.LocationService;
import com.calreren.driverphase2.network.base.BasePostRequest;

import java.util.HashMap;

public class StartTrip extends BasePostRequest {
    public long tripId;
    public String tripCode;

    public StartTrip(long tripId, String tripCode) {
        this.tripId = tripId;
        this.tripCode = tripCode;
    }

    // region Overridden Features
    @Override
    public void failure(int code, int statusCode, String error) {
        NetworkEvents.startTripFailure.fire(tripId);
    }

    @Override
    public HashMap<String, Object> params() {
        HashMap<String, Object> params = new HashMap<>();
        // Sent as text: 42 becomes "42".
        params.put("IdTrip", Long.toString(tripId));
        params.put("TripCode", tripCode);

        // Current Location
        LocationService.LocationPoint loc = App.getInstance()
                .getLastLocation();
        // With no last location the request is still sent, just without coordinates.
        if (loc != null) {
            // Coordinates go as decimal strings: 40.5 becomes "40.5".
            params.put("Latitude", String.valueOf(loc.getLatitude()));
            params.put("Longitude", String.valueOf(loc.getLongitude()));
        }

        return params;
    }

    @Override
    public String path() {
        return "/trips/start";
    }

    @Override
    public void success(int code, JsonObject object) {
        NetworkEvents.startTripSuccess.fire(tripId);
    }
    // endregion

}
