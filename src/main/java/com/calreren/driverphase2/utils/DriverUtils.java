/*
 * Answers permission and display questions about a driver. Each can* check is true only when the
 * driver and the relevant settings object are non-null and the flag is set, so a missing driver or
 * missing settings denies the action. The no-argument overloads read the driver from
 * DriverService. The time helpers read the device's 24-hour preference through the application
 * context held by App.
 */
package com.calreren.driverphase2.utils;

import android.content.Context;
import android.text.format.DateFormat;

import com.calreren.driverphase2.App;
import com.calreren.driverphase2.models.Driver;
import com.calreren.driverphase2.services.DriverService;

public class DriverUtils {

    public static Context getAppContext() {
        return App.getInstance().getApplicationContext();
    }

    public static Driver getCurrentDriver() {
        return DriverService.getDriver();
    }

    public static boolean canCloseout(Driver driver) {
        return driver != null && driver.driverSettings != null && driver.driverSettings.isClosingTripAllowed;
    }

    public static boolean canEditRateData() {
        return canEditRateData(getCurrentDriver());
    }

    public static boolean canEditRateData(Driver driver) {
        return driver != null && driver.driverSettings != null && driver.driverSettings.isEditingRateDataAllowed;
    }

    public static boolean canEditTripTimes() {
        return canEditTripTimes(getCurrentDriver());
    }

    public static boolean canEditTripTimes(Driver driver) {
        return driver != null && driver.driverSettings != null && driver.driverSettings.isEditingTripTimesAllowed;
    }

    public static boolean canTakePayment() {
        return canTakePayment(getCurrentDriver());
    }

    public static boolean canTakePayment(Driver driver) {
        return driver != null && driver.driverSettings != null && driver.driverSettings.isPaymentProcessingAllowed;
    }

    /**
     * Unlike canTakePayment, this reads globalSettings rather than driverSettings, so it can be
     * true while canTakePayment is false.
     */
    public static boolean canTakePaymentDirect(Driver driver) {
        return driver != null && driver.globalSettings != null && driver.globalSettings.isPaymentProcessingAllowedForDirectBill;
    }

    public static boolean canViewRateData() {
        return canViewRateData(getCurrentDriver());
    }

    public static boolean canViewRateData(Driver driver) {
        return driver != null && driver.driverSettings != null && driver.driverSettings.isViewingRateDataAllowed;
    }

    /**
     * An idCar of 0 counts as no assigned car.
     */
    public static boolean hasCar(Driver driver) {
        return driver != null && driver.idCar != 0L;
    }

    public static boolean time24hMode() {
        return DateFormat.is24HourFormat(getAppContext());
    }

    /**
     * Returns a SimpleDateFormat-style pattern, so 14:05 shows as 14:05 in 24-hour mode and as
     * 02:05 PM otherwise.
     */
    public static String timeFormat() {
        return time24hMode() ? "HH:mm" : "hh:mm a";
    }

}
