/*
 * Connects the dashboard duty switch to the on-duty and off-duty coordinators. A toggle reaches
 * dutyListener, which flips the toggle back while either coordinator runs. Otherwise it goes off
 * duty at once, or goes on duty only through the permission chain: handlePermissionsOnResume, then
 * onForegroundPermissionGranted asks for background access, and onBackgroundPermissionGranted
 * starts the on-duty coordinator. Each bridge's listener then sets the switch without firing
 * dutyListener again: to the new state on success and back to the old one on failure.
 */
package com.calreren.driverphase2.coordinators.viewbridges.dashboard;

import android.app.Activity;
import android.content.Context;

import com.calreren.driverphase2.coordinators.CoordinatorListener;
import com.calreren.driverphase2.coordinators.dutycoordinators.OffDutyCoordinator;
import com.calreren.driverphase2.coordinators.dutycoordinators.OnDutyCoordinator;
import com.calreren.driverphase2.coordinators.viewbridges.IndicatesProgress;
import com.calreren.driverphase2.location.LocationPermissionHelper;
import com.calreren.driverphase2.services.DriverService;
import com.calreren.driverphase2.ui.activities.BaseActivity;
import com.calreren.driverphase2.ui.views.DutySwitchButton;

import kotlin.Unit;

public class DutyController {

    public LocationPermissionHelper permissionHelper;
    public DutySwitchButton dutySwitch;
    public OnDutyBridge onDutyBridge;
    public OffDutyBridge offDutyBridge;

    public DutyController(BaseActivity activity, DutySwitchButton dutySwitch) {
        this.dutySwitch = dutySwitch;

        // Method references are handed to the helper as callbacks, and the helper decides when
        // they run.
        permissionHelper = new LocationPermissionHelper(activity, this::onForegroundPermissionGranted, this::onBackgroundPermissionGranted);

        bindSwitch(dutySwitch);

        // The activity is passed as the progress indicator and as both resolvers, so BaseActivity
        // serves as IndicatesProgress, Context and Activity at once.
        onDutyBridge = new OnDutyBridge(activity, activity, activity);
        offDutyBridge = new OffDutyBridge(activity, activity, activity);
    }

    /**
     * The stored duty state is set before the listener is attached, so showing the initial state
     * does not start a coordinator.
     */
    public final void bindSwitch(DutySwitchButton dutySwitchBtn) {
        //set state according current saved
        dutySwitchBtn.setChecked(DriverService.getOnDuty());
        //bind actions
        dutySwitchBtn.setOnDutyListener(dutyListener);
    }

    public DutySwitchButton.OnDutyListener dutyListener = new DutySwitchButton.OnDutyListener() {
        @Override
        public void onDutyStateChanged(DutySwitchButton dutySwitchView, boolean dutyState) {
            // While a coordinator runs, the toggle is flipped back instead of starting a second
            // coordinator.
            if (isAnyCoordinatorRunning()) {
                //cancel switch change if coordinator is running
                dutySwitchView.setChecked(!dutyState);
                return;
            }
            //trigger on/off duty according input state
            if (dutyState) {
                goOnDuty();
            } else {
                goOffDuty();
            }
        }
    };

    public final boolean isAnyCoordinatorRunning() {
        return (onDutyBridge.isRunning() || offDutyBridge.isRunning());
    }

    /**
     * Foreground permission granted, request background
     */
    public final Unit onForegroundPermissionGranted() {
        requestBackgroundPermission();
        // Returning Unit.INSTANCE lets this method stand in for a Kotlin function that returns
        // Unit.
        return Unit.INSTANCE;
    }

    /**
     * Sign off duty
     */
    public void goOffDuty() {
        // The guard is repeated here because goOffDuty and goOnDuty are public and can be called
        // without going through the listener.
        if(isAnyCoordinatorRunning()) {
            //coordinator running, return
            return;
        }
        offDutyBridge.startCoordinator();
    }

    /**
     * Sign on duty by checking the permission and starting coordinator
     */
    public void goOnDuty() {
        if(isAnyCoordinatorRunning()) {
            //coordinator running, return
            return;
        }
        // This starts the permission checks, not the coordinator; the coordinator starts only when
        // the background permission callback fires.
        permissionHelper.handlePermissionsOnResume();
    }

    /**
     * Background tracking permission granted, start on duty mode
     */
    public final Unit onBackgroundPermissionGranted() {
        startOnDutyCoordinator();
        return Unit.INSTANCE;
    }

    /**
     * Request background access to location
     */
    public final void requestBackgroundPermission() {
        permissionHelper.handleBackgroundPermission();
    }

    /**
     * Start coordinator for starting on duty mode
     */
    public final void startOnDutyCoordinator() {
        onDutyBridge.startCoordinator();
    }

    /**
     * Update switch state without notifying the duty listener
     */
    public final void setSwitchSilently(boolean state) {
        // Removing the listener first keeps setChecked from calling goOnDuty or goOffDuty again.
        dutySwitch.setOnDutyListener(null);
        dutySwitch.setChecked(state);
        dutySwitch.setOnDutyListener(dutyListener);
    }

    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        // Forwards permission results so the helper can act on them.
        permissionHelper.onRequestPermissionsResult(requestCode, grantResults);
    }

    public void refreshDutyStateSwitch() {
        // Brings the switch back in line with DriverService.getOnDuty without starting a
        // coordinator.
        setSwitchSilently(DriverService.getOnDuty());
    }

    public class OffDutyBridge extends OffDutyCoordinator.ViewBridge {
        public OffDutyBridge(IndicatesProgress indicatesProgress, Context contextResolver, Context localContextResolver) {
            super(indicatesProgress, contextResolver, localContextResolver);
        }

        public boolean isRunning() {
            return isCoordinatorRunning();
        }

        @Override
        public CoordinatorListener getCoordinatorListener() {
            // Off-duty failure puts the switch back to on, and success leaves it off.
            return new CoordinatorListener() {
                @Override
                public void onCoordinatorFailure() {
                    setSwitchSilently(true);
                }

                @Override
                public void onCoordinatorSuccess() {
                    setSwitchSilently(false);
                }
            };
        }
    }

    public class OnDutyBridge extends OnDutyCoordinator.ViewBridge {
        public OnDutyBridge(IndicatesProgress indicatesProgress, Context contextResolver, Activity activityResolver) {
            super(indicatesProgress, contextResolver, activityResolver);
        }

        public boolean isRunning() {
            return isCoordinatorRunning();
        }

        @Override
        public CoordinatorListener getCoordinatorListener() {
            // On-duty failure puts the switch back to off, and success leaves it on.
            return new CoordinatorListener() {
                @Override
                public void onCoordinatorFailure() {
                    setSwitchSilently(false);
                }

                @Override
                public void onCoordinatorSuccess() {
                    setSwitchSilently(true);
                }
            };
        }
    }
}
