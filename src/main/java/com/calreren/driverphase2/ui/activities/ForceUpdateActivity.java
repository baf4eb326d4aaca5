package com.calreren.driverphase2.ui.activities;

import android.os.Bundle;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.utils.CustomDialogUtils;
import com.calreren.driverphase2.utils.StoreUtils;

import org.jetbrains.annotations.Nullable;

/**
 *  This activity is to force update, it displays a blocking alert with an update button that sends
 *  the user to the app store listing of the app.
 */
public final class ForceUpdateActivity extends BaseActivity {

    @Override
    public int getLayoutId() {

        return R.layout.activity_force_update;
    }

    /**
     * The blocking dialog's only action opens the store listing and finishes this activity.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ForceUpdateActivity activity = ForceUpdateActivity.this;
        CustomDialogUtils.showUpdateBlockingDialog(this, new Runnable() {
            @Override
            public void run() {
                openStoreUpdate(activity);
            }
        });
    }

    /**
     * Static and given the activity explicitly, so the callback's dependency is only the instance
     * passed in.
     */
    private static void openStoreUpdate(ForceUpdateActivity activity) {
        StoreUtils.launchAppStoreInstallation("com.calreren.driverphase2.next", activity);
        activity.finish();
    }

    /**
     * Left empty so Back cannot dismiss the forced update.
     */
    @Override
    public void onBackPressed() {
        //empty implementation, Back button no working
    }
}
