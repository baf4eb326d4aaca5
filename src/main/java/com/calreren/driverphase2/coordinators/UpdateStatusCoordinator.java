/*
 * Runs a driver's trip status change as a chain of checks followed by a server round trip.
 * coordinate() builds a CoroutineLikeRunnable that first shows the future-trip warning, then makes
 * sure the driver is on duty, location is enabled and a car is selected, starting a child
 * coordinator for each unmet condition and continuing the chain when that child succeeds. Once all
 * checks pass, a StatusUpdater opens trip finalizing, stops running wait time or fetches the
 * allowed transitions and sends the chosen one. StatusUpdater learns results through EventBus
 * subscriptions and ends every path with reportSuccess or reportFailure. ViewBridge supplies the
 * dialogs, the progress display and the device checks.
 */
package com.calreren.driverphase2.coordinators;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.coordinators.base.BaseCoordinator;
import com.calreren.driverphase2.coordinators.base.BaseViewBridge;
import com.calreren.driverphase2.coordinators.deviceservices.LocationEnablerCoordinator;
import com.calreren.driverphase2.coordinators.dutycoordinators.OnDutyCoordinator;
import com.calreren.driverphase2.coordinators.utils.CoordinationEncapsulator;
import com.calreren.driverphase2.coordinators.utils.CoroutineItem;
import com.calreren.driverphase2.coordinators.utils.CoroutineLikeRunnable;
import com.calreren.driverphase2.coordinators.utils.LifecycleAwareWeakReference;
import com.calreren.driverphase2.coordinators.viewbridges.IndicatesProgress;
import com.calreren.driverphase2.events.EventBus;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.location.LocationHelper;
import com.calreren.driverphase2.managers.WaitTimeManager;
import com.calreren.driverphase2.models.Car;
import com.calreren.driverphase2.models.DriverStatus;
import com.calreren.driverphase2.models.Transition;
import com.calreren.driverphase2.models.TripSummary;
import com.calreren.driverphase2.models.redesign.ReservationState;
import com.calreren.driverphase2.network.GetTripTransition;
import com.calreren.driverphase2.network.UpdateTripState;
import com.calreren.driverphase2.services.DriverService;
import com.calreren.driverphase2.ui.activities.BaseActivity;
import com.calreren.driverphase2.ui.activities.UpdateJobActivity;
import com.calreren.driverphase2.ui.dialogs.specialized.TripInFutureWarningDialog;
import com.calreren.driverphase2.utils.AnimationTransitionInfo;
import com.calreren.driverphase2.utils.CustomDialogUtils;
import com.calreren.driverphase2.utils.TripUtils;
import com.calreren.driverphase2.utils.callables.TwoParamCallable;

import java.util.ArrayList;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;

public class UpdateStatusCoordinator extends BaseCoordinator<UpdateStatusCoordinator, UpdateStatusCoordinator.ViewBridge> {
    
    /**
     * Holds the chain currently being run; runCoordinationChain replaces it, and the chain's own
     * items and child coordinators call run() on this field to continue it.
     */
    public CoroutineLikeRunnable coroutine = new CoroutineLikeRunnable();
    
    /**
     * Private wrapper so the nested StatusUpdater can end this coordinator through its base-class
     * success callback.
     */
    private void reportSuccess() {
        onCoordinatorSuccess();
    }
    
    private void reportFailure() {
        onCoordinatorFailure();
    }
    
    @Override
    public void coordinate() {
        // The lambda only runs in the chain's last item, after every check has passed; the
        // bridge's with() must have set a trip beforehand or getTrip() throws.
        runCoordinationChain(() -> startStatusUpdate(getViewBridge().getTrip()));
    }
    
    /**
     * Starts a child coordinator; its success runs the given chain again to continue past the
     * failed check, while its failure ends this whole coordinator as failed.
     */
    public final void runOtherCoordinator(@NonNull CoroutineLikeRunnable coroutine, @NonNull BaseViewBridge viewBridge) {
        startOtherCoordinator(viewBridge, new CoordinatorListener() {
            @Override
            public void onCoordinatorSuccess() {
                coroutine.run();
            }
    
            @Override
            public void onCoordinatorFailure() {
                UpdateStatusCoordinator.this.reportFailure();
            }
        });
    }
    
