package com.calreren.driverphase2.managers.calendarsync;

import com.calreren.driverphase2.ui.activities.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CalendarProviderInterface {
    /**
     * The result arrives through completion, not as a return value. cachedCalendarInfo may be
     * null.
     */
    void getSelectedCalendarInfoAsync(@NotNull BaseActivity activity, @Nullable SelectedCalendarInfo cachedCalendarInfo, boolean isPermissionGranted, @NotNull Function1<? super SelectedCalendarInfo, Unit> completion);
    /**
     * The sync result is passed to completion as a CalendarSyncResponse.
     */
    void updateCalendar(@NotNull BaseActivity activity, @NotNull SelectedCalendarInfo calendarInfo, @NotNull CalendarSyncRequest request, @NotNull Function1<? super CalendarSyncResponse, Unit> completion);
}
