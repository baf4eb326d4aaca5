/*
 * Holds a company's logo URL and name as final fields. init defaults the logo to null and the name
 * to an empty string.
 */
package com.calreren.driverphase2.models;

import com.google.gson.JsonObject;

import java.io.Serializable;

import static com.calreren.driverphase2.services.JsonService.asString;
import static com.calreren.driverphase2.services.JsonService.getProperty;

public class DriverCompany implements Serializable {

    public final String logoUrl;
    public final String name;

    /**
     * Stores both values as given, without checks.
     */
    public DriverCompany(String logoUrl, String name) {
        super();

        this.logoUrl = logoUrl;
        this.name = name;
    }

    public static DriverCompany init(JsonObject jDriverCompany) {
        final String logoUrl = asString(getProperty(jDriverCompany, "CompanyLogoUrl"), null);
        final String name = asString(getProperty(jDriverCompany, "CompanyName"), "");

        return new DriverCompany(logoUrl, name);
    }

}
