/*
 * Holds a driver's profile parsed from JSON: contact names, portrait, geofencing radii and
 * status-change limits. Missing strings give empty strings, except the two portrait fields, which
 * give null. Missing radii give 0.0. The two limitation flags default to true and
 * statusChangeHours to 24, unlike the other defaults.
 */
package com.calreren.driverphase2.models;

import com.google.gson.JsonObject;

import java.io.Serializable;

import static com.calreren.driverphase2.services.JsonService.asBoolean;
import static com.calreren.driverphase2.services.JsonService.asDouble;
import static com.calreren.driverphase2.services.JsonService.asString;
import static com.calreren.driverphase2.services.JsonService.getProperty;

public class DriverProfile implements Serializable {
    public String cellularPhone;
    public String firstName;
    public String lastName;

    public String portrait;
    public String portraitFileName;

    public boolean isGeofencingEnabled;

    public double pickupRadius;
    public double dropoffRadius;

    public boolean driverChangeLimitation;
    public boolean turnStatusLimitations;
    public double statusChangeHours;

    public static DriverProfile init(JsonObject jDriverSettings) {
        DriverProfile object = new DriverProfile();

        object.cellularPhone = asString(getProperty(jDriverSettings, "CellularPhone"), "");
        object.firstName = asString(getProperty(jDriverSettings, "FirstName"), "");
        object.lastName = asString(getProperty(jDriverSettings, "LastName"), "");

        // Portrait and its file name fall back to null, not to an empty string like the name
        // fields.
        object.portrait = asString(getProperty(jDriverSettings, "Portrait"), null);
        object.portraitFileName = asString(getProperty(jDriverSettings, "PortraitFileName"), null);

        object.isGeofencingEnabled = asBoolean(getProperty(jDriverSettings, "IsGeofencingEnabled"), false);

        object.pickupRadius = asDouble(getProperty(jDriverSettings, "PickupRadius"), .0);
        object.dropoffRadius = asDouble(getProperty(jDriverSettings, "DropoffRadius"), .0);

        // Both limitation flags default to true when absent, the opposite of isGeofencingEnabled.
        object.driverChangeLimitation = asBoolean(getProperty(jDriverSettings, "IsDriverChangeLimitation"), true);
        object.turnStatusLimitations = asBoolean(getProperty(jDriverSettings, "IsTurnStatusLimitations"), true);
        // A missing StatusChangeHours gives 24.0.
        object.statusChangeHours = asDouble(getProperty(jDriverSettings, "StatusChangeHours"), 24.d);

        return object;
    }

}
