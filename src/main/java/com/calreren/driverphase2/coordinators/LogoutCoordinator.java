/*
 * Runs the logout flow. A forced logout calls the Logout request straight away. Otherwise the
 * driver confirms first, and the in-progress trip state is fetched; a returned trip summary aborts
 * logout with a dialog, and no summary sends Logout. LogoutSuccess and LogoutFailure both lead to
 * finishLogout, which clears local data, stops location updates, clears notifications, then
 * reports success and opens the login screen. ViewBridge holds weak, lifecycle-aware references to
 * the UI pieces, and each of its actions either does nothing or runs the given callback directly
 * when its reference is gone.
 */
package com.calreren.driverphase2.coordinators;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.coordinators.base.BaseCoordinator;
import com.calreren.driverphase2.coordinators.base.BaseViewBridge;
import com.calreren.driverphase2.coordinators.utils.LifecycleAwareWeakReference;
import com.calreren.driverphase2.coordinators.viewbridges.IndicatesProgress;
import com.calreren.driverphase2.events.EventBus;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.managers.LocationManager;
import com.calreren.driverphase2.models.TripSummary;
import com.calreren.driverphase2.network.Logout;
import com.calreren.driverphase2.network.trips.GetInProgressTripState;
import com.calreren.driverphase2.notification.NotificationHelper;
import com.calreren.driverphase2.services.DriverService;
import com.calreren.driverphase2.services.SettingsService;
import com.calreren.driverphase2.ui.activities.BaseActivity;
import com.calreren.driverphase2.ui.activities.LoginActivity;
import com.calreren.driverphase2.utils.CustomDialogUtils;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class LogoutCoordinator extends BaseCoordinator<LogoutCoordinator, LogoutCoordinator.ViewBridge> {

    private void notifyFailure() {
        onCoordinatorFailure();
    }

    private void notifySuccess() {
        onCoordinatorSuccess();
    }

    @Override public void coordinate() {
        // Registration comes first, so the network events answering the requests started below
        // reach the @Subscribe handlers.
        EventBus.register(this);

        ViewBridge bridge = getViewBridge();

        // A forced logout skips both the confirmation dialog and the in-progress trip check.
        if(bridge.isForcedLogout()) {
            bridge.showProgress();
            new Logout().execute();
        } else {
            // On confirmation, logout still depends on the trip state answer handled in
            // on(GetInProgressTripStateSuccess).
            Runnable proceedLogout = new Runnable() {
                @Override
                public void run() {
                    getViewBridge().showProgress();
                    new GetInProgressTripState().execute();
                }
            };
            // Declining the confirmation ends the flow as a failure, and nothing is cleared.
            Runnable abortLogout = new Runnable() {
                @Override
                public void run() {
                    notifyFailure();
                }
            };

            getViewBridge().showConfirmLogoutDialog(proceedLogout, abortLogout);
        }
    }

    @Override public void cleanup() {
        // Stops event delivery; this must pair with the registration in coordinate.
        EventBus.unregister(this);
    }


    @Subscribe public void on(NetworkEvents.GetInProgressTripStateSuccess evt) {
        // Any non-null summary counts as a trip in progress and blocks logout; the failure is
        // reported only after the driver acknowledges the dialog.
        if(hasSummary(evt.content)) {

            // Trip is in progress, stop logout and inform driver with message
            getViewBridge().hideProgress();

            Runnable acknowledge = new Runnable() {
                @Override public void run() {
                    notifyFailure();
                }
            };

            getViewBridge().showTripIsInProgressDialog(acknowledge);

        } else {
            // No trip is in progress, proceed logging out
            new Logout().execute();
        }
    }

    @Subscribe public void on(NetworkEvents.LogoutSuccess evt) {
        finishLogout();
    }

    /**
     * Local data is cleared even when the server call fails, so the device still ends up logged
     * out.
     */
    @Subscribe public void on(NetworkEvents.LogoutFailure evt) {
        finishLogout(); // to continue the ForcedLogout
    }

    public final boolean hasSummary(TripSummary summary) {
        return summary != null;
    }

    /**
     * The order matters: progress is hidden and data cleared before success is reported and the
     * login screen opens. When remember-me is on, the username and password are kept and only
     * driver data is dropped.
     */
    public final void finishLogout() {
        ViewBridge bridge = getViewBridge();

        bridge.hideProgress();
        if( ! bridge.isRememberMeEnabled()) {
            bridge.clearUserLoginData();
        }

        bridge.clearDriverData();

        bridge.stopWaitingTime();
        bridge.stopLocationUpdates();

        bridge.clearAllNotificationsFromSystemBar();

        // A forced logout waits for the non-cancelable info dialog; success and navigation happen
        // only when it is acknowledged.
        if(bridge.isForcedLogout()){
            bridge.showForceLogoutInfoDialog(new Runnable() {
                @Override
                public void run() {
                    notifySuccess();
                    getViewBridge().navigateToLogin();
                }
            });
        } else {
            notifySuccess();
            getViewBridge().navigateToLogin();
        }
    }

    /**
     * Gives the coordinator UI and system actions without holding strong references to the
     * activity or contexts. Each action checks its reference and quietly skips the work, or runs
     * the callback directly, once the reference is cleared.
     */
    public static class ViewBridge extends BaseViewBridge<ViewBridge, LogoutCoordinator> implements IndicatesProgress {

        public LifecycleAwareWeakReference<IndicatesProgress> progressRef;
        public LifecycleAwareWeakReference<Context> contextRef;
        /**
         * Kept separate from contextRef so stopping location updates and clearing notifications
         * can use a different Context from the one used for dialogs.
         */
        public LifecycleAwareWeakReference<Context> locationContextRef;
        public LifecycleAwareWeakReference<Context> notificationContextRef;
        public LifecycleAwareWeakReference<BaseActivity> activityRef;
        /**
         * Set through setForcedLogout before the flow starts; it chooses both the start path in
         * coordinate and the ending in finishLogout.
         */
        public boolean forcedLogout;


        public void clearAllNotificationsFromSystemBar() {
            if(notificationContextRef.get() != null) {
                NotificationHelper.clearAllNotificationsFromStatusBar(notificationContextRef.get());
            }
        }

        /**
         * Resets the same five driver fields as App.logout.
         */
        public void clearDriverData() {
            DriverService.setDriver(null);
            DriverService.setLastLogin(0L);
            DriverService.setCar(null);
            DriverService.setOnDuty(false);
            DriverService.setSavedRoutes(null);
        }

        /**
         * Clears remember-me along with the stored credentials; finishLogout calls this only when
         * remember-me was off.
         */
        public void clearUserLoginData() {
            SettingsService.setRememberMe(false);
            SettingsService.setLastUsername(null);
            SettingsService.setLastUsername(null);
            SettingsService.setLastPassword(null);
        }

        @Override
        public void hideProgress() {
            // A missing progress view is ignored, so the flow continues without any progress
            // display.
            if(progressRef.get() != null) {
                progressRef.get().hideProgress();
            }
        }

        @Override
        public void showProgress() {
            if(progressRef.get() != null) {
                progressRef.get().showProgress();
            }
        }

        public boolean isForcedLogout() {
            return forcedLogout;
        }

        public boolean isRememberMeEnabled() {
            return SettingsService.getRememberMe();
        }


        public void navigateToLogin() {
            // With no live activity, navigation is skipped silently even though success has
            // already been reported.
            if(activityRef.get() != null) {
                activityRef.get().setActivity(LoginActivity.class, null);
            }
        }


        public void showConfirmLogoutDialog(@NonNull Runnable onConfirm, @Nullable Runnable onCancel) {

            // Without a context the confirm path runs immediately, so the logout goes ahead
            // without asking. onCancel may be null.
            if(contextRef.get() == null) {
                // cant show dialog, just run confirm
                onConfirm.run();
                return;
            }

            CustomDialogUtils
                    .builder(contextRef.get())
                    .content(R.string.confirm_logout)
                    .onPositive(R.string.yes, onConfirm)
                    .onNegative(R.string.no, onCancel)
                    .show();
        }

        public void showForceLogoutInfoDialog(@NonNull Runnable onConfirm) {

            // Marked non-cancelable, so this dialog only finishes through OK, which runs
            // onConfirm.
            if(contextRef.get() == null) {
                // cant show dialog, just run confirm
                onConfirm.run();
                return;
            }

            CustomDialogUtils
                    .builder(contextRef.get())
                    .content(R.string.foreced_logout_message)
                    .onPositive(R.string.ok, onConfirm)
                    .cancelable(false)
                    .show();
        }

        public void showTripIsInProgressDialog(@NonNull Runnable onConfirm) {

            // Run onConfirm here too, so the blocked-logout path still reports failure when no
            // dialog can be shown.
            if(contextRef.get() == null) {
                // cant show dialog, just run confirm
                onConfirm.run();
                return;
            }

            CustomDialogUtils
                    .builder(contextRef.get())
                    .title(R.string.error_title)
                    .content(R.string.logout_not_possible_error)
                    .onPositive(R.string.ok, onConfirm)
                    .cancelable(false)
                    .show();
        }

        public void stopLocationUpdates() {
            // Passes the location context to LocationManager, and does nothing when that context
            // is gone.
            if(locationContextRef.get() != null) {
                LocationManager.getInstance().stopLocationUpdates(locationContextRef.get());
            }
        }

        public void stopWaitingTime() {
            Timber.e("StopWaitingTime not implemented in LogoutCoordinator!");
        }

        /**
         * Each dependency is wrapped on its own, so each one can be released independently of the
         * others.
         */
        public ViewBridge(IndicatesProgress progress, Context context, Context locationContext, Context notificationContext, BaseActivity activity) {
            this.progressRef = new LifecycleAwareWeakReference<>(progress);
            this.contextRef = new LifecycleAwareWeakReference<>(context);
            this.activityRef = new LifecycleAwareWeakReference<>(activity);
            this.locationContextRef = new LifecycleAwareWeakReference<>(locationContext);
            this.notificationContextRef = new LifecycleAwareWeakReference<>(notificationContext);
        }


        /**
         * Returns this so the call can be chained onto the constructor.
         */
        public ViewBridge setForcedLogout(boolean forcedLogout) {
            this.forcedLogout = forcedLogout;
            return this;
        }

        @NonNull @Override public LogoutCoordinator createCoordinator() {
            return new LogoutCoordinator();
        }

        @Override public CoordinatorListener getCoordinatorListener() {
            return null;
        }
    }
}
