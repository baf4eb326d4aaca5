package com.calreren.driverphase2.managers.calendarsync

import com.calreren.driverphase2.ui.activities.BaseActivity

interface CalendarProviderInterface {
    /**
     * The result arrives through completion, not as a return value. currentSelection may be
     * null.
     */
    fun getSelectedCalendarInfoAsync(context: BaseActivity, currentSelection: SelectedCalendarInfo?, showDialogIfNull: Boolean, completion: (SelectedCalendarInfo) -> Unit)
    /**
     * The sync result is passed to onDone as a CalendarSyncResponse.
     */
    fun updateCalendar(context: BaseActivity, selectedCalendar: SelectedCalendarInfo, request: CalendarSyncRequest, onDone: (CalendarSyncResponse) -> Unit)
}
