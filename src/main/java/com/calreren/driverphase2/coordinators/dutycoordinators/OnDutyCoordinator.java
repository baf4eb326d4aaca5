/*
 * Puts the driver on duty, first making sure location works and afterwards that a car is attached.
 * If either step fails, it falls back to a silent off-duty pass. coordinate registers on the event
 * bus, then either runs a nested location-enabling coordinator or sends the PutOnDuty request
 * directly; the request's outcome arrives as a bus event. On success, a missing car starts a
 * forced car selection. A refused location or car choice starts SilentOffDutyCoordinator, whose
 * completion hides progress, re-evaluates the location update period and reports failure. The
 * ViewBridge builds the child bridges and holds weak references to the progress indicator, context
 * and activity.
 */
package com.calreren.driverphase2.coordinators.dutycoordinators;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.calreren.driverphase2.coordinators.CoordinatorListener;
import com.calreren.driverphase2.coordinators.SelectCarCoordinator;
import com.calreren.driverphase2.coordinators.base.BaseCoordinator;
import com.calreren.driverphase2.coordinators.base.BaseViewBridge;
import com.calreren.driverphase2.coordinators.deviceservices.LocationEnablerCoordinator;
import com.calreren.driverphase2.coordinators.utils.LifecycleAwareWeakReference;
import com.calreren.driverphase2.coordinators.viewbridges.IndicatesProgress;
import com.calreren.driverphase2.events.EventBus;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.location.LocationHelper;
import com.calreren.driverphase2.managers.LocationManager;
import com.calreren.driverphase2.models.Car;
import com.calreren.driverphase2.network.PutOnDuty;
import com.calreren.driverphase2.services.DriverService;

import org.greenrobot.eventbus.Subscribe;

/**
 * <b>Description</b>
 * <p>This coordinator handles putting the driver on duty along with coordinating either {@link SilentOffDutyCoordinator}
 * or {@link SelectCarCoordinator} as necessary</p>
 */
public class OnDutyCoordinator extends BaseCoordinator<OnDutyCoordinator, OnDutyCoordinator.ViewBridge> {

	@Override
	public void coordinate() {
		// Registration comes first so that the PutOnDuty result events reach the on handlers.
		// cleanup undoes it.
		EventBus.register(this);

		if (!getViewBridge().isLocationEnabled()) {
			//create a bridge to enable location, and start coordination of it
			getViewBridge().createEnableLocationViewBridge(new CoordinatorListener() {
				@Override
				public void onCoordinatorSuccess() {
					putOnDuty();
				}

				@Override
				public void onCoordinatorFailure() {
					startSilentOffDuty();
				}
			}).startCoordinator();
		}
		else {
			putOnDuty();
		}
	}

	@Override
	public void cleanup() {
		EventBus.unregister(this);
	}

	/**
	 * Shows progress and sends the {@link PutOnDuty} request
	 */
	private void putOnDuty() {
		getViewBridge().showProgress();
		new PutOnDuty().execute();
	}

	/**
	 * Handles success on {@link PutOnDuty} request
	 * @param event network event
	 */
	@Subscribe
	public void on(NetworkEvents.PutOnDutySuccess event) {
		//If the user has no car, start the car selection
		Car car = getViewBridge().getCarFromDriverService();
		if (isCarMissing(car)) {
			// Progress isn't hidden on this branch before car selection starts. The select-car
			// bridge is built with the same progress indicator.
			startSelectCar();
		}
		else {
			//The user has a car already, the process is complete
			getViewBridge().hideProgress();
			notifySuccess();
		}

		//Reevaluate the location update period
		getViewBridge().evaluateUpdatePeriodOnLocationManager();
	}

	@Subscribe
	public void on(NetworkEvents.PutOnDutyFailure event) {
		// A failed PutOnDuty reports failure directly, with no silent off-duty pass, since the
		// driver never went on duty.
		getViewBridge().hideProgress();
		notifyFailure();
	}

	/**
	 * @param car car from the driver service
	 * @return true if the car is null or its ID is 0, false otherwise
	 */
	private boolean isCarMissing(Car car) {
		// Example: a car whose getId() returns 0 counts the same as null, so it still triggers
		// forced car selection.
		return car == null || car.getId() == 0;
	}

	/**
	 * Forces the user to select a car and creates a bridge to coordinate doing so
	 */
	private void startSelectCar() {
		// A failed car selection undoes going on duty through the silent off-duty path. A
		// completed one ends this coordinator successfully.
		getViewBridge().createSelectCarViewBridge(new CoordinatorListener() {
			@Override
			public void onCoordinatorFailure() {
				startSilentOffDuty();
			}

			@Override
			public void onCoordinatorSuccess() {
				notifySuccess();
			}
		}).startCoordinator();
	}

