package com.calreren.driverphase2.managers;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.calreren.driverphase2.App;
import com.calreren.driverphase2.events.EventBus;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.location.LocationService;
import com.calreren.driverphase2.models.LocationManagerConfig;
import com.calreren.driverphase2.services.DriverService;

import org.greenrobot.eventbus.Subscribe;

/**
 * Singleton that picks the location update interval from trip and duty state and starts or stops
 * LocationService. It only hears config updates once it is on the EventBus.
 */
public class LocationManager {
    ///region Vars
    public long interval = 60 * 1000;
    //default priority: high accuracy
    public int priority = 100;

    public LocationManagerConfig config = new LocationManagerConfig();

    public static LocationManager instance;
    public boolean inForeground = false;
    public boolean pendingUpdate = false;
    ///endregion

    ///region Static Singleton Methods
    public static LocationManager getInstance() {
        // The instance is registered on the EventBus only when first created here, so config
        // events are missed until getInstance has been called.
        if (instance == null) {
            instance = new LocationManager();
            EventBus.register(instance);
        }
        return instance;
    }
    ///endregion

    ///region Helper Methods
    public static long secondsToMillis(double seconds) {
        // Truncates toward zero, e.g. 1.5 s gives 1500 ms and 0.0004 s gives 0 ms.
        return (long) (seconds * 1000);
    }

    public final boolean intervalsChanged(LocationManagerConfig fromConfig, LocationManagerConfig toConfig) {
        // Only the two intervals are compared, so a config whose intervals match the current one
        // is dropped whole, including any other fields it carries.
        return fromConfig.inTripInterval != toConfig.inTripInterval ||
                fromConfig.onDutyInterval != toConfig.onDutyInterval;
    }

    public final boolean hasLocationPermission(Context context) {
        // Either fine or coarse permission is enough.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public final boolean hasActiveTrip() {
        return DriverService.getDriverHasActiveTrip();
    }

    public final boolean isOnDuty() {
        return DriverService.getOnDuty();
    }
    ///endregion

    ///region Public Helper Methods
    /**
     * Chooses the update interval from the trip and duty state, or stops updates when off duty.
     */
    public void evaluateUpdatePeriod(Context context) {
        // An active trip counts only while on duty; a trip while off duty stops updates.
        if (hasActiveTrip() && isOnDuty()) {
            requestLocationUpdates(priority, secondsToMillis(config.inTripInterval), context);
        } else if (isOnDuty()) {
            requestLocationUpdates(priority, secondsToMillis(config.onDutyInterval), context);
        } else {
            stopLocationUpdates(context);
        }
    }

    public final void startLocationService(Context context) {
        //don't start the location service if we don't have permission
        if (!hasLocationPermission(context)) {
            return;
        }

        //startForegroundService will throw error if app is in background, so wait to start location updates until the app is in the foreground
        if (!inForeground) {
            // Starting a foreground service from the background throws, so the request is parked
            // and updateIsInForeground retries it with whatever priority and interval are current
            // at that time.
            pendingUpdate = true;
            return;
        }
        pendingUpdate = false;

        // Construct an intent that will start the LocationService
        Intent intent = new Intent(context, LocationService.class);

        // Add extras to the intent
        intent.putExtra("priority", priority);
        intent.putExtra("interval", interval);
        ContextCompat.startForegroundService(context, intent);
    }
    ///endregion

    public final void applyConfig(LocationManagerConfig config) {
        if (intervalsChanged(this.config, config)) {
            this.config = config;
            // Uses the application context because this can run from an event with no activity at
            // hand.
            evaluateUpdatePeriod(App.getInstance());
        }
    }

    ///region Event Methods
    @Subscribe
    public void on(NetworkEvents.LocationManagerConfigUpdate event) {
        applyConfig(event.content);
    }
    ///endregion

    /**
     * Starts the location service with the current priority and interval.
     *
     * @param context
     */
    public void requestLocationUpdates(Context context) {
        startLocationService(context);
    }


    public void stopLocationUpdates(Context context) {
        pendingUpdate = false;
        context.stopService(new Intent(context, LocationService.class));
    }

    /**
     * This method assigns whether the app is currently in background/foreground
     *
     * @param in_foreground
     */
    public void updateIsInForeground(boolean in_foreground) {
        inForeground = in_foreground;
        // The flag is cleared when a start gets past the foreground check, or when updates stop.
        if (pendingUpdate) {
            startLocationService(App.getInstance());
        }
    }

    /**
     * Starts the location service with the given priority and interval.
     *
     * @param priority
     * @param interval
     * @param context
     */
    public void requestLocationUpdates(int priority, long interval, Context context) {
        // Stored before starting so that a start deferred until foreground still uses these
        // values.
        this.interval = interval;
        this.priority = priority;
        startLocationService(context);
    }
}
