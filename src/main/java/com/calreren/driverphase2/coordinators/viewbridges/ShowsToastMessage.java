package com.calreren.driverphase2.coordinators.viewbridges;

import androidx.annotation.StringRes;

/**
 * Method indicating simple toast message needs to be shown
 */

public interface ShowsToastMessage {
    /**
     * show toast message with string resource key
     * @param message string resource key
     */
    void showToastMessage(@StringRes int message);

    /**
     * Show toast message with string input
     * @param message message text
     */
    void showToastMessage(String message);
}
