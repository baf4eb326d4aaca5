/*
 * Reads a trip's stops through a GET that carries the trip id and code as URL parameters. Success
 * turns the Stops array into ExtraStop models, the same type that AddExtraStops sends. Failures
 * get only the base request's handling.
 */
package com.calreren.driverphase2.network;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.models.ExtraStop;
import com.calreren.driverphase2.network.base.BaseGetRequest;
import com.calreren.driverphase2.services.JsonService;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Get the Extra Stops for specific Trip.
 * <p>
 * API path: /stops Method: GET
 * <p>
 * Query Parameters: IdTrip and TripCode of the Trip.
 */
public class GetExtraStops extends BaseGetRequest {

    // Required
    public long tripId;
    public String tripCode;

    public GetExtraStops(long tripId, String tripCode) {
        this.tripId = tripId;
        this.tripCode = tripCode;
    }

    // region Overridden Features

    @Override
    public String path() {
        return "/stops";
    }

    @Override
    public void success(int code, JsonObject object) {
        ArrayList extraStops = new ArrayList<ExtraStop>();
        // Stops
        JsonArray stops = JsonService.asJsonArray(JsonService.getProperty(object, "Stops"));
        // When asJsonArray yields null, the list stays empty and the empty list is still fired.
        if (stops != null) {
            for (JsonElement jsonElement : stops) {
                // Stops keep their JSON order, and each element is converted to a JsonObject
                // before ExtraStop.init.
                extraStops.add(ExtraStop.init(JsonService.asJsonObject(jsonElement)));
            }
        }

        NetworkEvents.getExtraStopsSuccess.fire(extraStops);
    }

    @Override
    public HashMap<String, Object> urlParams() {
        HashMap<String, Object> params = new HashMap<>();
        // Example: trip 12 with code "AB" sends IdTrip=12 and TripCode=AB.
        params.put("IdTrip", Long.toString(tripId));
        params.put("TripCode", tripCode);
        return params;
    }

    // endregion

}
