package com.calreren.driverphase2.coordinators.dutycoordinators;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.coordinators.base.BaseCoordinator;
import com.calreren.driverphase2.coordinators.base.BaseViewBridge;
import com.calreren.driverphase2.coordinators.utils.LifecycleAwareWeakReference;
import com.calreren.driverphase2.coordinators.viewbridges.IndicatesProgress;
import com.calreren.driverphase2.events.EventBus;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.managers.LocationManager;
import com.calreren.driverphase2.models.TripSummary;
import com.calreren.driverphase2.network.PutOffDuty;
import com.calreren.driverphase2.network.SelectCar;
import com.calreren.driverphase2.network.trips.GetInProgressTripState;
import com.calreren.driverphase2.network.utils.AsyncRequestTracker;
import com.calreren.driverphase2.services.DriverService;
import com.calreren.driverphase2.utils.CustomDialogUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * <b>Description</b>
 * <p>This coordinator handles off duty logic along with not being able to be shown when a trip is ongoing</p>
 */
public class OffDutyCoordinator extends BaseCoordinator<OffDutyCoordinator, OffDutyCoordinator.ViewBridge> {

	/**
	 * Decides which network response ends the flow in each path.
	 */
	private AsyncRequestTracker requestTracker = new AsyncRequestTracker();

	@Override
	public void coordinate() {
		// Registers before sending the request so its response event reaches this instance.
		EventBus.register(this);
		getViewBridge().showProgress();
		new GetInProgressTripState().execute();
	}

	@Override
	public void cleanup() {
		EventBus.unregister(this);
	}

	@Subscribe
	public void on(NetworkEvents.GetInProgressTripStateSuccess event) {
		getViewBridge().hideProgress();

		// Any non-null summary counts as a trip in progress. The driver stays on duty, and the
		// coordinator fails once the dialog is confirmed.
		if (hasTrip(event.content)) {
			//show confirmation that trip is in progress
			getViewBridge().showTripIsInProgressDialog(() -> {
				handleFailure();
			});
		}
		else {
			//set the driver to off duty right away
			getViewBridge().setDutyStateOnDriverService(false);
			
			//allow the user to choose if they want to put off duty AND remove their car
			Runnable putOffDutyAction = () -> {
				//the user does not want to remove the car, so just put off duty
				getViewBridge().showProgress();
				// Only PutOffDuty is tracked in this path, so its response finishes the flow.
				requestTracker.track(new PutOffDuty()).execute();
			};
			Runnable putOffDutyAndSelectCarAction = () -> {
				getViewBridge().showProgress();
				requestTracker.track(new PutOffDuty()).execute();
				// SelectCar is tracked after PutOffDuty, so in this path the handlers finish on
				// the SelectCar response.
				requestTracker.track(new SelectCar(null)).execute();
			};
			getViewBridge().showStillUsingCarDialog(putOffDutyAction, putOffDutyAndSelectCarAction);
		}
	}

	@Subscribe
	public void on(NetworkEvents.PutOffDutySuccess event) {
		if (requestTracker.isLast(PutOffDuty.class)) {
			handleSuccess();
		}
	}

	@Subscribe
	public void on(NetworkEvents.SelectCarSuccess event) {
		if (requestTracker.isLast(SelectCar.class)) {
			handleSuccess();
		}
	}

	/**
	 * A failed off duty request still ends in success. The local duty state was already set to off
	 * before any request was sent.
	 */
	@Subscribe
	public void on(NetworkEvents.PutOffDutyFailure event) {
		if (requestTracker.isLast(PutOffDuty.class)) {
			handleSuccess();
		}
	}

	@Subscribe
	public void on(NetworkEvents.SelectCarFailure event) {
		if (requestTracker.isLast(SelectCar.class)) {
			handleSuccess();
		}
	}

	private void handleSuccess() {
		getViewBridge().hideProgress();
		// Runs after every outcome of the requests, because the duty state has already changed.
		getViewBridge().evaluateUpdatePeriodOnLocationManager();
		onCoordinatorSuccess();
	}

	private void handleFailure() {
		getViewBridge().hideProgress();
		onCoordinatorFailure();
	}

	private boolean hasTrip(TripSummary trip) {
		return trip != null;
	}

	/**
	 * <b>Description</b>
	 * <p>This class includes all of the dependencies required to operate the {@link OffDutyCoordinator}</p>
	 *
	 * @see IndicatesProgress
	 */
	public static abstract class ViewBridge extends BaseViewBridge<OffDutyCoordinator.ViewBridge, OffDutyCoordinator> implements IndicatesProgress {

		private LifecycleAwareWeakReference<IndicatesProgress> progressRef;
		private LifecycleAwareWeakReference<Context> contextRef;
		/**
		 * Separate context used only for the location manager, apart from the one used to show
		 * dialogs.
		 */
		private LifecycleAwareWeakReference<Context> locationContextRef;

		public ViewBridge(IndicatesProgress indicatesProgress, Context context, Context locationContext) {
			progressRef = new LifecycleAwareWeakReference<>(indicatesProgress);
			contextRef = new LifecycleAwareWeakReference<>(context);
			locationContextRef = new LifecycleAwareWeakReference<>(locationContext);
		}

		/**
		 * Sets the duty state (true if on duty) on the {@link DriverService}
		 */
		public void setDutyStateOnDriverService(boolean isOnDuty) {
			DriverService.setOnDuty(isOnDuty);
		}

		/**
		 * Evaluates the {@link LocationManager} update period
		 */
		public void evaluateUpdatePeriodOnLocationManager() {
            if (locationContextRef.get() != null) {
                LocationManager.getInstance().evaluateUpdatePeriod(locationContextRef.get());
            }
		}

		/**
		 * Displays a dialog with a confirmation button that cancels the process
		 * @param positiveCallback called when the user confirms dismissal of the dialog
		 */
		public void showTripIsInProgressDialog(Runnable positiveCallback) {
			if (contextRef.get() == null) return;

			CustomDialogUtils.builder(contextRef.get())
				.onPositive(R.string.ok, positiveCallback)
				.content(R.string.in_job_off_duty_error)
				.cancelable(false)
				.show();
		}

		/**
		 * Displays the yes/no question dialog in response to the {@link GetInProgressTripState} network request
		 * @param putOffDutyCallback called when the user wants to put off duty but remain attached to their car
		 * @param selectCarCallback called when the user wants to put off duty and remove their car from them
		 */
		public void showStillUsingCarDialog(Runnable putOffDutyCallback, Runnable selectCarCallback) {
			// With no context to show the dialog, the path that goes off duty and removes the car
			// runs without asking.
			if (contextRef.get() == null) {
				selectCarCallback.run();
				return;
			}

			CustomDialogUtils.builder(contextRef.get())
				.onPositive(R.string.yes, putOffDutyCallback)
				.onNegative(R.string.no, selectCarCallback)
				.content(R.string.confirm_vehicle_usage)
				.cancelable(false)
				.show();
		}

		/**
		 * {@inheritDoc}
		 * <b>Forwards the call to `progressRef`</b>
		 */
		@Override
		public void hideProgress() {
			if (progressRef.get() != null) progressRef.get().hideProgress();
		}

		/**
		 * {@inheritDoc}
		 * <b>Forwards the call to `progressRef`</b>
		 */
		@Override
		public void showProgress() {
			if (progressRef.get() != null) progressRef.get().showProgress();
		}

		@NonNull
		@Override
		public OffDutyCoordinator createCoordinator() {
			return new OffDutyCoordinator();
		}
	}
}
