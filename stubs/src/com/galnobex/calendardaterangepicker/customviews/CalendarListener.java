// Stand-in for a calendar date-range picker library (not served by the registry): only the members this app calls.
package com.galnobex.calendardaterangepicker.customviews;

import java.util.Calendar;

/** Told about the picks made on a {@link DateRangeCalendarView}. */
public interface CalendarListener {
    /** The first tap of a range: only a start date so far. */
    void onFirstDateSelected(Calendar startDate);

    /** The second tap: a full range, start not after end. */
    void onDateRangeSelected(Calendar startDate, Calendar endDate);
}
