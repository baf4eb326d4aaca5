/*
 * Stores and reads the driver's session data under fixed preference keys, using the save and load
 * helpers inherited from SettingsService. That data covers the driver, profile, car, last login,
 * duty and trip flags, push registration values, saved routes and the preferred map provider.
 * Objects are written as JSON and come back null when their key is missing. Primitive getters
 * parse the stored text and fall back to a default when nothing is stored. setCar keeps the car id
 * held on the stored driver in step with the stored car.
 */
package com.calreren.driverphase2.services;

import androidx.annotation.NonNull;

import com.calreren.driverphase2.map.MapProvider;
import com.calreren.driverphase2.models.Car;
import com.calreren.driverphase2.models.Driver;
import com.calreren.driverphase2.models.DriverProfile;
import com.calreren.driverphase2.models.SavedRoutes;
import com.calreren.driverphase2.utils.AppUpdateUtils;

public class DriverService extends SettingsService {

    public static void setDriver(Driver driver) {
        DriverService.save("driver", driver);
    }

    public static void setDefaultMapProvider(MapProvider provider) {
        // The ternary has type String, so the raw-string save overload stores just the provider
        // name, not JSON. getDefaultMapProvider maps that name back to a provider.
        save("defaultMapProvider", provider != null ? provider.getProviderName() : null);
    }

    public static Driver getDriver() {
        return DriverService.load("driver", Driver.class);
    }

    public static DriverProfile getDriverProfile() {
        return DriverService.load("profile", DriverProfile.class);
    }

    public static Car getCar() {
        return DriverService.load("car", Car.class);
    }

    public static void setDriverProfile(DriverProfile profile) {
        DriverService.save("profile", profile);
    }

    public static void setCar(Car car) {
        Driver driver = getDriver();
        if (driver != null) {
            // A null car unlinks the driver by writing 0 as its car id.
            driver.idCar = car != null ? car.getId() : 0L;
            setDriver(driver);
            // token must be non-null at this point, since isEmpty is called on it. The update
            // notice fires only after the driver with its new car id has been saved.
            if (!driver.token.isEmpty()) {
                AppUpdateUtils.INSTANCE.newAuthTokenAvailable();
            }
        }
        save("car", car);
    }

    public static void setLastLogin(long lastLogin) {
        // The long goes through Gson, so 42 is stored as the text 42 and parsed back by loadLong.
        // A key that was never saved reads as 0.
        save("lastLogin", lastLogin);
    }

    public static long getLastLogin() {
        return loadLong("lastLogin", 0L);
    }

    public static void setOnDuty(boolean onDuty) {
        save("onDuty", onDuty);
    }

    public static boolean getOnDuty() {
        return loadBoolean("onDuty", false);
    }

    public static int getGcmAppVersion() {
        // Integer.MIN_VALUE is returned when no version was ever saved, so callers can tell that
        // apart from any real stored version.
        return loadInt("gcmAppVersion", Integer.MIN_VALUE);
    }

    public static void setGcmAppVersion(int gcmAppVersion) {
        save("gcmAppVersion", gcmAppVersion);
    }

    public static String getGcmRegId() {
        return load("gcmRegId");
    }

    public static void setGcmRegId(String regId) {
        save("gcmRegId", regId);
    }

    public static void setDriverHasActiveTrip(boolean state) {
        save("driverHasActiveTrip", state);
    }

    public static boolean getDriverHasActiveTrip() {
        return loadBoolean("driverHasActiveTrip", false);
    }

    public static void setSavedRoutes(SavedRoutes savedRoutes) {
        save("savedRoutes", savedRoutes);
    }

    public static SavedRoutes getSavedRoutes() {
        return load("savedRoutes", SavedRoutes.class);
    }

    public static @NonNull MapProvider getDefaultMapProvider() {
        // load gives the raw stored name, or an empty string if none was saved. Whenever getByName
        // yields null, GOOGLE is returned, so this method never returns null.
        MapProvider defaultMapProvider = MapProvider.Companion.getByName(load("defaultMapProvider"));
        if (defaultMapProvider == null) {
            return MapProvider.GOOGLE;
        }
        return defaultMapProvider;
    }
}