    /**
     * The field is assigned before run() is called, so every item that reads
     * UpdateStatusCoordinator.this.coroutine continues this chain and not an earlier one.
     */
    public final void runCoordinationChain(@NonNull Runnable action) {
        coroutine = new CoroutineLikeRunnable()
                .then(new CoroutineItem() {
                    @Override
                    public boolean shouldContinue() {
                        // Returning false halts the chain while the dialog is open; proceed() runs
                        // the chain again to carry on, and cancel() or a missing context fails the
                        // coordinator.
                        UpdateStatusCoordinator.this.viewBridge.showWarningIfTripIsInFuture(UpdateStatusCoordinator.this.viewBridge.getTrip(), () -> proceed(), () -> cancel());
                        return false;
                    }
    
                    public final void proceed() {
                        UpdateStatusCoordinator.this.coroutine.run();
                    }
    
                    public final void cancel() {
                        UpdateStatusCoordinator.this.reportFailure();
                    }
                })
                .then(new CoroutineItem() {
                    @Override
                    public boolean shouldContinue() {
                        // On duty already lets the chain go on; otherwise the on-duty child
                        // coordinator is started and this item halts until it succeeds.
                        if (UpdateStatusCoordinator.this.getViewBridge().isOnDuty()) {
                            return true;
                        }
                        UpdateStatusCoordinator.this.runOtherCoordinator(UpdateStatusCoordinator.this.coroutine, UpdateStatusCoordinator.this.getViewBridge().getOnDutyViewBridge());
                        return false;
                    }
                })
                .then(new CoroutineItem() {
                    @Override
                    public boolean shouldContinue() {
                        // Same pattern for device location: the location-enabler child coordinator
                        // runs only when the check fails.
                        if (UpdateStatusCoordinator.this.getViewBridge().isLocationEnabled()) {
                            return true;
                        }
                        UpdateStatusCoordinator.this.runOtherCoordinator(UpdateStatusCoordinator.this.coroutine, UpdateStatusCoordinator.this.getViewBridge().getLocationEnablerViewBridge());
                        return false;
                    }
                })
                .then(new CoroutineItem() {
                    @Override
                    public boolean shouldContinue() {
                        // Same pattern for car selection, with a select-car child coordinator.
                        if (UpdateStatusCoordinator.this.getViewBridge().isCarSelected()) {
                            return true;
                        }
                        UpdateStatusCoordinator.this.runOtherCoordinator(UpdateStatusCoordinator.this.coroutine, UpdateStatusCoordinator.this.getViewBridge().getSelectCarViewBridge());
                        return false;
                    }
                })
                .then(new CoroutineItem() {
                    @Override
                    public boolean shouldContinue() {
                        // Reached only after all four earlier items let the chain continue; the
                        // caller's action (the status update) runs last.
                        action.run();
                        return true;
                    }
                });
        coroutine.run();
    }
    
    public final void startStatusUpdate(TripSummary trip) {
        // withTrip must be called before start(), because start() reads the trip's reservation
        // state straight away.
        new StatusUpdater(getViewBridge(), this).withTrip(trip).start();
    }
    
    @Override
    public void cleanup() {
        
    }
    
    /**
     * Base for the UI side of this coordinator; subclasses must supply the cancelable countdown
     * display, and the remaining methods build child bridges, run device and driver checks, and
     * show dialogs.
     */
    public abstract static class ViewBridge extends BaseViewBridge<UpdateStatusCoordinator.ViewBridge, UpdateStatusCoordinator> implements IndicatesProgress {
        
        /**
         * UI handles are stored behind LifecycleAwareWeakReference, so each method below reads
         * them through get(), and most of them check for null first.
         */
        public LifecycleAwareWeakReference<IndicatesProgress> progressRef;
        public LifecycleAwareWeakReference<Activity> activityRef;
        public LifecycleAwareWeakReference<Context> contextRef;
        public LifecycleAwareWeakReference<Context> locationContextRef;
        public LifecycleAwareWeakReference<BaseActivity> finalizeActivityRef;
        
        /**
         * Set through with(); read by getTrip(), which refuses a null value.
         */
        public TripSummary trip;
        
        public ViewBridge(
                IndicatesProgress progress,
                Context context,
                Context locationContext,
                BaseActivity activity,
                BaseActivity finalizeTripActivity
        ) {
            progressRef = new LifecycleAwareWeakReference<>(progress);
            contextRef = new LifecycleAwareWeakReference<>(context);
            locationContextRef = new LifecycleAwareWeakReference<>(locationContext);
            activityRef = new LifecycleAwareWeakReference<>(activity);
            finalizeActivityRef = new LifecycleAwareWeakReference<>(finalizeTripActivity);
        }
        
