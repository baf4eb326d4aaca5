/*
 * Holds one shared float constant, WAIT_TIME_HEIGHT, set to 45.
 */
package com.calreren.driverphase2.ui.activities;

public final class BaseActivityKt {
   public static final float WAIT_TIME_HEIGHT = 45.0F;
}
