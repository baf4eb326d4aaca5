/*
 * Reads the two location-update intervals from the la_in_trip_interval and la_on_duty_interval
 * keys, passing 30.0 as the fallback for each.
 */
package com.calreren.driverphase2.models;

import com.google.gson.JsonObject;
import com.calreren.driverphase2.services.JsonService;

import static com.calreren.driverphase2.services.JsonService.getProperty;

public class LocationManagerConfig {
    public double inTripInterval;
    public double onDutyInterval;

    public static LocationManagerConfig init(JsonObject locationManagerConfigJson){
        LocationManagerConfig locationManagerConfig = new LocationManagerConfig();

        // Values are kept as doubles exactly as received; no unit conversion happens here.
        locationManagerConfig.inTripInterval = JsonService.asDouble(getProperty(locationManagerConfigJson, "la_in_trip_interval"), 30.0);
        locationManagerConfig.onDutyInterval = JsonService.asDouble(getProperty(locationManagerConfigJson, "la_on_duty_interval"), 30.0);

        return locationManagerConfig;
    }
}
