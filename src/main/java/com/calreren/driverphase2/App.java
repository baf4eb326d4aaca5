/*
 * Holds process-wide state for the driver app and acts as its singleton, set in onCreate and
 * reached through getInstance(). It counts resumed activities through the activity lifecycle
 * callbacks and forwards foreground and background changes to LocationManager and LocationService.
 * It caches the last location in memory and also persists it through SettingsService, so
 * getLastLocation can fall back to the stored point. Saved routes and the logged-in driver's
 * session are read and written through DriverService, and the analytics tracker is created lazily
 * on first request.
 */
package com.calreren.driverphase2;

import android.app.Activity;
import android.app.Application;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.calreren.driverphase2.location.LocationService;
import com.calreren.driverphase2.managers.LocationManager;
import com.calreren.driverphase2.managers.geofencing.GeofencingManager;
import com.calreren.driverphase2.managers.geofencing.GeofencingPersistenceProvider;
import com.calreren.driverphase2.managers.geofencing.GeofencingProvider;
import com.calreren.driverphase2.managers.geofencing.LocalNotificationProvider;
import com.calreren.driverphase2.models.SavedRoutes;
import com.calreren.driverphase2.notification.NotificationHelper;
import com.calreren.driverphase2.services.DriverService;
import com.calreren.driverphase2.services.SettingsService;

import java.lang.ref.WeakReference;

public class App extends Application implements Application.ActivityLifecycleCallbacks {

  /**
   * Assigned in onCreate, so it is null until the Application has been created.
   */
  public static App instance;
  public static App getInstance() { return instance; }

  public Tracker defaultTracker;
  public Location lastLocation;
  /**
   * Plain holders filled only by the setters below; nothing here persists them.
   */
  public long locationInterval;
  public int locationPriority;

  /**
   * Built and set up in onCreate from a geofencing provider, a local notification provider and a
   * persistence provider.
   */
  public GeofencingManager geofencingManager;

  /**
   * used for detecting app in forground status
   */
  public WeakReference<Activity> visibleActivityRef = emptyWeakRef;
  /**
   * Raised on every resume and lowered on every pause, so it is above zero exactly while some
   * activity sits between onResume and onPause.
   */
  public int resumedActivityCount = 0;
  /**
   * A shared reference whose get() returns null, used as the "no visible activity" value instead
   * of a null field.
   */
  public static final WeakReference emptyWeakRef = new WeakReference(null);

  public final void onAppBackground(){
    LocationManager.getInstance().updateIsInForeground(false);
  }

  public final void onAppForeground(){
    LocationManager.getInstance().updateIsInForeground(true);
    LocationService.getInstance().onAppForeground();
  }

  @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
  @Override public void onActivityStarted(Activity activity) {}

  @Override public void onActivityResumed(Activity activity) {
      // Every resume reports foreground, even when another activity is already resumed, so
      // onAppForeground runs once per resumed activity.
      resumedActivityCount++;
      visibleActivityRef = new WeakReference(activity);
      onAppForeground();
    }
  @Override public void onActivityPaused(Activity activity) {
    // Only the pause that brings the count back to zero clears the visible activity and reports
    // background. For example, with A and B resumed (count 2), pausing A leaves 1 and B stays
    // visible.
    if (--resumedActivityCount == 0) {
      visibleActivityRef = emptyWeakRef;
      onAppBackground();
    }
  }

  @Override public void onActivityStopped(Activity activity) {}
  @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
  @Override public void onActivityDestroyed(Activity activity) {}


  public void clearRoutes() {
    DriverService.setSavedRoutes(null);
  }

  synchronized public Tracker getDefaultTracker() {
    // Synchronized lazy creation: the first caller builds the tracker from R.xml.global_tracker
    // and every later caller gets that same object.
    if (defaultTracker == null) { defaultTracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker); }
    return defaultTracker;
  }

  public LocationService.LocationPoint getLastLocation() {
    // The in-memory location wins; the persisted point from SettingsService is used only when
    // nothing has been cached in this process.
    if (lastLocation != null) return new LocationService.LocationPoint(lastLocation.getLatitude(), lastLocation.getLongitude());

    return SettingsService.getLastKnownLocation();
  }
  public long getLocationInterval() {
    return locationInterval;
  }
  public int getLocationPriority() {
    return locationPriority;
  }

  public String getRegId() {
    String regId = DriverService.getGcmRegId();
    // A null or empty id both become "n/a", so callers always get a non-empty string.
    if (TextUtils.isEmpty(regId)) regId = "n/a";
    return regId;
  }

  public int getSavedRoute(long id) {
    SavedRoutes routes = DriverService.getSavedRoutes();
    // With no stored SavedRoutes the result is 0; otherwise the lookup is left to
    // SavedRoutes.getRoute.
    if (routes != null) return routes.getRoute(id);
    return 0;
  }

  @Nullable
  public Activity getVisibleActivity(){
      return visibleActivityRef.get();
  }

  public void initApp() {
    clearRoutes();
  }

  public boolean isAppInForeground() {
    return resumedActivityCount > 0;
  }

  /**
   * Driver, last login, car, on-duty flag and saved routes are always reset; remember-me and the
   * stored username and password are cleared only when clearLoginData is true.
   */
  public void logout(boolean clearLoginData) {
    if (clearLoginData) SettingsService.setRememberMe(false);

    if (clearLoginData) {
      SettingsService.setLastUsername(null);
      SettingsService.setLastUsername(null);
      SettingsService.setLastPassword(null);
    }
    DriverService.setDriver(null);
    DriverService.setLastLogin(0L);
    DriverService.setCar(null);
    DriverService.setOnDuty(false);
    DriverService.setSavedRoutes(null);
  }

  @Override public void onCreate() {
    super.onCreate();
    // Set before any other setup, so getInstance() returns this object to anything run after this
    // line.
    instance = this;

    NotificationHelper.createNotificationChannels(this);
    // From here on the resume and pause callbacks above drive the foreground counter.
    registerActivityLifecycleCallbacks(this);

    geofencingManager = new GeofencingManager(new GeofencingProvider(this),
        new LocalNotificationProvider(this),
        new GeofencingPersistenceProvider());

    geofencingManager.setup();
  }

  /**
   * Read-modify-write: loads the stored routes, creating an empty SavedRoutes when none exist,
   * adds the entry, then stores the whole object back.
   */
  public void saveRoute(long id, int route) {
    SavedRoutes routes = DriverService.getSavedRoutes();
    if (routes == null) routes = new SavedRoutes();

    routes.addRoute(id, route);
    DriverService.setSavedRoutes(routes);
  }

  public void setLastLocation(Location lastLocation) {
    this.lastLocation = lastLocation;
    double lat = 0.0;
    double lng = 0.0;
    // A null location clears the in-memory cache but still persists a point of (0.0, 0.0).
    if (lastLocation != null) { lat = lastLocation.getLatitude(); lng = lastLocation.getLongitude(); }

    SettingsService.setLastKnownLocation(new LocationService.LocationPoint(lat, lng));
  }
  public void setLocationInterval(long interval) { locationInterval = interval; }
  public void setLocationPriority(int priority) { locationPriority = priority; }
}
