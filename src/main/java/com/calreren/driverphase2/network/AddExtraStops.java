/*
 * Builds the request body for adding stops: the trip id and code, plus a Stops list with one map
 * per ExtraStop. Failure forwards the server's error text, and success fires a null payload.
 */
package com.calreren.driverphase2.network;

import com.google.gson.JsonObject;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.models.ExtraStop;
import com.calreren.driverphase2.network.base.BasePostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * To add one or multiple Stops to a Trip.
 * <p>
 * API path: /stops/add Method: POST
 * <p>
 * Parameters: IdTrip, TripCode and Stops (each with IdTripRt and StopDescr).
 */
public class AddExtraStops extends BasePostRequest {

    // Required
    public long tripId;
    public String tripCode;
    /**
     * Held as a raw List, but params() casts each element to ExtraStop, so any other element type
     * throws a ClassCastException there.
     */
    public List stops;

    public AddExtraStops(long tripId, String tripCode, List<ExtraStop> stops) {
        this.tripId = tripId;
        this.tripCode = tripCode;
        this.stops = stops;
    }

    // region Overridden Features
    @Override
    public void failure(int code, int statusCode, String error) {
        NetworkEvents.addExtraStopsFailure.fire(error);
    }

    @Override
    public HashMap<String, Object> params() {
        HashMap<String, Object> params = new HashMap<>();
        // Unlike the other trip requests here, IdTrip goes in as a long, not as a string.
        params.put("IdTrip", tripId);
        params.put("TripCode", tripCode);

        ArrayList<HashMap<String, Object>> stopslists = new ArrayList<>();
        // A null stops list still yields an empty Stops array, so the key is always present in the
        // body.
        if (stops != null) {
            for (Object stop : stops) {
                HashMap<String, Object> stopParams = new HashMap<>();
                stopParams.put("IdTripRt", ((ExtraStop) stop).idTripRt);
                stopParams.put("StopDescr", ((ExtraStop) stop).stopDescr);
                // Example: two stops produce Stops = [{IdTripRt, StopDescr}, {IdTripRt,
                // StopDescr}], in the same order as the input list.
                stopslists.add(stopParams);
            }
        }
        params.put("Stops", stopslists);
        return params;
    }

    @Override
    public String path() {
        return "/stops/add";
    }

    @Override
    public void success(int code, JsonObject object) {
        NetworkEvents.addExtraStopsSuccess.fire(null);
    }
    // endregion

}
