/*
 * Maps one autocomplete prediction object to its description text and its list of type strings,
 * passing "" as the description fallback.
 */
package com.calreren.driverphase2.models;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.calreren.driverphase2.services.JsonService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoogleAutocompleteAddress implements Serializable {
    public String description;
    /**
     * Initialised at declaration, so types is non-null even when the prediction has no types
     * array.
     */
    public List<String> types = new ArrayList<>();

    public static GoogleAutocompleteAddress init(JsonObject place) {

        GoogleAutocompleteAddress address = new GoogleAutocompleteAddress();
        address.description = JsonService.asString(JsonService.getProperty(place, "description"), "");

        JsonArray types = JsonService.asJsonArray(JsonService.getProperty(place, "types"));
        if (types != null) {
            for (JsonElement type : types) {
                // Each element is added as asStringValue returns it, with no null filtering,
                // unlike the status list in GlobalSettings.
                address.types.add(JsonService.asStringValue(type));
            }
        }

        return address;
    }
}
