/*
 * Copies four string properties of a swiped-card JSON object into public fields of the same names,
 * with the JSON keys spelled exactly like the fields, case included. Each field stays null when
 * its property yields no string. The @Expose marks let a Gson instance set to serialize only
 * exposed fields include all four, and Serializable lets the object be passed whole.
 */
package com.calreren.driverphase2.models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

import static com.calreren.driverphase2.services.JsonService.asString;
import static com.calreren.driverphase2.services.JsonService.getProperty;

public class SwipedCreditCardData implements Serializable {

    @Expose public String EncryptedTrack1;
    @Expose public String EncryptedTrack2;
    @Expose public String EncryptedTrack3;
    @Expose public String Ksn;

    public static SwipedCreditCardData init(JsonObject jsonObject) {
        SwipedCreditCardData object = new SwipedCreditCardData();

        object.EncryptedTrack1 = asString(getProperty(jsonObject, "EncryptedTrack1"), null);
        object.EncryptedTrack2 = asString(getProperty(jsonObject, "EncryptedTrack2"), null);
        object.EncryptedTrack3 = asString(getProperty(jsonObject, "EncryptedTrack3"), null);
        object.Ksn = asString(getProperty(jsonObject, "Ksn"), null);

        return object;
    }

}