        /**
         * Shows text with a countdown of the given seconds; doOnTimerExpired runs when it ends and
         * doOnCancel when the driver cancels. StatusUpdater passes 3 seconds and sends the update
         * on expiry.
         */
        public abstract void showCancelableUpdatingTransitionIn(
                String text,
                float seconds,
                @NonNull Runnable doOnTimerExpired,
                @NonNull Runnable doOnCancel
        );
        
        @Override
        public CoordinatorListener getCoordinatorListener() {
            return null;
        }
        
        @NonNull
        @Override
        public UpdateStatusCoordinator createCoordinator() {
            return new UpdateStatusCoordinator();
        }
        
        /**
         * The true flag is passed through to SelectCarCoordinator.ViewBridge unchanged; the
         * handles are read once here, so a cleared reference gives that bridge null.
         */
        public SelectCarCoordinator.ViewBridge getSelectCarViewBridge() {
            return new SelectCarCoordinator.ViewBridge(
                    progressRef.get(),
                    contextRef.get(),
                    true
            ) {
                @Override
                public CoordinatorListener getCoordinatorListener() {
                    return null;
                }
            };
        }
        
        public LocationEnablerCoordinator.ViewBridge getLocationEnablerViewBridge() {
            Activity activity = activityRef.get();
            // activityRef was filled from the constructor's BaseActivity parameter, so this cast
            // matches, and a cleared reference passes null.
            return new LocationEnablerCoordinator.ViewBridge(new LifecycleAwareWeakReference<>((BaseActivity) activity));
        }
        
        public OnDutyCoordinator.ViewBridge getOnDutyViewBridge() {
            // Captured so the anonymous child bridge can delegate its location check to this
            // bridge's locationContextRef.
            ViewBridge parent = this;
            return new OnDutyCoordinator.ViewBridge(progressRef.get(), contextRef.get(), activityRef.get()) {
                @Override
                public boolean isLocationEnabled() {
                    return parent.isLocationEnabled();
                }
    
                @Override
                public CoordinatorListener getCoordinatorListener() {
                    return null;
                }
            };
        }
        
        
        @NonNull
        public TripSummary getTrip() {
            // Thrown when coordinate() runs before with(trip); the first chain item already calls
            // this.
            if (trip == null) throw new IllegalStateException("Can't update status without trip");
            return trip;
        }
    
        public ViewBridge with(TripSummary trip) {
            this.trip = trip;
            return this;
        }
        
        @Override
        public void hideProgress() {
            if (progressRef.get() != null) progressRef.get().hideProgress();
        }
    
        /**
         * Driver state is read from DriverService's static getters, not from any value held by
         * this bridge.
         */
        public boolean isOnDuty() {
            return DriverService.getOnDuty();
        }
    
        public boolean isLocationEnabled() {
            // A cleared location context counts as location disabled, so the chain starts the
            // location enabler.
            return locationContextRef.get() != null && LocationHelper.isLocationEnabled(locationContextRef.get());
        }
    
        public boolean isCarSelected() {
            Car car = DriverService.getCar();
            // A car whose id is 0 counts as not selected, the same as no car at all.
            return car != null && car.getId() != 0;
        }
    
        public void openFinalizeTrip(TripSummary trip) {
            // Does nothing when the finalize activity is gone; StatusUpdater still reports success
            // afterwards.
            if (finalizeActivityRef.get() == null) return;
            finalizeActivityRef.get().openActivity(
                    UpdateJobActivity.class,
                    AnimationTransitionInfo.next(),
                    UpdateJobActivity.newBundle(trip.getId(), trip.getCode(), true)
            );
        }
    
        public boolean shouldShowStopWaitTimeDialog(TripSummary trip) {
            // The dialog applies only when the wait timer belongs to this trip; for example a
            // timer on trip 12 while updating trip 15 returns false.
            if (WaitTimeManager.getInstance().getTripId() != trip.getId()) return false;
            // Only ON_LOCATION and DRIVING_PASSENGER states count, and only while WaitTimeManager
            // reports it is waiting.
            boolean isWaitingInTransitionalState = trip.getReservationState().isIn(
                    ReservationState.ON_LOCATION,
                    ReservationState.DRIVING_PASSENGER
            ) && WaitTimeManager.getInstance().isWaiting();
            return isWaitingInTransitionalState;
        }
    
