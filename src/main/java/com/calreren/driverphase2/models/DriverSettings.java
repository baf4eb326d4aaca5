/*
 * Holds the driver's permission flags and geofence radii, parsed from JSON. Every flag defaults to
 * false and each radius to 0.0 when its key is missing, so an absent key reads as not allowed or
 * disabled. Each key is read independently.
 */
package com.calreren.driverphase2.models;

import com.google.gson.JsonObject;

import java.io.Serializable;

import static com.calreren.driverphase2.services.JsonService.asBoolean;
import static com.calreren.driverphase2.services.JsonService.asDouble;
import static com.calreren.driverphase2.services.JsonService.getProperty;

public class DriverSettings implements Serializable {

    /**
     * Permission switches; each is true only when the server sends true for its key.
     */
    public boolean isAcceptingRideNowRequestsAllowed;
    public boolean isClosingTripAllowed;
    public boolean isEditingRateDataAllowed;
    public boolean isEditingTripTimesAllowed;
    public boolean isGeofencingEnabled;
    public boolean isPaymentProcessingAllowed;
    public boolean isViewingRateDataAllowed;
    public boolean isViewingRideNowRateDataAllowed;

    public double pickupRadius;
    public double dropoffRadius;

    public static DriverSettings init(JsonObject jDriverSettings) {
        DriverSettings object = new DriverSettings();

        object.isAcceptingRideNowRequestsAllowed = asBoolean(getProperty(jDriverSettings, "IsAcceptingRideNowRequestsAllowed"), false);
        object.isClosingTripAllowed = asBoolean(getProperty(jDriverSettings, "IsClosingTripAllowed"), false);
        object.isEditingRateDataAllowed = asBoolean(getProperty(jDriverSettings, "IsEditingRateDataAllowed"), false);
        object.isEditingTripTimesAllowed = asBoolean(getProperty(jDriverSettings, "IsEditingTripTimesAllowed"), false);
        object.isPaymentProcessingAllowed = asBoolean(getProperty(jDriverSettings, "IsPaymentProcessingAllowed"), false);
        object.isViewingRateDataAllowed = asBoolean(getProperty(jDriverSettings, "IsViewingRateDataAllowed"), false);
        object.isViewingRideNowRateDataAllowed = asBoolean(getProperty(jDriverSettings, "IsViewingRideNowRateDataAllowed"), false);

        object.isGeofencingEnabled = asBoolean(getProperty(jDriverSettings, "IsGeofencingEnabled"), false);

        // Both radii default to 0.0 when absent; no unit or range is checked here.
        object.pickupRadius = asDouble(getProperty(jDriverSettings, "PickupRadius"), .0);
        object.dropoffRadius = asDouble(getProperty(jDriverSettings, "DropoffRadius"), .0);

        return object;
    }

}
