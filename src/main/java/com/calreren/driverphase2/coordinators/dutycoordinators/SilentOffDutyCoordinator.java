package com.calreren.driverphase2.coordinators.dutycoordinators;

import androidx.annotation.NonNull;

import com.calreren.driverphase2.coordinators.CoordinatorListener;
import com.calreren.driverphase2.coordinators.base.BaseCoordinator;
import com.calreren.driverphase2.coordinators.base.BaseViewBridge;
import com.calreren.driverphase2.events.EventBus;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.network.PutOffDuty;
import com.calreren.driverphase2.network.SelectCar;
import com.calreren.driverphase2.network.utils.AsyncRequestTracker;

import org.greenrobot.eventbus.Subscribe;

/**
 * <p>This coordinator is responsible for putting the driver off duty and removing any car in one step</p>
 */
public class SilentOffDutyCoordinator extends BaseCoordinator<SilentOffDutyCoordinator, SilentOffDutyCoordinator.ViewBridge> {

    /// An `AsyncRequestTracker` for tracking the `SelectCar` and `PutOffDuty` requests
    private AsyncRequestTracker requestTracker = new AsyncRequestTracker();

    /**
     * SelectCar is tracked first and PutOffDuty last, so the success handlers finish on the
     * PutOffDuty response.
     */
    @Override
    public void coordinate() {
        // Registers before both requests so neither response event is missed.
        EventBus.register(this);

        //removing the car requires the `selectCar` request with null payload
        requestTracker.track(new SelectCar(null)).execute();
        //put the driver off duty
        requestTracker.track(new PutOffDuty()).execute();
    }

    @Override
    public void cleanup() {
        EventBus.unregister(this);
    }

    @Subscribe
    public void on(NetworkEvents.SelectCarSuccess event) {
        //wait for the `putOffDuty` request if needed
        if (requestTracker.isLast(SelectCar.class)) {
            handleSuccess();
        }
    }

    /**
     * Fails at once, whatever the tracking order, even while PutOffDuty is still pending.
     */
    @Subscribe
    public void on(NetworkEvents.SelectCarFailure event) {
        //fail fast if the car could not be removed
        handleFailure();
    }

    @Subscribe
    public void on(NetworkEvents.PutOffDutySuccess event) {
        //wait for the car removal request if needed
        if (requestTracker.isLast(PutOffDuty.class)) {
            handleSuccess();
        }
    }

    /**
     * A failed off duty request is reported as success.
     */
    @Subscribe
    public void on(NetworkEvents.PutOffDutyFailure event) {
        //silent off duty failure is treated as if it were a success
        if (requestTracker.isLast(PutOffDuty.class)) {
            handleSuccess();
        }
    }

    private void handleSuccess() {
        onCoordinatorSuccess();
    }

    private void handleFailure() {
        onCoordinatorFailure();
    }

    /**
     * <p>This class includes the dependencies required to operate the {@link SilentOffDutyCoordinator}</p>
     */
    public static class ViewBridge extends BaseViewBridge<SilentOffDutyCoordinator.ViewBridge, SilentOffDutyCoordinator> {
        @NonNull
        @Override
        public SilentOffDutyCoordinator createCoordinator() {
            return new SilentOffDutyCoordinator();
        }

        @Override
        public CoordinatorListener getCoordinatorListener() {
            // Returns no listener. Callers override this to receive the result, as
            // OnDutyCoordinator does.
            return null;
        }
    }

}