        public void showStopWaitTimeDialog(@NonNull TripSummary trip, @NonNull Runnable doOnSuccess, @NonNull Runnable doOnFailure) {
            // Without a context the dialog can't be shown, so the failure path runs and
            // StatusUpdater aborts.
            if (contextRef.get() == null) {
                doOnFailure.run();
                return;
            }
            String message = contextRef.get().getString(R.string.stop_wait_time_confirm);
            
            // Both buttons use DEFAULT_SYMBOL_CAPTION; the first runs doOnSuccess, which stops
            // wait time, and the second runs doOnFailure.
            CustomDialogUtils.showInfoAlert(
                    contextRef.get(),
                    message,
                    null,
                    CustomDialogUtils.DEFAULT_SYMBOL_CAPTION,
                    doOnSuccess,
                    CustomDialogUtils.DEFAULT_SYMBOL_CAPTION,
                    doOnFailure,
                    null,
                    true
            );
        }
    
        @Override
        public void showProgress() {
            if (progressRef.get() != null) progressRef.get().showProgress();
        }
    
        public void showWarningIfTripIsInFuture(@NonNull TripSummary trip, @NonNull Runnable doOnSuccess, @NonNull Runnable doOnFailure) {
            Context context = contextRef.get();
            // A missing context fails the first chain item instead of skipping the warning.
            if (context == null) {
                doOnFailure.run();
                return;
            }
    
            // The Kotlin callbacks must return Unit.INSTANCE; the success lambda ignores its
            // argument and only runs doOnSuccess.
            TripInFutureWarningDialog.Companion.showIfNeeded(
                    context,
                    trip,
                    (t) -> { doOnSuccess.run(); return Unit.INSTANCE; },
                    () -> { doOnFailure.run(); return Unit.INSTANCE; }
            );
        }
    
        public void showTransitionItemChooser(
                @NonNull ArrayList<Transition> transitions,
                @NonNull TwoParamCallable<Transition, DriverStatus, Void> onTransitionSelected,
                @NonNull Runnable onCancel
        ) {
            // With no context the chooser counts as cancelled, which makes StatusUpdater abort.
            if (contextRef.get() == null) {
                onCancel.run();
                return;
            }
            CustomDialogUtils.showStateChangeDialogView(
                    contextRef.get(),
                    transitions,
                    onTransitionSelected,
                    onCancel
            );
        }
    
        public void showShouldFinalizeDetailsDialog(Runnable doOnDismiss) {
            // Unlike the other dialog helpers, a missing context returns without running
            // doOnDismiss.
            if (contextRef.get() == null) return;

            String message = contextRef.get().getString(R.string.finalize_message);

            // doOnDismiss is attached to the first button; the second button is given a runnable
            // that does nothing.
            CustomDialogUtils.showInfoAlert(
                    contextRef.get(),
                    message,
                    null,
                    "",
                    doOnDismiss,
                    "",
                    new Runnable() {
                        @Override
                        public void run() {

                        }
                    },
                    null,
                    false
            );
        }
    
    
    }
    
    /**
     * Carries one status update from its first decision to a single success or failure report; it
     * stays registered on EventBus from start() until abort() or finishSuccess().
     */
    public static class StatusUpdater extends CoordinationEncapsulator<ViewBridge, UpdateStatusCoordinator>{
    
        public TripSummary trip;
        
        public StatusUpdater(ViewBridge viewBridge, UpdateStatusCoordinator coordinator) {
            super(viewBridge, coordinator);
        }
    
        @Override
        public StatusUpdater start() {
            // Registration comes before any request is sent, so a fast network reply can't arrive
            // before the subscriber exists.
            EventBus.register(this);
            // A trip that can already be closed out skips the transition request and opens
            // finalizing, ending the update as a success.
            if (TripUtils.canCloseOut(trip.getReservationState())) {
                getViewBridge().openFinalizeTrip(trip);
                finishSuccess();
            } else if (getViewBridge().shouldShowStopWaitTimeDialog(trip)) {
                getViewBridge().showStopWaitTimeDialog(
                        trip,
                        new Runnable() {
                            @Override
                            public void run() {
                                stopWaitTime(trip);
                            }
                        },
                        new Runnable() {
                            @Override
                            public void run() {
                                abort();
                            }
                        }
                );
            } else {
                fetchTransitions(trip);
            }
            return this;
        }
    
