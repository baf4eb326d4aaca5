package com.calreren.driverphase2.ui.activities

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.galnobex.calendardaterangepicker.customviews.CalendarListener
import com.galnobex.calendardaterangepicker.customviews.DateRangeCalendarView
import com.calreren.driverphase2.R
import com.calreren.driverphase2.ui.views.common.ActiveActionRippleButtonView
import com.calreren.driverphase2.ui.views.common.SimpleTwoStateButtonView
import com.calreren.driverphase2.utils.DateUtils
import java.util.Calendar
import java.util.Date

class TripsRangeActivity : BaseActivity() {

    // == Variables

    lateinit var calendarView: DateRangeCalendarView
    lateinit var currentMonth: SimpleTwoStateButtonView
    lateinit var currentWeek: SimpleTwoStateButtonView
    lateinit var lastTwoDays: SimpleTwoStateButtonView
    lateinit var lastThirtyDays: SimpleTwoStateButtonView
    lateinit var lastSevenDays: SimpleTwoStateButtonView
    lateinit var lastTwoWeeks: SimpleTwoStateButtonView
    lateinit var dateRangeHintText: TextView
    lateinit var doneButton: ActiveActionRippleButtonView

    var startDate: Date? = null
    lateinit var currentDate: Date
    private val rangeButtons: MutableList<SimpleTwoStateButtonView> = ArrayList()

    // == Constants

    enum class QuickRangeSelection(internal val intValue: Int) {
        // intValue doubles as an index into rangeButtons, so this order must match the add order
        // in setupQuickButtons.
        CURRENT_MONTH(0),
        CURRENT_WEEK(1),
        LAST_2_DAYS(2),
        LAST_30_DAYS(3),
        LAST_7_DAYS(4),
        LAST_2_WEEKS(5);

        companion object {
            fun from(key: Int): QuickRangeSelection? {
                // Returns null for any key outside 0..5, including -1 from a failed indexOf.
                return values().find { it.intValue == key }
            }
        }
    }

    // == Activity Lifecycle

    override fun getLayoutId(): Int {
        return R.layout.activity_trips_range
    }

    /**
     * setupQuickButtons must run before applyDateRange, which indexes rangeButtons.
     * applyQuickRangeAt must run before any path that reads the lateinit currentDate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set activity's default result
        setResult(RESULT_CANCELED)

        // Bind views, instantiate variables
        findViews()

        // Setup logic
        setupListeners()
        setupQuickButtons()

        // Default this selection to current month

        applyQuickRangeAt(QuickRangeSelection.CURRENT_MONTH.intValue)

        // Takes effect only when both extras are Dates. Otherwise the current-month dates stay,
        // with no button marked and no calendar range set.
        applyDateRange(
            intent.extras?.get(RANGE_FROM) as? Date,
            intent.extras?.get(RANGE_TO) as? Date
        )
    }

    /**
     * Called from onCreate. Binds defined views to variables.
     */
    private fun findViews() {
        // Bind views
        calendarView = findViewById(R.id.calendar_view)
        currentMonth = findViewById(R.id.current_month)
        currentWeek = findViewById(R.id.current_week)
        lastTwoDays = findViewById(R.id.last_two_days)
        lastThirtyDays = findViewById(R.id.last_thirty_days)
        lastSevenDays = findViewById(R.id.last_seven_days)
        lastTwoWeeks = findViewById(R.id.last_two_weeks)
        dateRangeHintText = findViewById(R.id.date_range_hint)
        doneButton = findViewById(R.id.done_button)
    }

