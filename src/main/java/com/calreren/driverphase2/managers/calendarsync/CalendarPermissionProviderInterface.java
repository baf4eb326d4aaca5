/*
 * Declares how calendar permission is requested: an activity plus a no-argument callback named for
 * the granted case.
 */
package com.calreren.driverphase2.managers.calendarsync;

import com.calreren.driverphase2.ui.activities.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface CalendarPermissionProviderInterface {
    void requestCalendarPermission(@NotNull BaseActivity activity, @NotNull Function0<Unit> onPermissionGranted);
}
