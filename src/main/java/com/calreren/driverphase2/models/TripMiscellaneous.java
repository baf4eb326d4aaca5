/*
 * Copies three trip string properties from JSON into fields. Each JSON key is the field name with
 * a capital first letter. Any missing value stays null, and nothing is parsed as a number, so the
 * mileage values stay in whatever text form the JSON gives.
 */
package com.calreren.driverphase2.models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

import static com.calreren.driverphase2.services.JsonService.asString;
import static com.calreren.driverphase2.services.JsonService.getProperty;

public class TripMiscellaneous implements Serializable {

    @Expose public String millesIn;
    @Expose public String millesOut;
    @Expose public String tripVoucherNumber;

    public static TripMiscellaneous init(JsonObject jsonObject) {
        TripMiscellaneous object = new TripMiscellaneous();

        object.millesIn = asString(getProperty(jsonObject, "MillesIn"), null);
        object.millesOut = asString(getProperty(jsonObject, "MillesOut"), null);
        object.tripVoucherNumber = asString(getProperty(jsonObject, "TripVoucherNumber"), null);

        return object;
    }

}
