/*
 * Declares an empty final class with no fields or methods.
 */
package com.calreren.driverphase2.managers.geofencing;

public final class LocalNotificationProviderKt {
}
