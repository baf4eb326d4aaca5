/*
 * Lets the driver choose a car and sends that choice to the server. coordinate registers for
 * events, shows progress and requests the car list. On success, cars with id 0 are dropped and the
 * rest go into a selection dialog; picking one sets carSelected and sends SelectCar, whose success
 * ends the flow as a success. A failed request, no dialog context, no usable cars, or closing the
 * dialog without a pick all end as a failure with progress hidden. When selection is forced, the
 * dialog cannot be cancelled and has no dismiss handler.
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
import com.calreren.driverphase2.models.Car;
import com.calreren.driverphase2.network.GetCars;
import com.calreren.driverphase2.network.SelectCar;
import com.calreren.driverphase2.ui.views.common.CustomDialog;
import com.calreren.driverphase2.utils.CustomDialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SelectCarCoordinator extends BaseCoordinator<SelectCarCoordinator, SelectCarCoordinator.ViewBridge> {

    /**
     * Set before the SelectCar request, so onDismiss returns without failing if it runs after a
     * car was picked.
     */
    public boolean carSelected = false;

    /**
     * Hides progress before reporting failure, so the progress indicator is not left showing after
     * the flow ends.
     */
    private void failSelection() {
        getViewBridge().hideProgress();
        onCoordinatorFailure();
    }

    @Override
    public void coordinate() {
        EventBus.register(this);
        getViewBridge().showProgress();
        new GetCars().execute();
    }

    @Override public void cleanup() {
        EventBus.unregister(this);
    }

    public final void showUserSelectionDialog(List<Car> cars) {
        // Checked before filtering, so a missing context fails the flow even when the list holds
        // usable cars.
        Context dlgCtx = getViewBridge().getDialogContext();
        if(dlgCtx == null) {
            // cant show dialog, abort
            failSelection();
            return;
        }

        final boolean isForced = isSelectionForced();

        // Cars with id 0L are left out. For example, ids 5, 0 and 9 give a dialog list of 5 and 9.
        List<Car> availableCars = new ArrayList<>();
        for(Car car : cars) {
            if(car.getId() != 0L) {
                availableCars.add(car);
            }
        }

        // A list made only of id-0 cars takes the same no-cars path as an empty server result.
        if(availableCars.isEmpty()) {
            failNoCarsAvailable();
            return;
        }

        CustomDialog.ItemHandler<Car> selectCar = new CustomDialog.ItemHandler<Car>() {
            @Override
            public void onItemSelected(Car car) {
                getViewBridge().showProgress();
                carSelected = true;
                new SelectCar(car).execute();
            }

            @Override
            public String provideStringFor(Car car) {
                return label(car);
            }

            private String label(Car car) {
                // Code and title joined by a space, e.g. code "A1" and title "Sedan" show as "A1
                // Sedan".
                return car.getCode() + " " + car.getTitle();
            }
        };

        Runnable onDismiss = new Runnable() {
            @Override
            public void run() {
                if(carSelected) return;
                failSelection();
            }
        };

        getViewBridge().showSelectCarDialog(availableCars, selectCar, onDismiss, isForced);
    }

    /**
     * Failure is reported first, then an info dialog is shown whose OK button does nothing more.
     */
    public final void failNoCarsAvailable() {
        failSelection();
        getViewBridge().showNoCarsAvailableDialog();
    }

    @Subscribe public void on(NetworkEvents.GetCarsSuccess evt) {
        // Unchecked cast: the event content is assumed to hold a List of Car.
        List<Car> cars = (List<Car>) evt.content;

        // Hidden before branching, so progress is off both when the dialog opens and when the
        // no-cars path runs.
        getViewBridge().hideProgress();

        if(cars.size() > 0) {
            showUserSelectionDialog(cars);
        } else {
            failNoCarsAvailable();
        }
    }

    @Subscribe public void on(NetworkEvents.GetCarsFailure evt) {
        // A failure of the car-list request ends the flow without showing any dialog.
        failSelection();
    }

    @Subscribe public void on(NetworkEvents.SelectCarSuccess evt) {
        getViewBridge().hideProgress();
        onCoordinatorSuccess();
    }

    @Subscribe public void on(NetworkEvents.SelectCarFailure evt) {
        // A failed SelectCar ends the flow as a failure after carSelected is already true, so a
        // later dismiss adds no second failure.
        failSelection();
    }

    public final boolean isSelectionForced() {
        return getViewBridge().isCarSelectionForced();
    }

    /**
     * Abstract, so callers must provide a concrete subclass of this bridge.
     */
    public static abstract class ViewBridge extends BaseViewBridge<ViewBridge, SelectCarCoordinator> {

        public LifecycleAwareWeakReference<IndicatesProgress> progressRef;
        public LifecycleAwareWeakReference<Context> contextRef;
        /**
         * Fixed at construction and read by the coordinator through isCarSelectionForced.
         */
        public boolean carSelectionForced;

        @NonNull @Override public SelectCarCoordinator createCoordinator() {
            return new SelectCarCoordinator();
        }


        public ViewBridge(IndicatesProgress progress, Context context, boolean carSelectionForced) {
            this.progressRef = new LifecycleAwareWeakReference<>(progress);
            this.contextRef = new LifecycleAwareWeakReference<>(context);
            this.carSelectionForced = carSelectionForced;
        }

        public void hideProgress() {
            if(progressRef.get() != null) {
                progressRef.get().hideProgress();
            }
        }

        public void showProgress() {
            if(progressRef.get() != null) {
                progressRef.get().showProgress();
            }
        }

        /**
         * Null once the dialog context has been released; the coordinator treats that as a
         * failure.
         */
        @Nullable
        public Context getDialogContext() {
            return contextRef.get();
        }

        public boolean isCarSelectionForced() {
            return carSelectionForced;
        }

        public void showNoCarsAvailableDialog() {
            Context dlgCtx = getDialogContext();
            // Without a context the no-cars message is skipped; the failure has already been
            // reported by then.
            if(dlgCtx == null) return;

            CustomDialogUtils
                    .builder(dlgCtx)
                    .title(R.string.error_title)
                    .content(R.string.no_car_error)
                    .onPositive(R.string.ok, new Runnable() {
                        @Override
                        public void run() {
                            // Do nothing.
                        }
                    })
                    .show();
        }

        public void showSelectCarDialog(
            List<Car> cars,
            CustomDialog.ItemHandler<Car> selectCar,
            Runnable onDismiss,
            boolean isForced
        ) {

            if(contextRef.get() == null) return;

            CustomDialogUtils.Builder b = CustomDialogUtils.builder(contextRef.get())
                .title(R.string.select_your_vehicle)
                .onItem(cars, selectCar);

            // A forced selection gets no dismiss handler and cancelable(false), so closing the
            // dialog without a pick cannot end the flow as a failure.
            if(!isForced) {
                b.onDismiss(onDismiss);
            }

            b.cancelable(!isForced);
            b.show();
        }
    }
}
