/*
 * Gathers trip close-out data from one JSON object: a require flag plus trip details, charges,
 * miscellaneous data and times, each parsed from its own sub-object.
 */
package com.calreren.driverphase2.models;

import com.google.gson.JsonObject;
import com.calreren.driverphase2.services.JsonWrapper;

import java.io.Serializable;

import static com.calreren.driverphase2.services.JsonService.asBoolean;
import static com.calreren.driverphase2.services.JsonService.asJsonObject;
import static com.calreren.driverphase2.services.JsonService.getProperty;

public class CloseOutDetails implements Serializable {

    public boolean requireCloseOut;

    public TripDetails trip;

    public TripCharges tripCharges;

    public TripMiscellaneous tripMiscellaneous;


    public TripTimes tripTimes;

    public static CloseOutDetails init(JsonObject object) {
        CloseOutDetails closeOutDetails = new CloseOutDetails();

        // Defaults to false when RequireCloseOut is missing.
        closeOutDetails.requireCloseOut = asBoolean(getProperty(object, "RequireCloseOut"), false);
        // The trip must be parsed first, because the charges constructor on the next line takes
        // its currency code.
        closeOutDetails.trip = new TripDetails(new JsonWrapper(asJsonObject(getProperty(object, "Trip"))));
        closeOutDetails.tripCharges = new TripCharges(new JsonWrapper(asJsonObject(getProperty(object, "TripCharges"))), closeOutDetails.trip.currencyCodeInUse());
        closeOutDetails.tripMiscellaneous = TripMiscellaneous.init(asJsonObject(getProperty(object, "TripMiscellaneous")));
        closeOutDetails.tripTimes = TripTimes.init(asJsonObject(getProperty(object, "TripTimes")));

        return closeOutDetails;
    }

}
