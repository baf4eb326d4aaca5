/*
 * Declares an empty final class with no fields or methods.
 */
package com.calreren.driverphase2.ui.views.addons;

public final class AddonMenuItemViewKt {}
