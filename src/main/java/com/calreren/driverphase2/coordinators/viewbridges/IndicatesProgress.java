package com.calreren.driverphase2.coordinators.viewbridges;

/**
 * Method indication progress tasks should be passed on the view
 */

public interface IndicatesProgress {
    /**
     * show progress for coordinated tasks
     */
    void showProgress();

    /**
     * Hide progress for coordinated tasks
     */
    void hideProgress();
}
