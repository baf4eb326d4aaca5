/*
 * Fetches a ride-now trip's info by GET, passing only the trip id. Success unwraps the TripInfo
 * property into a RideNowTripDetails. Failure bundles the error code, the status code and the
 * message into a FailureResponse, so listeners can branch on either number.
 */
package com.calreren.driverphase2.network;

import com.google.gson.JsonObject;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.models.RideNowTripDetails;
import com.calreren.driverphase2.network.base.BaseGetRequest;
import com.calreren.driverphase2.services.JsonService;
import com.calreren.driverphase2.services.JsonWrapper;

import java.util.HashMap;

public class GetRideNowTripDetails extends BaseGetRequest {
    /**
     * A plain holder for the three failure values, so that one event payload can carry them
     * together.
     */
    public static class FailureResponse {
        public int errorCode;
        public int statusCode;
        public String error;

        public FailureResponse(int errorCode, int statusCode, String error) {
            this.errorCode = errorCode;
            this.statusCode = statusCode;
            this.error = error;
        }
    }

    public long tripId;

    public GetRideNowTripDetails(long tripId) {
        this.tripId = tripId;
    }

    // region Overridden Features
    @Override
    public void failure(int code, int statusCode, String error) {
        // The values are copied unchanged, so code 3 with status 404 gives FailureResponse(3, 404,
        // error).
        NetworkEvents.getRideNowTripDetailsFailure
                .fire(new FailureResponse(code, statusCode, error));
    }

    @Override
    public String path() {
        return "/ridenow/tripinfo";
    }

    @Override
    public void success(int code, JsonObject json) {

        // Only the TripInfo sub-object is used, and other top-level fields of the response are
        // ignored.
        NetworkEvents.getRideNowTripDetailsSuccess.fire(new RideNowTripDetails(new JsonWrapper(
                JsonService.asJsonObject(JsonService.getProperty(json, "TripInfo")))));
    }

    @Override
    public HashMap<String, Object> urlParams() {
        HashMap<String, Object> params = new HashMap<>();
        // Only IdTrip is sent; no TripCode is sent, unlike the other trip lookups.
        params.put("IdTrip", Long.toString(tripId));
        return params;
    }
    // endregion

}
