/*
 * Reads a trip's id, code and status from the IdTrip, TripCode and Status keys of a JSON object,
 * passing 0 as the id fallback and null for both strings.
 */
package com.calreren.driverphase2.models;

import com.google.gson.JsonObject;
import com.calreren.driverphase2.services.JsonService;

import static com.calreren.driverphase2.services.JsonService.getProperty;

public class RideNowTripStatus {
    public long id;
    public String code;
    public String status;

    public static RideNowTripStatus init(JsonObject dataJson){
        RideNowTripStatus rideNowTripStatus = new RideNowTripStatus();

        rideNowTripStatus.id = JsonService.asLong(getProperty(dataJson, "IdTrip"), 0);
        rideNowTripStatus.code = JsonService.asString(getProperty(dataJson, "TripCode"), null);
        rideNowTripStatus.status = JsonService.asString(getProperty(dataJson, "Status"), null);

        return rideNowTripStatus;
    }
}
