// Stand-in for a calendar date-range picker library (not served by the registry): only the members this app calls.
package com.galnobex.calendardaterangepicker.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * A platform CalendarView with a line of text showing the chosen range. The first tap picks the
 * start date, the second the end date (the two are swapped if the end is earlier), and the next
 * tap starts a new range.
 */
public class DateRangeCalendarView extends LinearLayout {
    private final CalendarView calendar;
    private final TextView summary;
    private final DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);
    private CalendarListener listener;
    private Calendar start;
    private Calendar end;
    private boolean settingDate;

    public DateRangeCalendarView(Context context) {
        this(context, null);
    }

    public DateRangeCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        summary = new TextView(context);
        summary.setGravity(Gravity.CENTER_HORIZONTAL);
        calendar = new CalendarView(context);
        addView(summary, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(calendar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        calendar.setOnDateChangeListener((view, year, month, day) -> {
            if (!settingDate) onDayTapped(year, month, day);
        });
        updateSummary();
    }

    public void setCalendarListener(CalendarListener listener) {
        this.listener = listener;
    }

    /** Shows the given range as chosen (without telling the listener) and scrolls to its end. */
    public void setSelectedDateRange(Calendar startDate, Calendar endDate) {
        start = startOfDay(startDate);
        end = startOfDay(endDate);
        if (start != null && end != null && end.before(start)) {
            Calendar t = start;
            start = end;
            end = t;
        }
        Calendar shown = end != null ? end : start;
        if (shown != null) {
            settingDate = true;
            try {
                calendar.setDate(shown.getTimeInMillis(), false, true);
            } finally {
                settingDate = false;
            }
        }
        updateSummary();
    }

    private void onDayTapped(int year, int month, int day) {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(year, month, day);
        if (start == null || end != null) {
            start = picked;
            end = null;
            updateSummary();
            if (listener != null) listener.onFirstDateSelected((Calendar) start.clone());
        } else {
            if (picked.before(start)) {
                end = start;
                start = picked;
            } else {
                end = picked;
            }
            updateSummary();
            if (listener != null) listener.onDateRangeSelected((Calendar) start.clone(), (Calendar) end.clone());
        }
    }

    private void updateSummary() {
        if (start == null) {
            summary.setText("Tap a start date");
        } else if (end == null) {
            summary.setText(format.format(start.getTime()) + " \u2013 tap an end date");
        } else {
            summary.setText(format.format(start.getTime()) + " \u2013 " + format.format(end.getTime()));
        }
    }

    private static Calendar startOfDay(Calendar c) {
        if (c == null) return null;
        Calendar d = Calendar.getInstance();
        d.clear();
        d.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        return d;
    }
}