	/**
	 * Silently puts the driver off duty and removes the car, then reports failure
	 */
	private void startSilentOffDuty() {
		// An anonymous bridge subclass supplies the listener, because the SilentOffDutyCoordinator
		// bridge's own getCoordinatorListener returns null.
		new SilentOffDutyCoordinator.ViewBridge() {
			@Override
			public CoordinatorListener getCoordinatorListener() {
				return new CoordinatorListener() {
					@Override
					public void onCoordinatorSuccess() {
						finish();
					}

					@Override
					public void onCoordinatorFailure() {
						finish();
					}

					// Both child outcomes end the same way. The silent pass only reverts the
					// on-duty attempt, so this coordinator reports failure either way.
					private void finish() {
						OnDutyCoordinator.this.getViewBridge().hideProgress();
						OnDutyCoordinator.this.getViewBridge().evaluateUpdatePeriodOnLocationManager();
						notifyFailure();
					}
				};
			}
		}.startCoordinator();
	}

	private void notifySuccess() {
		onCoordinatorSuccess();
	}

	private void notifyFailure() {
		onCoordinatorFailure();
	}

	/**
	 * <b>Description</b>
	 * <p>This {@link OnDutyCoordinator} dependencies</p>
	 *
	 * @see IndicatesProgress
	 */
	public static abstract class ViewBridge extends BaseViewBridge<OnDutyCoordinator.ViewBridge, OnDutyCoordinator> implements IndicatesProgress {

		private LifecycleAwareWeakReference<IndicatesProgress> progressRef;
		private LifecycleAwareWeakReference<Context> contextRef;
		private LifecycleAwareWeakReference<Activity> activityRef;

		private LocationEnablerCoordinator.ViewBridge enableLocationBridge;

		public ViewBridge(IndicatesProgress indicatesProgress, Context context, Activity activity) {
			progressRef = new LifecycleAwareWeakReference<>(indicatesProgress);
			contextRef = new LifecycleAwareWeakReference<>(context);
			activityRef = new LifecycleAwareWeakReference<>(activity);
		}

		public boolean isLocationEnabled() {
			return activityRef.get() != null && LocationHelper.isLocationEnabled(activityRef.get());
		}

		public Car getCarFromDriverService() {
			return DriverService.getCar();
		}

		public void evaluateUpdatePeriodOnLocationManager() {
			LocationManager.getInstance().evaluateUpdatePeriod(activityRef.get());
		}

		public LocationEnablerCoordinator.ViewBridge createEnableLocationViewBridge(CoordinatorListener listener) {
			// The new bridge shares this bridge's activity reference object, so both see the
			// activity disappear together. The bridge is also kept in the field.
			return enableLocationBridge = new EnableLocationBridge(activityRef).withCoordinatorListener(listener);
		}

		public SelectCarCoordinator.ViewBridge createSelectCarViewBridge(CoordinatorListener listener) {
			// Reads the progress indicator and context at call time, so either may already be null
			// here. true is passed as forcesCarSelection.
			return new SelectCarBridge(progressRef.get(), contextRef.get(), true).withCoordinatorListener(listener);
		}

		@Override
		public void hideProgress() {
			if (progressRef.get() != null) progressRef.get().hideProgress();
		}

		@Override
		public void showProgress() {
			if (progressRef.get() != null) progressRef.get().showProgress();
		}

		@NonNull
		@Override
		public OnDutyCoordinator createCoordinator() {
			return new OnDutyCoordinator();
		}

		/**
		 * Adds only a settable listener, so OnDutyCoordinator receives the location result through
		 * getCoordinatorListener. withCoordinatorListener returns this, so startCoordinator can be
		 * chained onto it.
		 */
		public static class EnableLocationBridge extends LocationEnablerCoordinator.ViewBridge {

			private CoordinatorListener listener;

			public EnableLocationBridge(LifecycleAwareWeakReference<Activity> activityRef) {
				super(activityRef);
			}

			@Override
			public CoordinatorListener getCoordinatorListener() {
				return listener;
			}

			public EnableLocationBridge withCoordinatorListener(CoordinatorListener listener) {
				this.listener = listener;
				return this;
			}
		}

		/**
		 * Same pattern for car selection: getCoordinatorListener returns whatever
		 * withCoordinatorListener stored, or null before it is called.
		 */
		public static class SelectCarBridge extends SelectCarCoordinator.ViewBridge {

			private CoordinatorListener listener;

			public SelectCarBridge(IndicatesProgress indicatesProgress, Context context, boolean forcesCarSelection) {
				super(indicatesProgress, context, forcesCarSelection);
			}

			@Override
			public CoordinatorListener getCoordinatorListener() {
				return listener;
			}

			public SelectCarBridge withCoordinatorListener(CoordinatorListener listener) {
				this.listener = listener;
				return this;
			}
		}
	}
}
