/*
 * Opens a screen whose navigation bar shows a back control and the time-off title, with the rest
 * of the content coming from the activity_schedule layout.
 */
package com.calreren.driverphase2.ui.activities;

import android.os.Bundle;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.NavigationView;

public class ScheduleActivity extends BaseActivity {

    private NavigationView navigationView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViews();
    }

    private void findViews() {
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setShowBack(true);
        navigationView.setTitle(getString(R.string.time_off));
    }
}
