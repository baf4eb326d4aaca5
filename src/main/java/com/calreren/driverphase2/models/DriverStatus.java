/*
 * Holds a driver status id and description parsed from JSON. Equality and hashing use only
 * statusId, so two statuses with the same id but different descriptions are equal.
 */
package com.calreren.driverphase2.models;

import com.google.gson.JsonObject;

import java.io.Serializable;

import static com.calreren.driverphase2.services.JsonService.asLong;
import static com.calreren.driverphase2.services.JsonService.asString;
import static com.calreren.driverphase2.services.JsonService.getProperty;

public class DriverStatus implements Serializable {
    public long statusId;
    public String statusDescription;

    public static DriverStatus init(JsonObject jStatus) {
        DriverStatus object = new DriverStatus();

        // A missing StatusId gives 0, so all such statuses are equal to one another.
        object.statusId = asLong(getProperty(jStatus, "StatusId"), 0);
        object.statusDescription = asString(getProperty(jStatus, "StatusDescription"), null);

        return object;
    }

    @Override
    public boolean equals(Object obj) {
        // reject null and objects of other types
        if (!(obj instanceof DriverStatus))
            return false;

        // check if the object is from this class
        if (getClass() != obj.getClass())
            return false;

        // finally match the ids
        return statusId == ((DriverStatus)obj).statusId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR of its high and low halves, the same way
        // Long.hashCode does, so equal ids give equal hashes.
        return (int)(statusId ^ (statusId >>> 32));
    }
}
