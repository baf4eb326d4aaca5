/*
 * Drives the launch screen from start-up checks to the next activity. onResume verifies Play
 * Services and schedules one session check two seconds later. A stored driver triggers a token
 * check, whose success records the login time and loads the cars. Either cars result plays the
 * intro animation, whose end goes to the dashboard once location permission is held. Any token,
 * relogin, network or permission failure ends at the login screen.
 */
package com.calreren.driverphase2.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dtx12.android_animations_actions.actions.Actions;
import com.dtx12.android_animations_actions.actions.Interpolations;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.calreren.driverphase2.App;
import com.calreren.driverphase2.AppConfig;
import com.calreren.driverphase2.R;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.network.GetCars;
import com.calreren.driverphase2.network.TokenCheck;
import com.calreren.driverphase2.services.DriverService;
import com.calreren.driverphase2.utils.AppUpdateUtils;
import com.calreren.driverphase2.utils.CustomDialogUtils;
import com.calreren.driverphase2.utils.ViewUtils;

import java.util.Date;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class MainActivity extends BaseActivity {

    public final Handler handler = new Handler();

    /**
     * Set once the check is posted, so later onResume calls do not schedule a second one.
     */
    private boolean sessionCheckScheduled;

    public final Runnable tokenCheckRunnable = new Runnable() {
        @Override
        public void run() {
            checkSessionOrLogin();
        }
    };

    /**
     * Without a stored driver there is no token to check, so it goes straight to login.
     */
    public final void checkSessionOrLogin() {
        if (DriverService.getDriver() != null) {
            new TokenCheck().execute();
        } else {
            goToLogin();
        }
    }

    /**
     * The two circles are centred on the bottom view and grow from scale 0 to 10. Times are in the
     * library's units: the holder fades in over 0.5; red grows over 1; white starts at 0.5 and
     * ends at 1.5, then navigates; the logo fades in from 1 to 1.5.
     */
    private void playIntroAnimation() {
        final View animationHolder = findViewById(R.id.main_activity_animation_holder);
        final View redBoomView = findViewById(R.id.big_boom_view_red);
        final View whiteBoomView = findViewById(R.id.big_boom_view_white);
        final View bottomView = findViewById(R.id.bottom_view);

        ViewUtils.centerViewToOtherView(redBoomView, bottomView);
        ViewUtils.centerViewToOtherView(whiteBoomView, bottomView);

        animationHolder.setAlpha(0);
        animationHolder.setVisibility(View.VISIBLE);
        redBoomView.setScaleX(0);
        redBoomView.setScaleY(0);
        whiteBoomView.setScaleX(0);
        whiteBoomView.setScaleY(0);

        Actions.play(Actions.fadeIn(0.5f), animationHolder);
        Actions.play(Actions.scaleTo(10, 10, 1, Interpolations.SineEaseOut), redBoomView);
        Actions.play(Actions.sequence(Actions.delay(0.5f), Actions.scaleTo(10, 10, 1, Interpolations.SineEaseOut),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        goToDashboard();
                    }
                })), whiteBoomView);

        final View bigLogoView = findViewById(R.id.big_logo_view);
        bigLogoView.setAlpha(0);
        bigLogoView.setVisibility(View.VISIBLE);

        Actions.play(Actions.sequence(Actions.delay(1), Actions.fadeIn(0.5f)), bigLogoView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // App and config setup run here, before onResume posts the session check.
        App.getInstance().initApp();

        AppConfig.INSTANCE.setup(this);
    }

    @Override
    public void onDestroy() {
        // Drops a pending check so it cannot start a request or navigate after the activity is
        // gone.
        handler.removeCallbacks(tokenCheckRunnable);
        super.onDestroy();
    }

    /**
     * The launch extras are copied to the dashboard intent. When a permission request is made, the
     * activity stays and onRequestPermissionsResult calls this method again.
     */
    private void goToDashboard() {
        final Intent intent = new Intent(this, DashboardActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }

        final boolean needToRequestPermission = requestLocationPermissionIfNeeded();
        if (!needToRequestPermission) {
            startActivity(intent);
            finish();
        }
    }

    public final boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                // 9000 is the request code for the Play Services error dialog; the activity stays
                // open behind it.
                GooglePlayServicesUtil.getErrorDialog(resultCode, this, 9000).show();
            } else {
                Timber.e("This device is not supported.");
                finish();
            }
            // Returning false means onResume doesn't schedule the session check.
            return false;
        }
        return true;
    }

    /**
     * Asks only when both fine and coarse location are denied, since either one is enough. Returns
     * true when a request with code 9001 was started.
     */
    public final boolean requestLocationPermissionIfNeeded() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION },
                    9001);
            return true;
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_redesign;
    }

    /**
     * A failure to stop the GPS service is only printed, so the move to login still happens.
     */
    public final void goToLogin() {
        try {
            stopGPSService();
        } catch (Exception e) {
            e.printStackTrace();
        }

        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 9001) {
            // An empty result array leaves the activity as it is, with no navigation.
            if (grantResults.length > 0) {
                // Example: fine denied and coarse granted, so each denied entry fails the coarse
                // check and the loop ends in goToDashboard.
                for (int grantResult : grantResults) {
                    // A denial shows the error dialog and then goes to login, unless fine or coarse
                    // location is granted.
                    if (grantResult != PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        CustomDialogUtils.showErrorDialog(this, "You must allow app to access permissions to login", new Runnable() {
                            @Override
                            public void run() {
                                goToLogin();
                            }
                        });
                        return;
                    }
                }
                goToDashboard();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!sessionCheckScheduled && checkPlayServices()) {
            Timber.v("FCM token: %s", DriverService.getGcmRegId());

            // delay the session check by two seconds
            sessionCheckScheduled = true;
            handler.postDelayed(tokenCheckRunnable, 2000);
        }
    }

    @Subscribe
    public void on(NetworkEvents.TokenCheckSuccess event) {
        // A successful token check leads to the same car loading as a fresh login below.
        AppUpdateUtils.INSTANCE.handleUpdateCheck(this);
        DriverService.setLastLogin(new Date().getTime());
        new GetCars().execute();
    }

    @Subscribe
    public void on(NetworkEvents.TokenCheckFailure event) {
        goToLogin();
    }

    @Override
    @Subscribe
    public void on(NetworkEvents.ReloginFailure event) {
        App.getInstance().logout(false);
        goToLogin();
    }

    @Subscribe
    public void on(NetworkEvents.NetworkFailure event) {
        goToLogin();
    }

    @Subscribe
    public void on(NetworkEvents.LoginSuccess event) {
        DriverService.setDriver(event.content);
        DriverService.setLastLogin(new Date().getTime());
        new GetCars().execute();
    }

    @Subscribe
    public void on(NetworkEvents.GetCarsSuccess event) {
        playIntroAnimation();
    }

    @Subscribe
    public void on(NetworkEvents.GetCarsFailure event) {
        playIntroAnimation();
    }

}
