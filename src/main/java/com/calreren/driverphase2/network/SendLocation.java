/*
 * Reports one location fix to the GPS endpoint, adding the in-progress trip's details when
 * tripInfo is given. The body is built from the fix, the current driver and the trip at the moment
 * of sending. The answer is otherwise ignored, except that any interval settings in it are passed
 * on as a location config update.
 */
package com.calreren.driverphase2.network;

import android.location.Location;

import com.google.gson.JsonObject;
import com.calreren.driverphase2.Const;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.location.LocationService;
import com.calreren.driverphase2.models.Driver;
import com.calreren.driverphase2.models.LocationManagerConfig;
import com.calreren.driverphase2.network.base.BasePostRequest;
import com.calreren.driverphase2.services.DriverService;
import com.calreren.driverphase2.services.JsonService;

import java.util.HashMap;

/**
 * Sends one location fix, with the in-progress trip when there is one, to Const.NEW_GPS.
 */
public class SendLocation extends BasePostRequest {
    public Location location;
    public LocationService.TripDetailInfo tripInfo;

    public SendLocation(Location location, LocationService.TripDetailInfo tripInfo) {
        this.location = location;
        this.tripInfo = tripInfo;
    }

    // region Overridden Features
    @Override
    public void failure(int code, int statusCode, String error) {
        // Nothing waits for a location send; the next fix is sent anyway.
    }

    @Override
    public String path() {
        return "";
    }

    @Override
    public String makeUrl() {
        // This full URL replaces base path plus path(). urlParams() stays empty, so nothing is
        // appended to it.
        return Const.NEW_GPS;
    }

    @Override
    public HashMap<String, Object> params() {
        HashMap<String, Object> params = new HashMap<>();
        Driver driver = DriverService.getDriver();
        // Without a known driver the fix is still sent, just without driverId.
        if (driver != null) {
            params.put("driverId", driver.idDriver);
        }
        params.put("lat", location.getLatitude());
        params.put("lng", location.getLongitude());
        // Location returns these three as float; the casts widen them to double.
        params.put("speed", (double) location.getSpeed());
        params.put("bearing", (double) location.getBearing());
        params.put("accuracy", (double) location.getAccuracy());
        // Milliseconds since the epoch, in UTC, when the fix was taken.
        params.put("time", location.getTime());

        // With a null tripInfo, only the driver and fix fields are sent.
        if (tripInfo != null) {
            params.put("tripId", tripInfo.getTripID());
            params.put("tripCode", tripInfo.getTripCode());
            params.put("dropoffTime", tripInfo.getDropoffTime());
            params.put("status", tripInfo.getStatus());
            params.put("reservationState", tripInfo.getReservationState());
        }
        return params;
    }

    @Override
    public void success(int code, JsonObject json) {
        // The answer may carry new location intervals.
        if (JsonService.exists(JsonService.getProperty(json, "la_in_trip_interval"))
                || JsonService.exists(JsonService.getProperty(json, "la_on_duty_interval"))) {
            // An answer with neither key fires nothing, so ordinary replies leave the current
            // intervals unchanged.
            NetworkEvents.locationManagerConfigUpdate.fire(LocationManagerConfig.init(json));
        }
    }
    // endregion

}
