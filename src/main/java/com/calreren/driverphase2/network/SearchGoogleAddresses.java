/*
 * Fetches place suggestions for typed text from the Places autocomplete service, not from the
 * app's own server: the base path is replaced and no session headers are sent. Because this is a
 * GET, params() become the query string. Each prediction in the answer is turned into a
 * GoogleAutocompleteAddress, and the whole list is fired as one event.
 */
package com.calreren.driverphase2.network;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.models.GoogleAutocompleteAddress;
import com.calreren.driverphase2.network.base.BaseGetRequest;
import com.calreren.driverphase2.services.JsonService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Address suggestions for the text typed so far.
 * <p>
 * API: GET https://maps.googleapis.com/maps/api/place/autocomplete/json?input=...
 * Answer: predictions[] with description and types[].
 */
public class SearchGoogleAddresses extends BaseGetRequest {
    public String query;

    public SearchGoogleAddresses(String query) {
        this.query = query;
    }

    // region Overridden Features
    @Override
    public boolean includeAuth() {
        // Without auth, a 401 goes straight to failure and never starts a relogin.
        return false;
    }

    @Override
    public String getBasePath() {
        return "https://maps.googleapis.com/maps/api/place";
    }

    @Override
    public String path() {
        return "/autocomplete/json";
    }

    @Override
    public HashMap<String, Object> params() {
        HashMap<String, Object> params = new HashMap<>();
        // buildUrlParams URL-encodes the text, so "12 Main St" is sent as "?input=12+Main+St". A
        // null query leaves the parameter out.
        params.put("input", query);
        return params;
    }

    @Override
    public void success(int code, JsonObject json) {
        List<GoogleAutocompleteAddress> addresses = new ArrayList<>();
        JsonArray predictions = JsonService.asJsonArray(JsonService.getProperty(json, "predictions"));
        // When asJsonArray yields null, an empty list is still fired.
        if (predictions != null) {
            for (JsonElement prediction : predictions) {
                addresses.add(GoogleAutocompleteAddress.init(JsonService.asJsonObject(prediction)));
            }
        }
        NetworkEvents.googleAddressSuccess.fire(addresses);
    }
    // endregion

}
