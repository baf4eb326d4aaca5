/*
 * Holds an extra stop for a trip routing: an id, a description and whether the driver added it.
 * One factory builds a stop created locally and always marks it driver-added. The other parses
 * JSON and defaults that flag to false.
 */
package com.calreren.driverphase2.models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

import static com.calreren.driverphase2.services.JsonService.asBoolean;
import static com.calreren.driverphase2.services.JsonService.asLong;
import static com.calreren.driverphase2.services.JsonService.asString;
import static com.calreren.driverphase2.services.JsonService.getProperty;

public class ExtraStop implements Serializable {
    @Expose
    public long idTripRt;

    @Expose
    public String stopDescr;

    public boolean isAddedByDriver;

    /**
     * Widens the int id to long and always sets isAddedByDriver to true.
     */
    public static ExtraStop init(int idTripRt, String stopDescr) {
        ExtraStop object = new ExtraStop();

        object.idTripRt = idTripRt;
        object.stopDescr = stopDescr;
        object.isAddedByDriver = true;

        return object;
    }

    public static ExtraStop init(JsonObject jExtraTrip) {
        ExtraStop object = new ExtraStop();

        // A missing IdTripRt gives 0 and a missing StopDescr gives null.
        object.idTripRt = asLong(getProperty(jExtraTrip, "IdTripRt"), 0);
        object.stopDescr = asString(getProperty(jExtraTrip, "StopDescr"), null);
        object.isAddedByDriver = asBoolean(getProperty(jExtraTrip, "IsAddedByDriver"), false);

        return object;
    }

}
