/*
 * Holds the signed-in driver's account data parsed from one JSON object: ids, tokens, formats,
 * names and nested settings. init sets each field with a fallback, so missing keys give 0, -1,
 * false or empty strings, not null strings. getFullName joins company and username.
 * getHourlyServiceType reads the nested mapping, which both the constructor and init create.
 */
package com.calreren.driverphase2.models;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

import static com.calreren.driverphase2.services.JsonService.asBoolean;
import static com.calreren.driverphase2.services.JsonService.asInt;
import static com.calreren.driverphase2.services.JsonService.asJsonObject;
import static com.calreren.driverphase2.services.JsonService.asLong;
import static com.calreren.driverphase2.services.JsonService.asString;
import static com.calreren.driverphase2.services.JsonService.getProperty;

public class Driver extends GenericResponse implements Serializable {
    @Expose
    public long idDriver;
    public long idCar;

    public int unreadMessageCount;
    public boolean rememberPassword;
    public boolean isAcceptsRideNow;

    public String username;
    public String dateFormat;
    public String timeformat;
    public String company;
    public String jwtToken;

    public String token;

    public DriverSettings driverSettings;
    public GlobalSettings globalSettings;
    public DefaultServiceTypesMapping defaultServiceTypesMapping;

    /**
     * Creates the mapping up front so getHourlyServiceType does not hit a null mapping on a Driver
     * built without init.
     */
    public Driver() {
        super();

        this.defaultServiceTypesMapping = new DefaultServiceTypesMapping();
    }

    public static Driver init(JsonObject jDriver) {
        Driver object = new Driver();

        object.idDriver = asLong(getProperty(jDriver, "IdDriver"), 0);
        object.dateFormat = asString(getProperty(jDriver, "DateFormat"), "");
        // Defaults to -1, unlike idDriver, whose default is 0.
        object.idCar = asLong(getProperty(jDriver, "IdCar"), -1);
        object.isAcceptsRideNow = asBoolean(getProperty(jDriver, "IsAcceptsRideNow"), false);
        object.rememberPassword = asBoolean(getProperty(jDriver, "RememberPassword"), false);
        object.timeformat = asString(getProperty(jDriver, "TimeFormat"), "");
        object.unreadMessageCount = asInt(getProperty(jDriver, "UnreadMessageCount"), 0);
        object.token = asString(getProperty(jDriver, "Token"), "");
        object.jwtToken = asString(getProperty(jDriver, "JwToken"), "");
        object.username = asString(getProperty(jDriver, "Username"), "");
        object.company = asString(getProperty(jDriver, "Company"), "");
        object.driverSettings = DriverSettings.init(asJsonObject(getProperty(jDriver, "DriverSettings")));
        object.globalSettings = GlobalSettings.init(asJsonObject(getProperty(jDriver, "GlobalSettings")));
        // Replaces the mapping made by the constructor with a fresh one before filling it.
        object.defaultServiceTypesMapping = new DefaultServiceTypesMapping();
        // Reads the key nested two levels deep, DefaultServiceTypesMapping then
        // DefaultHourlyServiceType, and falls back to an empty string.
        object.defaultServiceTypesMapping.DefaultHourlyServiceType = asString(getProperty(jDriver, "DefaultServiceTypesMapping", "DefaultHourlyServiceType"), "");

        return object;
    }

    /**
     * Adds a space only when company text is already present. For example, company "X" and
     * username "Y" give "X Y", company alone gives "X", and username alone gives "Y".
     */
    public String getFullName() {
        String result = "";

        if (company != null)
            result += company;

        if (username != null) {
            if (!TextUtils.isEmpty(result))
                result += " ";

            result += username;
        }

        return result;
    }

    public String getHourlyServiceType() {
        return defaultServiceTypesMapping.DefaultHourlyServiceType;
    }

    public static class DefaultServiceTypesMapping {
        public String DefaultHourlyServiceType = "";
    }
}
