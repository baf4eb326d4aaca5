/*
 * Parses one page of trip search results from JSON into error fields, paging fields, a total count
 * and a list of TripSummary objects. Each element of "Trips" is wrapped in a JsonWrapper and
 * handed to the TripSummary constructor, in array order.
 */
package com.calreren.driverphase2.models.redesign;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.calreren.driverphase2.models.TripSummary;
import com.calreren.driverphase2.services.JsonWrapper;

import java.io.Serializable;
import java.util.ArrayList;

import static com.calreren.driverphase2.services.JsonService.asInt;
import static com.calreren.driverphase2.services.JsonService.asJsonArray;
import static com.calreren.driverphase2.services.JsonService.asString;
import static com.calreren.driverphase2.services.JsonService.getProperty;

public class TripSearchRedesignResponse implements Serializable {

    public int errorCode;
    public String errorText;
    public int pageIndex;
    public int pageSize;
    public ArrayList<TripSummary> trips;
    public int tripTotalCount;

    public static TripSearchRedesignResponse init(JsonObject jsonObject) {
        TripSearchRedesignResponse object = new TripSearchRedesignResponse();

        object.errorCode = asInt(getProperty(jsonObject, "ErrorCode"), 0);
        // Unlike most models here, a missing error text falls back to "" rather than null, so
        // callers can use it without a null check.
        object.errorText = asString(getProperty(jsonObject, "ErrorText"), "");
        object.pageIndex = asInt(getProperty(jsonObject, "PageIndex"), 0);
        object.pageSize = asInt(getProperty(jsonObject, "PageSize"), 0);

        object.trips = new ArrayList<>();
        JsonArray trips = asJsonArray(getProperty(jsonObject, "Trips"));
        // A missing "Trips" array leaves an empty list, never null. Elements are passed on as raw
        // JsonElement values, so no object check happens at this point.
        if (trips != null) for (JsonElement tripElement : trips) {
            object.trips.add(new TripSummary(new JsonWrapper(tripElement)));
        }

        // The JSON key is "TripsTotalCount", with an s after Trip, unlike the field name. It is
        // the full result count across pages, and it defaults to 0 when absent.
        object.tripTotalCount = asInt(getProperty(jsonObject, "TripsTotalCount"), 0);

        return object;
    }

}
