package com.calreren.driverphase2.more;

import com.calreren.driverphase2.AppRunner;
import com.calreren.driverphase2.R;

/** The way to the More screen from the app's start, and taps on a screen's views by id. */
final class MoreScreen {
    private MoreScreen() {
    }

    /** Launches the app, logs in and opens More from the Dashboard's bottom menu. */
    static AppRunner open(String company, String user, String password) throws Exception {
        return tap(AppRunner.launch().logIn(company, user, password), R.id.more_item);
    }

    /** Taps the current screen's view with this id, then follows the app. */
    static AppRunner tap(AppRunner app, int id) throws Exception {
        app.tap(id);
        return app.settle();
    }
}
