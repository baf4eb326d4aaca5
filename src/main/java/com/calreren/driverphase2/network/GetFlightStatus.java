/*
 * Fetches flight status entries for a trip by GET, with the trip id and code as URL parameters. It
 * fires the list of FlightStatus objects parsed from the FlightStatuses array.
 */
package com.calreren.driverphase2.network;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.models.FlightStatus;
import com.calreren.driverphase2.network.base.BaseGetRequest;
import com.calreren.driverphase2.services.JsonService;
import com.calreren.driverphase2.services.JsonWrapper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * To get the Flight Status for specific Trip.
 * <p>
 * API path: /trips/flight_status Method: GET
 * <p>
 * Query Parameters: IdTrip and TripCode of the Trip.
 */
public class GetFlightStatus extends BaseGetRequest {
    // Required
    public long tripId;
    public String tripCode;

    public GetFlightStatus(long tripId, String tripCode) {
        this.tripId = tripId;
        this.tripCode = tripCode;
    }

    // region Overridden Features
    @Override
    public String path() {
        return "/trips/flight_status";
    }

    @Override
    public void success(int code, JsonObject object) {
        ArrayList flightStatuses = new ArrayList<FlightStatus>();
        // FlightStatuses
        JsonArray flightStatusesJson = JsonService.asJsonArray(JsonService.getProperty(object,
                "FlightStatuses"));
        // If the FlightStatuses lookup yields null, an empty list is fired rather than null.
        if (flightStatusesJson != null) {
            for (JsonElement jsonElement : flightStatusesJson) {
                // Unlike the other list readers here, which call a static init on a JsonObject,
                // this one wraps each raw element in a JsonWrapper and passes it to the
                // FlightStatus constructor.
                JsonWrapper jwrapper = new JsonWrapper(jsonElement);
                flightStatuses.add(new FlightStatus(jwrapper));
            }
        }

        // The list is raw-typed, but it only ever holds the FlightStatus objects added above.
        NetworkEvents.getFlightStatusSuccess.fire(flightStatuses);
    }

    @Override
    public HashMap<String, Object> urlParams() {
        HashMap<String, Object> params = new HashMap<>();
        // The trip id is sent as a decimal string, and the trip code is sent as given.
        params.put("IdTrip", Long.toString(tripId));
        params.put("TripCode", tripCode);
        return params;
    }
    // endregion

}
