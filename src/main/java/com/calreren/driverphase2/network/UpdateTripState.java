/*
 * Applies one named transition to a trip. The body carries the trip's id and code, the transition
 * name, the chosen status id and, when known, the last location; the trip id also goes into the
 * path. Both outcomes are wrapped together with the trip id, so listeners can match each result to
 * its trip.
 */
package com.calreren.driverphase2.network;

import com.google.gson.JsonObject;
import com.calreren.driverphase2.App;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.location.LocationService;
import com.calreren.driverphase2.network.base.BasePostRequest;

import java.util.HashMap;

/**
 * Applies one transition (from GetTripTransition) to a Trip, with the driver status chosen for it.
 * <p>
 * API path: /trips/{tripId}/transitions/apply Method: POST
 * <p>
 * Parameters: IdTrip, TripCode, Transition, StatusId (0 for none) and the current location.
 */
public class UpdateTripState extends BasePostRequest {

    /**
     * Payload of updateTripStateSuccess; it carries only the trip id.
     */
    public static class SuccessResponse {
        public long tripId;

        public SuccessResponse(long tripId) {
            this.tripId = tripId;
        }
    }

    /**
     * Payload of updateTripStateFailure: the trip id plus the error text passed to failure.
     */
    public static class FailureResponse {
        public long tripId;
        public String error;

        public FailureResponse(long tripId, String error) {
            this.tripId = tripId;
            this.error = error;
        }
    }

    public long tripId;
    public String tripCode;
    public String transitionName;
    public long statusId;

    public UpdateTripState(long tripId, String tripCode, String transitionName, long statusId) {
        this.tripId = tripId;
        this.tripCode = tripCode;
        this.transitionName = transitionName;
        this.statusId = statusId;
    }

    // region Overridden Features
    @Override
    public void failure(int code, int statusCode, String error) {
        NetworkEvents.updateTripStateFailure.fire(new FailureResponse(tripId, error));
    }

    @Override
    public HashMap<String, Object> params() {
        HashMap<String, Object> params = new HashMap<>();
        // Id and status go as numbers here, unlike StartTrip, which sends IdTrip as text.
        params.put("IdTrip", tripId);
        params.put("TripCode", tripCode);
        params.put("Transition", transitionName);
        params.put("StatusId", statusId);

        // Current Location
        LocationService.LocationPoint loc = App.getInstance()
                .getLastLocation();
        // Without a last location the transition is still sent, just without coordinates. When
        // present, the coordinates go as decimal strings.
        if (loc != null) {
            params.put("Latitude", String.valueOf(loc.getLatitude()));
            params.put("Longitude", String.valueOf(loc.getLongitude()));
        }

        return params;
    }

    @Override
    public String path() {
        // Trip 42 gives "/trips/42/transitions/apply".
        return "/trips/" + tripId + "/transitions/apply";
    }

    @Override
    public void success(int code, JsonObject object) {
        NetworkEvents.updateTripStateSuccess.fire(new SuccessResponse(tripId));
    }
    // endregion

}
