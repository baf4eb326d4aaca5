/*
 * Reports whether device location can be used and, if it can't, walks the user through granting
 * fine location permission and turning on high accuracy location. coordinate asks the ViewBridge
 * whether location is already on and succeeds at once if it is. Otherwise it hands the bridge a
 * success callback and a failure callback that end the coordination. The bridge keeps those
 * callbacks in fields and calls ensureLocationReady again after a permission grant, so every pass
 * re-checks from the first step. Dialogs are posted to the activity's content view and read the
 * activity through the weak reference again when they run.
 */
package com.calreren.driverphase2.coordinators.deviceservices;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.calreren.driverphase2.R;
import com.calreren.driverphase2.coordinators.CoordinatorListener;
import com.calreren.driverphase2.coordinators.base.BaseCoordinator;
import com.calreren.driverphase2.coordinators.base.BaseViewBridge;
import com.calreren.driverphase2.coordinators.utils.LifecycleAwareWeakReference;
import com.calreren.driverphase2.location.LocationHelper;
import com.calreren.driverphase2.location.LocationSettingsActivity;
import com.calreren.driverphase2.utils.CustomDialogUtils;

public class LocationEnablerCoordinator extends BaseCoordinator<LocationEnablerCoordinator, LocationEnablerCoordinator.ViewBridge> {

	private void notifySuccess() {
		onCoordinatorSuccess();
	}

	private void notifyFailure() {
		onCoordinatorFailure();
	}

	@Override
	public void coordinate() {
		// A true result skips every permission and settings step. When the activity is gone the
		// bridge reports false, so the enable path is taken instead.
		if (getViewBridge().isLocationEnabled()) {
			notifySuccess();
		}
		else {
			// The lambdas route the bridge's outcome back into the base coordinator's success or
			// failure hooks, which is how a caller of this coordinator learns the result.
			getViewBridge().enableLocation(() -> notifySuccess(), () -> notifyFailure());
		}
	}

	@Override
	public void cleanup() {

	}

	public static class ViewBridge extends BaseViewBridge<LocationEnablerCoordinator.ViewBridge, LocationEnablerCoordinator> {

		/**
		 * Lifecycle-aware weak holder of the activity. Every use reads it again and checks for
		 * null, because the activity may be gone between steps or when a posted dialog runs.
		 */
		private LifecycleAwareWeakReference<Activity> activityRef;
		/**
		 * Set by enableLocation and fired by runSuccess and runFailure. Until enableLocation
		 * stores them they are null, and those calls do nothing.
		 */
		private Runnable onSuccess;
		private Runnable onFailure;

		public ViewBridge(LifecycleAwareWeakReference<Activity> activityRef) {
			this.activityRef = activityRef;
		}

		public boolean isLocationEnabled() {
			return activityRef.get() != null && LocationHelper.isLocationEnabled(activityRef.get());
		}

		public void enableLocation(Runnable onSuccess, Runnable onFailure) {
			// With no activity it returns without storing callbacks or calling either one, so the
			// coordinator receives neither success nor failure.
			if (activityRef.get() == null) return;
			this.onSuccess = onSuccess;
			this.onFailure = onFailure;
			ensureLocationReady();
		}

		/**
		 * Requests the fine location permission first, then high accuracy location settings,
		 * and reports success once both are available
		 */
		private void ensureLocationReady() {
			if (activityRef.get() == null) return;
			// Three ordered cases. A missing permission is requested first, then high accuracy
			// settings are resolved, and success is reported only when both already hold.
			if (ContextCompat.checkSelfPermission(activityRef.get(), Manifest.permission.ACCESS_FINE_LOCATION)
					!= PackageManager.PERMISSION_GRANTED) {
				Dexter.withActivity(activityRef.get())
						.withPermission(Manifest.permission.ACCESS_FINE_LOCATION).withListener(new PermissionListener() {
					@Override
					public void onPermissionGranted(PermissionGrantedResponse response) {
						// Calling back in rather than reporting success lets the newly granted
						// permission fall through to the high accuracy check.
						ensureLocationReady();
					}

					@Override
					public void onPermissionDenied(PermissionDeniedResponse response) {
						// Failure is reported before any dialog appears. After a permanent denial
						// the system no longer shows the prompt, so the user is also offered the
						// app's system settings page.
						runFailure();
						if (response.isPermanentlyDenied() && activityRef.get() != null) {
							showPermissionRationale(activityRef.get());
						}
					}

					@Override
					public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
						if (activityRef.get() != null) {
							// The token decides whether Dexter goes on to the system prompt or
							// cancels it. The dialog can't be dismissed, so the user must pick one
							// of the two buttons.
							showPermissionRationaleWithToken(activityRef.get(), token);
						}
					}
				}).check();
			}
			else if (!LocationHelper.isHighAccuracyLocationEnabled(activityRef.get())) {
				// Resolution happens in a separate activity that reports back through this
				// listener. A failure both ends the coordination and shows why high accuracy is
				// needed.
				LocationSettingsActivity.startLocationSettingsResolution(new LocationSettingsActivity.LocationSettingsResolutionListener() {
					@Override
					public void onLocationSettingsResolved() {
						runSuccess();
					}

					@Override
					public void onLocationSettingsFailure() {
						runFailure();
						if (activityRef.get() != null) {
							showHighAccuracyRationale(activityRef.get());
						}
					}
				}, activityRef.get());
			}
			else {
				runSuccess();
			}
		}

		private void runSuccess() {
			if (onSuccess != null) {
				onSuccess.run();
			}
		}

		private void runFailure() {
			if (onFailure != null) {
				onFailure.run();
			}
		}

		private void showPermissionRationale(Activity activity) {
			// Posting to the content view runs the dialog later on the UI thread rather than
			// inside the permission callback.
			activity.findViewById(android.R.id.content).post(() ->
					CustomDialogUtils.builder(activityRef.get())
							.cancelable(true)
							.content(R.string.location_permission_rationale)
							.onPositive(R.string.ok, () -> {
								Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
								// The package URI points the settings screen at this app's own
								// details page, where the permission can be granted by hand.
								Uri uri = Uri.fromParts("package", activityRef.get().getPackageName(), null);
								intent.setData(uri);
								activityRef.get().startActivity(intent);
							}).show());
		}

		private void showPermissionRationaleWithToken(Activity activity, PermissionToken token) {
			activity.findViewById(android.R.id.content).post(() ->
					CustomDialogUtils.builder(activityRef.get())
							.cancelable(false)
							.content(R.string.location_permission_rationale)
							.onPositive(R.string.ok, () -> token.continuePermissionRequest())
							.onNegative(R.string.no, () -> token.cancelPermissionRequest())
							.show());
		}

		private void showHighAccuracyRationale(Activity activity) {
			activity.findViewById(android.R.id.content).post(() ->
				CustomDialogUtils.showErrorDialog(activityRef.get(), R.string.enable_high_accuracy_rationale));
		}

		@NonNull
		@Override
		public LocationEnablerCoordinator createCoordinator() {
			return new LocationEnablerCoordinator();
		}

		@Override
		public CoordinatorListener getCoordinatorListener() {
			// This base bridge returns no listener. Subclasses such as OnDutyCoordinator's
			// EnableLocationBridge override it to supply one.
			return null;
		}
	}
}
