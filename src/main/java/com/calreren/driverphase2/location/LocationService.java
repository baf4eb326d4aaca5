/*
 * Android service that requests fused location updates at the priority and interval given by its
 * start intent, and runs as a location foreground service with an ongoing notification. Each fix
 * is sent through SendLocation together with the in-progress trip snapshot stored in
 * SettingsService, and saved on App as the last location, but only while a driver is set. When the
 * app is not visible, promotion to foreground is deferred: pendingForeground records this and
 * onAppForeground finishes it later. onCreate sets the static instance and onDestroy clears it.
 */
package com.calreren.driverphase2.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.calreren.driverphase2.App;
import com.calreren.driverphase2.R;
import com.calreren.driverphase2.models.TripDetails;
import com.calreren.driverphase2.network.SendLocation;
import com.calreren.driverphase2.services.DriverService;
import com.calreren.driverphase2.services.SettingsService;
import com.calreren.driverphase2.ui.activities.MainActivity;
import com.calreren.driverphase2.utils.DateUtils;

import timber.log.Timber;

public class LocationService extends android.app.Service {

    /**
     * Last priority and interval passed to startLocationUpdates.
     */
    public long interval;
    public int priority;

    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;

    private static final int foregroundServiceNotificationId = 134;
    /**
     * inForeground stops startForeground from running twice. pendingForeground marks a promotion
     * that is waiting for the app to become visible.
     */
    public boolean inForeground = false;
    public boolean pendingForeground = false;

    /**
     * A static nested class holds no implicit reference to the service. A single instance
     * (locationCallback) is registered and removed by identity.
     */
    public static class LocationResultCallback extends com.google.android.gms.location.LocationCallback {

        @Override
        public void onLocationResult(LocationResult locationResult) {

            Location location = null;
            if(locationResult != null) {
                location = locationResult.getLastLocation();
            }
            // A fix is dropped when the result is null, when it has no location, or when no driver
            // is set.
            if(location != null && DriverService.getDriver() != null) {

                // The trip snapshot is read from settings at every fix, so it reflects the latest
                // onInProgress call.
                new SendLocation(location, getLastKnownInProgressTripInfo()).execute();

                App.getInstance().setLastLocation(location);
            }
        }
    }

    public static LocationService instance;

    public static LocationService getInstance() {
        if(instance == null) {
            instance = new LocationService();
        }

        return instance;
    }


    /**
     * Snapshot of trip fields that SettingsService persists and that is attached to every location
     * sent.
     */
    public static class TripDetailInfo {

        public long tripId;
        public String tripCode;
        public String dropoffTime;
        public String status;
        public String reservationState;

        public TripDetailInfo(long tripId, String tripCode, String dropoffTime, String status, String reservationState) {
            this.tripId = tripId;
            this.tripCode = tripCode;
            this.dropoffTime = dropoffTime;
            this.status = status;
            this.reservationState = reservationState;
        }

        static public TripDetailInfo from(TripDetails tripDetails) {

            // Without a dropoff time, the fallback is DateUtils.offset(pickupTime, 120). The
            // result is stored as an ISO-formatted string, and a missing reservation state is
            // stored as null.
            var dropOff = tripDetails.getDropoffTime() != null ? tripDetails.getDropoffTime() : DateUtils.offset(tripDetails.getPickupTime(), 120);
            return new TripDetailInfo(tripDetails.getId(), tripDetails.getCode(), DateUtils.Format.asIsoParam(dropOff), tripDetails.getStatus(), tripDetails.getReservationState() != null ?tripDetails.getReservationState().stringValue : null);
        }

        public long getTripID() {
            return tripId;
        }

        public String getTripCode() {
            return tripCode;
        }

        public String getDropoffTime() {
            return dropoffTime;
        }

        public String getStatus() {
            return status;
        }

        public String getReservationState() {
            return reservationState;
        }
    }

    public static TripDetailInfo getLastKnownInProgressTripInfo() {
        return SettingsService.getLastKnownInProgressTripInfo();
    }

    public LocationRequest locationRequest;

    public com.google.android.gms.location.LocationCallback locationCallback =  new LocationResultCallback();

    public FusedLocationProviderClient locationClient;

    /**
     * Fine or coarse permission each suffice here, whereas LocationHelper requires fine.
     */
    public final boolean hasLocationPermission() {

        return(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);

    }