    /**
     * Called from onCreate. Sets listeners to views.
     */
    private fun setupListeners() {
        // Setup done button
        doneButton.setOnClickListener { finishWithResult() }

        // Setup calendar view
        calendarView.setCalendarListener(object : CalendarListener {
            override fun onFirstDateSelected(startDate: Calendar) {
                // Clear quick selection button states
                clearSelections()

                // Update text with hint
                this@TripsRangeActivity.startDate = null
                // startDate here is the Calendar parameter. Setting the property to null marks a
                // single-date pick, which finishWithResult turns into a one-day range.
                currentDate = startDate.time
                updateHintText(this@TripsRangeActivity.startDate, currentDate)
            }

            override fun onDateRangeSelected(startDate: Calendar, endDate: Calendar) {
                // Clear quick selection button states
                clearSelections()

                // Update text with selection of valid range (2 dates)
                this@TripsRangeActivity.startDate = startDate.time
                currentDate = endDate.time
                updateHintText(this@TripsRangeActivity.startDate, currentDate)
            }
        })
    }

    // == Helpers

    /**
     * Apply range to calendar selector.
     */
    private fun applyDateRange(start: Date?, end: Date?) {
        if (start == null || end == null) return

        // Set dates
        val earlier = DateUtils.earlierDate(start, end)
        startDate = earlier
        val later = DateUtils.laterDate(start, end)
        currentDate = later

        // Select quick range button
        val newSelect = QuickDateRangeInitializer.from(start, end)
        // The bounds check keeps a selection without a matching button from throwing.
        val newButton = if (newSelect != null && rangeButtons.size > newSelect.intValue) {
            rangeButtons[newSelect.intValue]
        } else null
        if (newButton != null) {
            // This overwrites startDate and currentDate with the recomputed quick range. That
            // range matches by day only, so the times may differ from the passed dates.
            selectQuickRange(newButton)
        }

        // Update calendar
        calendarView.setSelectedDateRange(earlier.toCalendar(), later.toCalendar())

        // Update text box
        updateHintText(earlier, later)
    }

    /**
     * Selects quick range button and assigns appropriate dates to calendar view.
     */
    private fun selectQuickRange(button: SimpleTwoStateButtonView) {
        // Clear all selections
        clearSelections()

        // Select the button
        button.post { button.showAsSelected(true) }

        // Apply selection
        val buttonIndex = rangeButtons.indexOf(button)
        // indexOf gives -1 for a button outside rangeButtons, and that leaves both dates
        // unchanged.
        applyQuickRangeAt(buttonIndex)

        // Set date range to calendar view
        startDate?.let {
            // Set calendar date range
            calendarView.setSelectedDateRange(
                it.toCalendar(),
                currentDate.toCalendar()
            )
        }

        // Update text hint
        updateHintText(startDate, currentDate)
    }

    /**
     * Clear selected button states
     */
    private fun clearSelections() {
        // Reset buttons to not selected
        rangeButtons.forEach { it.showAsSelected(false) }
    }

    /**
     * Updates hint text with start and end date.
     */
    private fun updateHintText(start: Date?, end: Date?) {
        // Set dates to hint text view
        dateRangeHintText.text =
            if (DateUtils.Format.formatSearchBarDates(start, end) != null) DateUtils.Format.formatSearchBarDates(start, end)
            else resources.getString(R.string.select_dates)
    }

    /**
     * Setup quick selection buttons.
     */
    private fun setupQuickButtons() {
        // Add buttons to list
        rangeButtons.add(currentMonth)
        // The order must match QuickRangeSelection.intValue: CURRENT_MONTH first, LAST_2_WEEKS
        // last.
        rangeButtons.add(currentWeek)
        rangeButtons.add(lastTwoDays)
        rangeButtons.add(lastThirtyDays)
        rangeButtons.add(lastSevenDays)
        rangeButtons.add(lastTwoWeeks)

        // Setup on click listeners for all buttons
        rangeButtons.forEach { button ->
            button.setOnClickListener { selectQuickRange(button) }
        }
    }

    /**
     * Applies quick range selection at index to startDate & currentDate.
     */
    private fun applyQuickRangeAt(selectionIntVal: Int) {
        // Get selection
        val selection = QuickRangeSelection.from(selectionIntVal)
        if (selection != null) {
            // Get date range from selection
            val dateRange = QuickDateRangeInitializer.from(selection)
            if (dateRange != null) {
                // Set dates
                startDate = dateRange.start
                currentDate = dateRange.end
            }
        }
    }

