/*
 * Persists app settings in the default SharedPreferences of the application context, with every
 * value stored as a string. Objects and boxed values are encoded with JsonService on save and
 * decoded on load, while plain strings are stored raw. Typed loaders read the string and parse it,
 * and they use the default when the key is absent, which reads as an empty string. Login,
 * permission and last-location values live here too, and the in-progress trip info is flattened
 * into a map saved as JSON. Writes use apply, so they update memory at once and reach disk later.
 */
package com.calreren.driverphase2.services;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import com.google.gson.JsonParser;
import com.calreren.driverphase2.App;
import com.calreren.driverphase2.location.LocationService;
import com.calreren.driverphase2.utils.AppUpdateUtils;

import java.util.HashMap;
import java.util.Map;

public class SettingsService {

    public static SharedPreferences getPreferences() {
        // App.getInstance() must already be set, and the preferences are looked up again on every
        // call.
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance().getApplicationContext());
    }

    public static void save(String key, String value) {
       getPreferences().edit().putString(key, value).apply();
    }

    public static <T> void save(String key, T object) {
        // A String argument resolves to the raw overload above, so strings are never JSON-quoted.
        // Other types go through Gson, so true becomes the text true and 2.5 becomes 2.5. A null
        // object stores null, which SharedPreferences treats as removing the key.
        save(key, object == null ? null : JsonService.toJson(object));
    }

    public static String load(String key) {
        // A missing key reads as an empty string, which the typed loaders treat as absent.
        return getPreferences().getString(key, "");
    }

    public static <T> T load(String key, Class<T> classType) {
        // Uses a null default here so that absence gives null instead of an attempt to parse empty
        // text.
        String json = getPreferences().getString(key, null);
        if (json == null) {
            return null;
        }
        return JsonService.fromJson(json, classType);
    }

    public static Map<String, Object> loadMap(String key) {
        String json = load(key);
        if (json == null || json.isEmpty()) {
            return null;
        }
        // Stored text such as {"tripCode":"A1"} becomes a map through the HashMap adapter
        // registered in JsonService.
        return JsonService.toMap(JsonParser.parseString(json));
    }

    public static void saveMap(Map<String, Object> map, String key) {
        String json = JsonService.toJson(map);
        if (json == null) {
            return;
        }
        save(key, json);
    }

    public static int loadInt(String key, int defaultValue) {
        String s = load(key);

        // Parsing is strict: 12 gives 12, and an empty value gives the default, but any other
        // non-integer text throws NumberFormatException.
        return "".equals(s) ? defaultValue : Integer.parseInt(s);
    }

    public static long loadLong(String key, long defaultValue) {
        String s = load(key);

        return "".equals(s) ? defaultValue : Long.parseLong(s);
    }

    public static double loadDouble(String key, double defaultValue) {
        String s = load(key);

        return "".equals(s) ? defaultValue : Double.parseDouble(s);
    }

    public static boolean loadBoolean(String key, boolean defaultValue) {
        String s = load(key);

        // Boolean.parseBoolean never throws; any text other than true, ignoring case, reads as
        // false.
        return "".equals(s) ? defaultValue : Boolean.parseBoolean(s);
    }

    public static String getAccessToken() {
        return load("authToken");
    }

    public static void setAccessToken(String accessToken) {
        SettingsService.save("authToken", accessToken);
    }

    public static AppUpdateUtils.AppUpdate getAppUpdate() {
        return load("appUpdate", AppUpdateUtils.AppUpdate.class);
    }

    public static void setAppUpdate(AppUpdateUtils.AppUpdate appUpdate) {
        SettingsService.save("appUpdate", appUpdate);
    }

    public static boolean getBackgroundPermissionRequested() {
        // A missing key reads as empty text, which gives false.
        return Boolean.valueOf(load("backgroundPermissionRequested"));
    }

    public static void setBackgroundPermissionRequested(Boolean requested) {
        SettingsService.save("backgroundPermissionRequested", requested);
    }

    public static String getLastUsername() {
        return load("lastUsername");
    }

    public static void setLastUsername(String lastUsername) {
        SettingsService.save("lastUsername", lastUsername);
    }

    public static String getLastPassword() {
        return load("lastPassword");
    }

    public static void setLastPassword(String lastPassword) {
        SettingsService.save("lastPassword", lastPassword);
    }

    public static void setRememberMe(Boolean rememberMe) {
        SettingsService.save("rememberMe", rememberMe);
    }

    public static boolean getRememberMe() {
        return Boolean.valueOf(load("rememberMe"));
    }

    public static String getLastCompanyName() {
        return load("lastCompanyName");
    }

    public static void setLastCompanyName(String lastCompanyName) {
        save("lastCompanyName", lastCompanyName);
    }

    public static void setLastKnownLocation(@NonNull LocationService.LocationPoint info) {
        // Stored as two separate keys through Gson. getLastKnownLocation reads both with a default
        // of 0, so a location that was never saved comes back as 0, 0.
        save("lastLocationLatitude", info.getLatitude());
        save("lastLocationLongitude", info.getLongitude());
    }

    public static LocationService.LocationPoint getLastKnownLocation() {
        return new LocationService.LocationPoint(loadDouble("lastLocationLatitude", 0), loadDouble("lastLocationLongitude", 0));
    }

    public static LocationService.TripDetailInfo getLastKnownInProgressTripInfo() {
        Map<String, Object> data = loadMap("lastKnownInProgressTripInfo");
        if (data == null || data.isEmpty()) {
            return null;
        }
        // A value is taken only when it has this exact Java type, so tripID is used only if the
        // map adapter produced a Long. A missing id or code makes the whole result null.
        Long tripId = data.get("tripID") instanceof Long ? (Long) data.get("tripID") : null;
        String tripCode = data.get("tripCode") instanceof String ? (String) data.get("tripCode") : null;
        if (tripId == null || tripCode == null) {
            return null;
        }
        // Optional fields become null when they are missing or not strings.
        return new LocationService.TripDetailInfo(tripId,
                tripCode,
                data.get("dropoffTime") instanceof String ? (String) data.get("dropoffTime") : null,
                data.get("status") instanceof String ? (String) data.get("status") : null,
                data.get("reservationState") instanceof String ? (String) data.get("reservationState") : null);
    }

    public static void setLastKnownInProgressTripInfo(LocationService.TripDetailInfo tripDetailInfo) {
        if (tripDetailInfo == null) {
            // Clearing stores an empty map as {}, which the getter reads back as null through its
            // isEmpty check.
            saveMap(new HashMap<>(), "lastKnownInProgressTripInfo");
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("tripID", tripDetailInfo.getTripID());
        data.put("tripCode", tripDetailInfo.getTripCode());
        // Null optional fields are left out of the map, and the getter treats missing keys as
        // null.
        if (tripDetailInfo.getDropoffTime() != null) {
            data.put("dropoffTime", tripDetailInfo.getDropoffTime());
        }
        if (tripDetailInfo.getStatus() != null) {
            data.put("status", tripDetailInfo.getStatus());
        }
        if (tripDetailInfo.getReservationState() != null) {
            data.put("reservationState", tripDetailInfo.getReservationState());
        }
        saveMap(data, "lastKnownInProgressTripInfo");
    }

    public static void setJwtToken(String token) {
        save("jwtToken", token);
    }

    public static String getJwtToken() {
        return load("jwtToken");
    }
}
