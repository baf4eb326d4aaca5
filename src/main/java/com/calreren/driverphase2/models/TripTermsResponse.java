/*
 * Reads a trip terms text from JSON. init sets only Text, which stays null when the property is
 * absent, and reads nothing into the fields inherited from GenericResponse.
 */
package com.calreren.driverphase2.models;

import com.google.gson.JsonObject;

import static com.calreren.driverphase2.services.JsonService.asString;
import static com.calreren.driverphase2.services.JsonService.getProperty;

public class TripTermsResponse extends GenericResponse {

    public String Text;

    public static TripTermsResponse init(JsonObject jsonObject) {
        TripTermsResponse object = new TripTermsResponse();

        object.Text = asString(getProperty(jsonObject, "Text"), null);

        return object;
    }

}
