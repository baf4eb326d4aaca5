/*
 * Checks whether the device's location settings satisfy a high-accuracy request. If they don't, it
 * shows the Play services resolution dialog, then reports the outcome to a static listener and
 * finishes. Callers go through startLocationSettingsResolution, which stores the listener before
 * launching the activity. The listener is cleared after a failure or resolution callback and again
 * in onDestroy.
 */
package com.calreren.driverphase2.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.calreren.driverphase2.ui.activities.BaseAnimatedTransitionActivity;

import java.io.Serializable;

import timber.log.Timber;

public class LocationSettingsActivity extends BaseAnimatedTransitionActivity {

    private static final int RESOLVE_LOCATION_SETTINGS_REQUEST = 966;
    /**
     * The listener is static so it reaches the new activity. A second start overwrites it, so only
     * the latest caller is notified.
     */
    public static LocationSettingsResolutionListener listener = null;

    public static LocationSettingsResolutionListener getListener() {
        return listener;
    }

    public static void finishWithFailure(LocationSettingsActivity activity) {

        activity.notifyFailureAndFinish();
    }

    public final void notifyFailureAndFinish() {
        // The listener is read into a local before the callback runs, then the static is cleared
        // so it is not notified again.
        var _listener = listener;
        if(_listener != null) {
            _listener.onLocationSettingsFailure();
        }

        listener = null;
        finish();
    }

    public final void notifyResolvedAndFinish() {
        var _listener = listener;
        if(_listener != null) {
            _listener.onLocationSettingsResolved();
        }

        listener = null;
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the resolution request is handled. RESULT_OK means the user accepted the settings
        // change, and any other result counts as failure.
        switch(requestCode) {
            case RESOLVE_LOCATION_SETTINGS_REQUEST:
                if(resultCode == Activity.RESULT_OK) {
                    notifyResolvedAndFinish();
                }
                else {
                    notifyFailureAndFinish();
                }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window ignores touches, so taps pass through while the check or dialog is pending.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // This request only describes the needs for the settings check (high accuracy, 10000
        // interval, 5000 fastest). No updates are requested with it.
        var locationRequest = LocationRequest.create();
        locationRequest.setInterval((long) 10000.0);
        locationRequest.setFastestInterval((long) 5000.0);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // setAlwaysShow(true) marks location as required, which changes how the resolution dialog
        // is presented.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().setAlwaysShow(true).addLocationRequest(locationRequest);
        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());


        task.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                // The settings already satisfy the request, so the listener is told directly.
                // onDestroy clears it after finish.
                if (getListener() != null) {
                    getListener().onLocationSettingsResolved();
                }

                finish();

            }
        });


        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exc) {
                // A resolvable failure launches the system dialog. Its result returns through
                // onActivityResult with RESOLVE_LOCATION_SETTINGS_REQUEST.
                if (exc instanceof ResolvableApiException) {
                    try {
                        ((ResolvableApiException) exc).startResolutionForResult(LocationSettingsActivity.this, RESOLVE_LOCATION_SETTINGS_REQUEST);

                    } catch (IntentSender.SendIntentException e) {
                        // If the dialog cannot be launched, the caller gets a failure instead of
                        // waiting forever.
                        Timber.e(e);
                        finishWithFailure(LocationSettingsActivity.this);
                    }
                }
                else {
                    // Non-resolvable failures, such as settings that cannot be changed, report
                    // failure at once.
                    Timber.e(exc);
                    finishWithFailure(LocationSettingsActivity.this);
                }
            }
        });
    }

    public static final void startLocationSettingsResolution(LocationSettingsResolutionListener _listener, Context context) {

        // The listener must be set before startActivity, because the activity's callbacks read
        // only the static field.
        listener = _listener;
        Intent intent = new Intent(context, LocationSettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clearing here drops the listener even when the activity closes without a result, such as
        // on the success path.
        listener = null;
    }

    public interface LocationSettingsResolutionListener extends Serializable {
        public void onLocationSettingsResolved();
        public void onLocationSettingsFailure();
    }
}
