package com.calreren.driverphase2.more;

import com.calreren.driverphase2.AppRunner;
import com.calreren.driverphase2.R;

/** The way to the More screen from the app's start. */
final class MoreScreen {
    private MoreScreen() {
    }

    /** Launches the app, logs in and opens More from the Dashboard's bottom menu. */
    static AppRunner open(String company, String user, String password) throws Exception {
        return AppRunner.launch().logIn(company, user, password).tap(R.id.more_item).settle();
    }
}
