/*
 * Declares two cancelableActionMode overloads, one taking mode and animation flags and one taking
 * an int state.
 */
package com.calreren.driverphase2.ui.views.trip;

public interface CancelableActionModeListener {
    void cancelableActionMode(boolean cancelMode, boolean animate);
    void cancelableActionMode(int newState);
}
