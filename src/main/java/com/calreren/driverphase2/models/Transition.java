/*
 * Reads one status transition from JSON: its name, the DriverStatus entries it can lead to, and a
 * few deprecated fields. Each element of "Statuses" is parsed through DriverStatus.init in array
 * order. A missing array leaves an empty list.
 */
package com.calreren.driverphase2.models;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static com.calreren.driverphase2.services.JsonService.asBoolean;
import static com.calreren.driverphase2.services.JsonService.asJsonArray;
import static com.calreren.driverphase2.services.JsonService.asJsonObject;
import static com.calreren.driverphase2.services.JsonService.asString;
import static com.calreren.driverphase2.services.JsonService.getProperty;

public class Transition implements Serializable{

    @Deprecated
    public String transition;

    public String name;

    public List<DriverStatus> statuses;

    @Deprecated
    public DriverStatus selectedStatus;

    @Deprecated
    public boolean isFake;

    public static Transition init(JsonObject jsonObject) {
        Transition object = new Transition();

        // transition and name are both read from the same "Transition" key, so after init they
        // always hold the same value.
        object.transition = asString(getProperty(jsonObject, "Transition"), null);
        object.name = asString(getProperty(jsonObject, "Transition"), null);

        object.statuses = new ArrayList<>();
        JsonArray statuses = asJsonArray(getProperty(jsonObject, "Statuses"));
        if(statuses != null) {
            for(JsonElement o : statuses) {
                object.statuses.add(DriverStatus.init(asJsonObject(o)));
            }
        }

        // Unlike the statuses loop, this call has no presence check; DriverStatus.init is called
        // even when "selectedStatus" is absent and gets whatever asJsonObject returns for it.
        object.selectedStatus = DriverStatus.init(asJsonObject(getProperty(jsonObject, "selectedStatus")));
        object.isFake = asBoolean(getProperty(jsonObject, "isFake"), false);

        return object;
    }
}