    /**
     * Replaces any active request rather than adding one. Interval and fastest interval get the
     * same value, so a call with 5000 asks for fixes no more often than every 5000.
     */
    public final void startLocationUpdates(int priority, long interval) {

        this.priority = priority;
        this.interval = interval;

        // Removing the shared callback first keeps a single registration when onStartCommand calls
        // this repeatedly.
        if(this.locationClient != null && this.locationCallback != null) {
            this.locationClient.removeLocationUpdates(this.locationCallback);
        }

        this.locationRequest = LocationRequest.create();

        this.locationRequest.setPriority(priority);

        this.locationRequest.setInterval(interval);

        this.locationRequest.setFastestInterval(interval);


        // Depends on locationClient, which onCreate assigns before any start command arrives.
        requestLocationUpdates();

        App.getInstance().setLocationPriority(priority);

        // The foreground notification can only be shown while the app is visible; otherwise it is deferred
        if(App.getInstance().isAppInForeground()) {
            startForegroundNotification();
        }
        else {
            pendingForeground = true;
        }


    }

    /**
     * Lint is suppressed because the permission is checked with hasLocationPermission before
     * startForeground.
     */
    @SuppressLint("MissingPermission")
    public final void startForegroundNotification() {

        if(!hasLocationPermission()) {
            return;
        }

        // Returning early here avoids rebuilding the notification on every start command.
        if(inForeground) {
            return;
        }

        notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        var appIntent = new Intent(this, MainActivity.class);
        appIntent.setAction("android.intent.action.MAIN");
        appIntent.addCategory("android.intent.category.LAUNCHER");

        var flags = 0;
        // FLAG_IMMUTABLE exists only from API 23. Older versions pass no flags.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = PendingIntent.FLAG_IMMUTABLE;
        }
        var pendingAppIntent = PendingIntent.getActivity(this, 0, appIntent, flags);



        // On API 26 and later, "location_channel" must name an existing notification channel.
        var builder = new NotificationCompat.Builder(this, "location_channel")
                .setAutoCancel(false)
                .setOngoing(true)
                .setContentTitle(getString(R.string.notification_title))
                .setContentText(getString(R.string.notification_message))
                .setVibrate(null)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentIntent(pendingAppIntent);

        notificationBuilder = builder;

        var notification = (Notification) builder.build();

        // From API 34, a foreground service must state its type, so the location type is passed.
        if(Build.VERSION.SDK_INT >= 34) {
            startForeground(foregroundServiceNotificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
        }
        else {
            startForeground(foregroundServiceNotificationId, notification);
        }
        // Setting these flags makes later onAppForeground calls no-ops until onDestroy resets
        // them.
        inForeground = true;
        pendingForeground = false;
    }

    /**
     * Failures such as a missing permission are logged and swallowed, so the service keeps running
     * without updates. Callbacks run on the main thread.
     */
    public final void requestLocationUpdates() {
        try {
            this.locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        }catch(Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Completes a deferred promotion. It does nothing if none is pending or the service is already
     * in the foreground.
     */
    public void onAppForeground() {
        if(pendingForeground && !inForeground) {
            startForegroundNotification();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent arg0)
    {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // The static instance is assigned here rather than in getInstance, once the framework has
        // created the service.
        instance = this;
        this.locationClient = LocationServices.getFusedLocationProviderClient(this);

        if(App.getInstance().isAppInForeground()) {
            startForegroundNotification();
        }
        else {
            pendingForeground = true;
        }

    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // A null intent, which a START_STICKY restart can deliver, skips rebuilding the request.
        if(intent != null) {

            // Missing extras default to balanced power and 1000 * 60 = 60000.
            final var priority = intent.getIntExtra("priority", LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            final var interval = intent.getLongExtra("interval", 1000 * 60);

            Timber.i("INIT SERVICE " + priority + " INTERVAL " + interval);
            startLocationUpdates(priority, interval);
        }

        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Teardown removes the callback, cancels the notification, resets both flags and clears
        // the static instance.
        stopLocationUpdates();
        if(notificationManager != null) {
            notificationManager.cancel(foregroundServiceNotificationId);
        }
        inForeground = false;
        pendingForeground = false;
        instance = null;

        super.onDestroy();
    }

    /**
     * A trip replaces the stored snapshot, and null clears it.
     */
    public void onInProgress(TripDetails p) {
        if(p != null) {
            SettingsService.setLastKnownInProgressTripInfo(TripDetailInfo.from(p));
        }
        else {
            SettingsService.setLastKnownInProgressTripInfo(null);
        }
    }

    /**
     * Only 0 clears the stored snapshot. Any other value leaves it unchanged.
     */
    public void onInProgress(int p) {

        if(p == 0) {
            SettingsService.setLastKnownInProgressTripInfo(null);
        }

    }

    public void stopLocationUpdates() {
        if(this.locationClient != null && this.locationCallback != null) {
            this.locationClient.removeLocationUpdates(this.locationCallback);
        }

    }

    public static class LocationPoint {

        public double latitude;
        public double longitude;

        public LocationPoint(double latitude, double longitude) {

            this.latitude = latitude;
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