    /**
     * Returns the selected date range to the previous activity as result.
     */
    private fun finishWithResult() {
        // Create intent and attach dates as result
        val intent = Intent()

        // With only one date picked, start and end are the same day.
        val fromDate = startDate ?: currentDate
        val toDate = currentDate

        // A picked range may come in either order, so it is put back in order here.
        val start = DateUtils.earlierDate(fromDate, toDate)
        val end = DateUtils.endOfDay(DateUtils.laterDate(fromDate, toDate))

        // The same keys are read back in onCreate, so a returned result can be passed in again as
        // the initial range.
        intent.putExtra(RANGE_FROM, start)
        intent.putExtra(RANGE_TO, end)

        setResult(RESULT_OK, intent)
        finish()
    }

    // == Utilities

    object QuickDateRangeInitializer {
        fun from(selection: QuickRangeSelection) : QuickDateRange {
            // Every branch of the exhaustive when overwrites these, so the initial values are
            // never returned.
            var startDate = Date()
            var endDate = Date()
            when (selection) {
                QuickRangeSelection.CURRENT_MONTH -> {
                    startDate = DateUtils.firstDayOfMonth()
                    endDate = DateUtils.lastDayOfMonth()
                }
                QuickRangeSelection.CURRENT_WEEK -> {
                    startDate = DateUtils.firstDayOfWeek()
                    endDate = DateUtils.nextDays(6, startDate)
                }
                QuickRangeSelection.LAST_2_DAYS -> {
                    // Each count is one less than the day total, since today is included:
                    // LAST_2_DAYS passes 1, LAST_7_DAYS passes 6 and LAST_30_DAYS passes 29.
                    startDate = DateUtils.pastDays(1)
                    endDate = Date()
                }
                QuickRangeSelection.LAST_30_DAYS -> {
                    startDate = DateUtils.pastDays(29)
                    endDate = Date()
                }
                QuickRangeSelection.LAST_7_DAYS -> {
                    startDate = DateUtils.pastDays(6)
                    endDate = Date()
                }
                QuickRangeSelection.LAST_2_WEEKS -> {
                    // Starts 7 days before this week's first day and ends 6 days after it, so it
                    // covers the previous week plus the current one.
                    startDate = DateUtils.pastDays(7, DateUtils.firstDayOfWeek())
                    endDate = DateUtils.nextDays(6, DateUtils.firstDayOfWeek())
                }
            }
            return QuickDateRange(
                startDate,
                endDate
            )
        }

        /**
         * Finds the quick range selection matching the given date range.
         *
         * @return matching quick selection, or null if none matches
         */
        fun from(start: Date, end: Date): QuickRangeSelection? {
            // Each range is recomputed from the current time. The first match in declaration order
            // wins.
            QuickRangeSelection.values().forEach {
                val dateRange =
                    from(
                        it
                    )
                val matches = matchesRange(
                    start,
                    end,
                    dateRange
                )
                if (matches) return it
            }

            return null
        }

        /**
         * Checks if given date range equals the given quick date range.
         */
        fun matchesRange(
            start: Date,
            end: Date,
            range: QuickDateRange
        ): Boolean {
            // Only calendar days are compared, so the time of day on either end is ignored.
            val sameStart =
                DateUtils.isSameDay(start, range.start)
            val sameEnd =
                DateUtils.isSameDay(end, range.end)
            return sameStart && sameEnd
        }
    }

    class QuickDateRange(
        internal var start: Date,
        internal var end: Date,
    )

    companion object {
        const val RANGE_FROM = "range_from"
        const val RANGE_TO = "range_to"

        /**
         * Converts date to calendar instance
         */
        private fun Date.toCalendar(): Calendar {
            // Uses the default time zone and locale.
            val calendar = Calendar.getInstance()
            calendar.time = this
            return calendar
        }
    }
}
