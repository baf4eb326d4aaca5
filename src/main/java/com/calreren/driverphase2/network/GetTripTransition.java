/*
 * Loads the transitions of one trip with a GET to a path containing its id, and fires them
 * together with the trip id and code in a Response. On failure it runs the base handling first and
 * then fires the error text.
 */
package com.calreren.driverphase2.network;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.models.Transition;
import com.calreren.driverphase2.network.base.BaseGetRequest;
import com.calreren.driverphase2.services.JsonService;

import java.util.ArrayList;

public class GetTripTransition extends BaseGetRequest {
    /**
     * Echoes the requested trip id and code alongside the results, so a listener can tell which
     * trip a transitions list belongs to.
     */
    public static class Response {
        public long tripId;
        public String tripCode;
        public ArrayList<Transition> transitions;

        public Response(long tripId, String tripCode, ArrayList<Transition> transitions) {
            this.tripId = tripId;
            this.tripCode = tripCode;
            this.transitions = transitions;
        }
    }

    /**
     * These fields are final, so path() and the Response always report the trip this request was
     * built for.
     */
    public final long tripId;
    public final String tripCode;

    public GetTripTransition(long tripId, String tripCode) {
        this.tripId = tripId;
        this.tripCode = tripCode;
    }

    @Override
    public String path() {
        // For tripId 9 the path is /trips/9/transitions; tripCode is never sent and is only echoed
        // back in the Response.
        return "/trips/" + tripId + "/transitions";
    }

    @Override
    public void failure(int code, int statusCode, String error) {
        super.failure(code, statusCode, error);
        NetworkEvents.getTripTransitionsFailure.fire(error);
    }

    @Override
    public void success(int code, JsonObject json) {
        ArrayList transitions = new ArrayList<Transition>();
        JsonArray transitionsJson = JsonService.asJsonArray(JsonService.getProperty(json,
                "Transitions"));
        // A null array leaves the transitions list empty, and the Response is still fired.
        if (transitionsJson != null) {
            for (JsonElement transitionsJsonElement : transitionsJson) {
                transitions.add(Transition.init(JsonService.asJsonObject(transitionsJsonElement)));
            }
        }

        NetworkEvents.getTripTransitionsSuccess.fire(new Response(tripId, tripCode, transitions));
    }
}
