/*
 * Static helpers that decide whether location can be used and whether two coordinates are close.
 * isLocationEnabled needs both the fine-location permission and a high-accuracy setting. Because
 * of the short-circuit, the settings lookup runs only when the permission is granted.
 */
package com.calreren.driverphase2.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import timber.log.Timber;

public class LocationHelper {


    public static boolean isLocationEnabled(Context context) {
        return isFineLocationPermissionGranted(context) && isHighAccuracyLocationEnabled(context);
    }

    public static boolean isFineLocationPermissionGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isHighAccuracyLocationEnabled(Context context) {
        try {
            // From API 28, LocationManager reports the master switch and the GPS provider
            // directly. Older versions read the LOCATION_MODE secure setting instead.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                return locationManager.isLocationEnabled() && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            }
            final var locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            return locationMode == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY;

        }catch(Exception e) {
            Timber.e(e);
            return false;
        }
    }

    public static boolean isInsideRadious(double lat1, double lng1, double lat2, double lng2, double radouis) {
        // Seeding the result with twice the radius makes the check false unless distanceBetween
        // writes a smaller distance in meters. With radius 100, a distance of 80 gives true and
        // 150 gives false.
        float[] l = new float[1];
        l[0] = (float) (radouis * 2);
        Location.distanceBetween(lat1, lng1, lat2, lng2, l);
        return l[0] < radouis;
    }
}