        @Override
        public void dispose() {
            // Disposal only drops the bus subscription; no coordinator report is made here.
            unregisterBus();
        }
    
        public final void unregisterBus() {
            EventBus.unregister(this);
        }
    
        /**
         * Failure paths go through here, so the bus is released before the coordinator reports
         * failure.
         */
        public final void abort() {
            unregisterBus();
            getCoordinator().reportFailure();
        }
        
        /**
         * Releases the bus the same way before reporting success, so later network events are not
         * handled by a finished updater.
         */
        public final void finishSuccess() {
            unregisterBus();
            getCoordinator().reportSuccess();
        }
        
        public StatusUpdater withTrip(TripSummary trip) {
            this.trip = trip;
            return this;
        }
        
        public final void fetchTransitions(TripSummary trip) {
            // Progress stays shown until a GetTripTransitions event hides it.
            getViewBridge().showProgress();
            // The result comes back as a GetTripTransitionsSuccess or GetTripTransitionsFailure
            // event.
            new GetTripTransition(trip.getId(), trip.getCode()).execute();
        }
    
        public final void stopWaitTime(TripSummary trip) {
            // Progress stays shown until a StopWaitTime success or failure event arrives.
            getViewBridge().showProgress();
            WaitTimeManager.getInstance().stopWaitTime(
                    trip.getId(),
                    trip.getCode()
            );
        }
        
        public final void updateTripState(Transition transition, DriverStatus driverStatus) {
            // A null transition ends the update as failed without showing the countdown.
            if (transition == null) {
                abort();
                return;
            }
    
            // A null driverStatus shows an empty caption and sends status id 0; the request is
            // only sent if the 3-second countdown ends without a cancel.
            getViewBridge().showCancelableUpdatingTransitionIn(
                    driverStatus != null ? driverStatus.statusDescription : "",
                    3,
                    new Runnable() {
                        @Override
                        public void run() {
                            ViewBridge vb = getViewBridge();
                            vb.showProgress();
                            // The trip stored by withTrip supplies the id and code, with the
                            // chosen transition's name as the new state.
                            new UpdateTripState(trip.getId(),
                                    trip.getCode(),
                                    transition.name,
                                    driverStatus != null ? driverStatus.statusId : 0
                            ).execute();
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            abort();
                        }
                    });
        }
        
        @Subscribe
        public void on(NetworkEvents.StopWaitTimeSuccess response) {
            // Wait time has stopped, so the normal path continues with the transition request;
            // progress shown earlier stays visible.
            fetchTransitions(trip);
        }
    
        @Subscribe
        public void on(NetworkEvents.StopWaitTimeFailure response) {
            // Progress is hidden before abort(), because abort() itself never touches the view.
            getViewBridge().hideProgress();
            abort();
        }
        
        @Subscribe
        public void on(NetworkEvents.GetTripTransitionsFailure failure) {
            getViewBridge().hideProgress();
            abort();
        }

        @Subscribe
        public void on(NetworkEvents.GetTripTransitionsSuccess response) {
            // The server's transitions are offered to the driver; a choice leads to
            // updateTripState and a cancel aborts.
            ViewBridge vb = getViewBridge();
            vb.hideProgress();
            vb.showTransitionItemChooser(
                    response.content.transitions,
                    new TwoParamCallable<Transition, DriverStatus, Void>() {
                        public Void transitionChosen(Transition transition, DriverStatus driverStatus) {
                            updateTripState(transition, driverStatus);
                            return null;
                        }

                        @Override
                        public Void call(Transition transition, DriverStatus driverStatus) {
                            return transitionChosen(transition, driverStatus);
                        }
                    },
                    new Runnable() {
                        @Override
                        public void run() {
                            abort();
                        }
                    }
            );
    
        }
    
        @Subscribe
        public void on(NetworkEvents.UpdateTripStateSuccess response) {
            // The request has finished on the server, so the update ends as a success and the bus
            // is released.
            getViewBridge().hideProgress();
            finishSuccess();
        }
    
        @Subscribe
        public void on(NetworkEvents.UpdateTripStateFailure failure) {
            // A failed update hides progress and reports failure; the driver can start a new
            // update from the beginning.
            getViewBridge().hideProgress();
            abort();
        }
    }
}
