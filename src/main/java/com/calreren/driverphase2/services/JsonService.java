/*
 * Wraps one shared Gson instance and one JsonParser to turn objects into JSON text and trees and
 * back. It also provides tolerant readers for JsonElement values. Gson writes Java field names as
 * lower-case underscore keys, so idCar becomes id_car; Double values go through BigDecimal, and
 * HashMap<String,Object> is read through CustomizedObjectTypeAdapter. The as* readers return the
 * caller's default, and the opt* readers return null, whenever Gson throws while reading, for
 * example on a null element or a JSON object. parseJson also swallows errors, while fromJson on
 * text and arrayListFromJson let parse errors propagate.
 */
package com.calreren.driverphase2.services;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class JsonService {

    public static final Gson gson;
    public static final JsonParser parser;

    static {
        gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(Double.class,new JsonSerializer<Double>() {
                    public JsonElement serialize(Double aDouble, Type type, JsonSerializationContext jsonSerializationContext) {
                        // BigDecimal.valueOf builds the value from Double.toString, so 12.5 is
                        // written as the number 12.5.
                        return new JsonPrimitive(BigDecimal.valueOf(aDouble));
                    }
                })
                .registerTypeAdapter(new TypeToken<HashMap<String, Object>>(){}.getType(),new CustomizedObjectTypeAdapter())
                .create();
        parser = new JsonParser();
    }

    public static JsonElement parseJson(String jsonString) {
        try {
            // Any failure, including malformed text, yields null, so callers must null-check the
            // result.
            return parser.parse(jsonString);
        }
        catch (Exception e) {
            // JSON parsing error
            return null;
        }
    }

    static public <T> String toJson(T data) {
        return gson.toJson(data);
    }

    static public <T> T fromJson(JsonElement data, Class<T> classType) {
        return gson.fromJson(data, classType);
    }

    static public <T> T fromJson(String jsonString, Class<T> classType) {
        // A null string gives null, but text that is not valid JSON throws from parser.parse.
        if (jsonString == null)
            return null;
        return fromJson(parser.parse(jsonString), classType);
    }

    static public <T> ArrayList<T> arrayListFromJson(JsonElement data, Class<T> classType) {
        // Gson cannot target a List of a runtime class directly, so an empty array of classType is
        // created only to get its array class. For Car, that is Car[].class. Gson fills that array
        // type, and the result is copied into a mutable ArrayList.
        T[] array = (T[]) fromJson(data, Array.newInstance(classType, 0).getClass());
        return new ArrayList<>(Arrays.asList(array));
    }

    static public <T> ArrayList<T> arrayListFromJson(String jsonString, Class<T> classType) {
        return arrayListFromJson(parser.parse(jsonString), classType);
    }

    public static String fromMap(Map<String, Object> body) {
        return gson.toJson(body);
    }

    public static Map<String, Object> toMap(JsonElement json) {
        // The anonymous subclass keeps the generic HashMap<String,Object> type at runtime, so Gson
        // selects the adapter registered above.
        Type type = new TypeToken<HashMap<String, Object>>() {

        }.getType();
        return gson.fromJson(json, type);
    }

    public static JsonElement getProperty(JsonObject object, String... path) {
        // Walks the keys in order from the root; with no keys the object itself is returned. For
        // the path trip, id, a missing trip leaves item null, and the next get throws
        // NullPointerException, which is caught and returns null. A trip that is a primitive fails
        // the cast and also returns null. A JSON null at the last key is returned as JsonNull, not
        // null.
        JsonElement item = object;

        try {
            for (String key: path) {
               item = ((JsonObject) item).get(key);
            }
        }
        catch (Exception e) {
            return null;
        }

        return item;
    }

    public static boolean exists(JsonElement jsonElement) {
        // Treats both a Java null and a JSON null as absent, the two empty forms getProperty can
        // return.
        return jsonElement != null && !jsonElement.isJsonNull();
    }

    public static String asString(JsonElement jsonElement, String defValue) {
        try {
            return jsonElement.getAsString();
        }
        catch (Exception e) {
            return defValue;
        }
    }

    /**
     * safely returns string value of json element
     * @param jsonElement json element to extract string from
     * @return value or empty string if exception appears
     */
    public static String asStringValue(JsonElement jsonElement) {
        return asString(jsonElement,"");
    }

    public static boolean asBoolean(JsonElement jsonElement, boolean defValue) {
        try {
            return jsonElement.getAsBoolean();
        }
        catch (Exception e) {
            return defValue;
        }
    }

    public static int asInt(JsonElement jsonElement, int defValue) {
        try {
            return jsonElement.getAsInt();
        }
        catch (Exception e) {
            return defValue;
        }
    }

    /**
     * The default is an int, widened to long on return.
     */
    public static long asLong(JsonElement jsonElement, int defValue) {
        try {
            return jsonElement.getAsLong();
        }
        catch (Exception e) {
            return defValue;
        }
    }

    public static double asDouble(JsonElement jsonElement, double defValue) {
        try {
            return jsonElement.getAsDouble();
        }
        catch (Exception e) {
            return defValue;
        }
    }

    public static JsonObject asJsonObject(JsonElement jsonElement) {
        // Returns null instead of throwing when the element is missing or not an object.
        if ((jsonElement != null) && jsonElement.isJsonObject())
            return jsonElement.getAsJsonObject();

        return null;
    }

    public static JsonArray asJsonArray(JsonElement jsonElement) {
        if ((jsonElement != null) && jsonElement.isJsonArray())
            return jsonElement.getAsJsonArray();

        return null;
    }

    /**
     * Returning null instead of a default lets callers tell a missing value from a real false or
     * 0.
     */
    public static Boolean optBoolean(JsonElement jsonElement) {
        try {
            return jsonElement.getAsBoolean();
        }
        catch (Exception e) {
            return null;
        }
    }

    public static Integer optInt(JsonElement jsonElement) {
        try {
            return jsonElement.getAsInt();
        }
        catch (Exception e) {
            return null;
        }
    }

    public static Long optLong(JsonElement jsonElement) {
        try {
            return jsonElement.getAsLong();
        }
        catch (Exception e) {
            return null;
        }
    }

    public static Double optDouble(JsonElement jsonElement) {
        try {
            return jsonElement.getAsDouble();
        }
        catch (Exception e) {
            return null;
        }
    }

    public static JsonObject asJsonObject(HashMap<String, Object> hashMap) {
        // A null map becomes JsonNull, on which getAsJsonObject throws IllegalStateException.
        return gson.toJsonTree(hashMap).getAsJsonObject();
    }
}
