/*
 * Reads one waiting interval from JSON. The start and stop stay unparsed strings, and duration is
 * read as its own number rather than worked out from them.
 */
package com.calreren.driverphase2.models;

import com.google.gson.JsonObject;

import java.io.Serializable;

import static com.calreren.driverphase2.services.JsonService.asLong;
import static com.calreren.driverphase2.services.JsonService.asString;
import static com.calreren.driverphase2.services.JsonService.getProperty;

public class WaitTimeItem implements Serializable{

    public String dateTimeStart;
    public String dateTimeStop;
    public long duration;

    public static WaitTimeItem init(JsonObject jsonObject) {
        WaitTimeItem object = new WaitTimeItem();

        object.dateTimeStart = asString(getProperty(jsonObject, "DateTimeStart"), null);
        object.dateTimeStop = asString(getProperty(jsonObject, "DateTimeStop"), null);
        // A missing or non-numeric duration falls back to 0, so 0 can mean either no wait or no
        // data.
        object.duration = asLong(getProperty(jsonObject, "Duration"), 0);

        return object;
    }

}
