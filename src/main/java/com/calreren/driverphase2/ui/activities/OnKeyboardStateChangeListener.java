/*
 * Callback for reacting when the soft keyboard is shown or hidden.
 */
package com.calreren.driverphase2.ui.activities;

public interface OnKeyboardStateChangeListener {
    void onKeyboardStateChange(boolean isKeyboardShown);
}
