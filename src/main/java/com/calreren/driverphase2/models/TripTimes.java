/*
 * Holds six trip time points as the raw strings found in JSON, without parsing or checking them,
 * so callers must handle their format and any null themselves. Each JSON key is the field name
 * with its first letter capitalized, for example "TripSpotTime" for tripSpotTime. Any missing key
 * leaves its field null.
 */
package com.calreren.driverphase2.models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

import static com.calreren.driverphase2.services.JsonService.asString;
import static com.calreren.driverphase2.services.JsonService.getProperty;

public class TripTimes implements Serializable {

    @Expose public String tripDOTime;
    @Expose public String tripETAToPickup;
    @Expose public String tripGarageTimeIn;
    @Expose public String tripGarageTimeOut;
    @Expose public String tripInCarTime;
    @Expose public String tripSpotTime;

    public static TripTimes init(JsonObject jsonObject) {
        TripTimes object = new TripTimes();

        object.tripDOTime = asString(getProperty(jsonObject, "TripDOTime"), null);
        object.tripETAToPickup = asString(getProperty(jsonObject, "TripETAToPickup"), null);
        object.tripGarageTimeIn = asString(getProperty(jsonObject, "TripGarageTimeIn"), null);
        object.tripGarageTimeOut = asString(getProperty(jsonObject, "TripGarageTimeOut"), null);
        object.tripInCarTime = asString(getProperty(jsonObject, "TripInCarTime"), null);
        object.tripSpotTime = asString(getProperty(jsonObject, "TripSpotTime"), null);

        return object;
    }

}
