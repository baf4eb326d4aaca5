/*
 * Holds the ErrorCode and ErrorText fields of a server reply, read by init with 0 and null passed
 * as the fallbacks.
 */
package com.calreren.driverphase2.models;

import com.google.gson.JsonObject;
import com.calreren.driverphase2.services.JsonService;

import static com.calreren.driverphase2.services.JsonService.getProperty;

public class GenericResponse {
    public int errorCode;
    public String errorText;

    public static GenericResponse init(JsonObject responseJson){
        GenericResponse response = new GenericResponse();

        response.errorCode = JsonService.asInt(getProperty(responseJson, "ErrorCode"), 0);
        response.errorText = JsonService.asString(getProperty(responseJson, "ErrorText"), null);

        return response;
    }
}
