/*
 * Contract for items whose bottom divider can be hidden or shown on request.
 */
package com.calreren.driverphase2.ui.views.redesign;

public interface HideableUnderline {

    void hideableUnderline(boolean hide);
}
