/*
 * A form item that holds a time of day, typed in only through a time picker dialog. bindViews
 * points the base class's action and clear callbacks at "now" and "clear", and turns the edit text
 * into a click-only field that opens the dialog. A picked hour and minute are merged into
 * currentTime, and every path ends in updateTime, which writes the formatted time into the field
 * and switches clear mode on or off. setTimeString loads a stored string without animation.
 */
package com.calreren.driverphase2.ui.views.updatejob.items

import android.app.TimePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TimePicker
import com.calreren.driverphase2.R
import com.calreren.driverphase2.utils.DateUtils
import com.calreren.driverphase2.utils.DriverUtils
import java.util.Calendar
import java.util.Date

class UpdateJobTimesItemView : UpdateJobBaseItemView {

    constructor (context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun getLayoutId(): Int
        = R.layout.view_update_job_times_item

    private var selectedDate: Date? = null

    /**
     * Base for picked times: each pick replaces only hour and minute, so the date and seconds set
     * in initTimePicker are kept.
     */
    private var currentTime: Date = Date()

    override fun bindViews(contentView: View) {
        super.bindViews(contentView)

        this.onActionCallback = this::selectNow
        this.onClearCallback = this::clearSelection

        initTimePicker()
    }

    override fun disableInteraction() {
        super.disableInteraction()

        editText?.let {
            it.isClickable = false
            it.isEnabled = false
        }
    }

    override fun enableInteraction() {
        super.enableInteraction()

        editText?.let {
            it.isClickable = true
            it.isEnabled = true
        }
    }

    /**
     * Never actually null: a missing edit text or text gives an empty string.
     */
    fun getTimeString(): String? = editText?.text?.toString() ?: ""
    fun setTimeString(timeStr: String?) {
            // Parsing happens first, and the unparsed input is kept in rawTimeString afterwards.
            updateTime(DateUtils.Parse.fromTimeString(timeStr), withAnimation = false)
            rawTimeString = timeStr
        }

    private var rawTimeString: String? = null

    private fun selectNow() {
        updateTime(Date(), true)
    }

    private fun clearSelection() {
        updateTime(null, true)
    }

    /**
     * A null date empties the field and leaves clear mode; any other date is formatted and enters
     * clear mode.
     */
    private fun updateTime(date: Date?, withAnimation: Boolean) {
        selectedDate = date

        if (date == null) {
            editText?.text = null

            toggleClearMode(false, withAnimation)

            return
        }

        editText?.setText(DateUtils.Format.asTimeString(date))

        toggleClearMode(true, withAnimation)
    }

    private fun initTimePicker() {
        // With no edit text there is nothing to attach the picker to.
        if (editText == null) {
            return
        }

        currentTime = Date()

        // This calendar is built once and captured by the click listener, so the dialog always
        // opens at the time taken here, not at the last pick.
        val calendar = Calendar.getInstance()
        calendar.time = currentTime

        // No key listener and no focus means no keyboard appears; a click is the only way to
        // change the value.
        editText?.keyListener = null
        editText?.isFocusable = false

        editText?.isClickable = true

        editText?.setOnClickListener { _ ->
            showTimePickerDialog(this, calendar)
        }
    }
    private fun showTimePickerDialog(view: UpdateJobTimesItemView, calendar: Calendar) {
        val timePickerDialog = TimePickerDialog(
            view.context, R.style.DialogTheme, { timePicker, hour, minute ->
            handleTimeSet(view, timePicker, hour, minute)
        },
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            DriverUtils.time24hMode()
        )

        timePickerDialog.show()
    }

    private fun handleTimeSet(view: UpdateJobTimesItemView, timePicker: TimePicker, hour: Int, minute: Int) {
        view.applyPickedTime(hour, minute)
    }

    /**
     * Example: currentTime today 09:15, pick 14:30, and the result is today 14:30 with the
     * original seconds.
     */
    private fun applyPickedTime(hour: Int, minute: Int) {
        val calendar = Calendar.getInstance()
        calendar.time = currentTime
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)

        currentTime = calendar.time
        updateTime(currentTime, true)
    }
}
