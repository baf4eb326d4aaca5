/*
 * Lets the driver view and edit six trip time stamps and run a wait-time timer for the job.
 * setTimes converts stored times to the display format chosen by DriverUtils.time24hMode, and
 * getTimes converts edited values back, so both must see the same mode. The wait button's caption
 * and its start-or-stop choice both follow WaitTimeManager's isWaiting state, while the real start
 * and stop work is left to the two callbacks. bindViewsImpl must run before any other member,
 * since every view field is assigned there.
 */
package com.calreren.driverphase2.ui.views.updatejob

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.calreren.driverphase2.R
import com.calreren.driverphase2.managers.WaitTimeManager
import com.calreren.driverphase2.models.TripTimes
import com.calreren.driverphase2.ui.views.common.RippleButtonView
import com.calreren.driverphase2.ui.views.updatejob.items.UpdateJobTimesItemView
import com.calreren.driverphase2.utils.DateUtils
import com.calreren.driverphase2.utils.DriverUtils

class UpdateJobTimesView : BaseUpdateJobView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutId(): Int
        = R.layout.view_update_job_times
    /**
     * Assigned in bindViewsImpl; reading either earlier throws because they are lateinit.
     */
    override lateinit var headerView: View
    override lateinit var containerView: View

    private lateinit var garOutItemView: UpdateJobTimesItemView
    private lateinit var etaItemView: UpdateJobTimesItemView
    private lateinit var spotItemView: UpdateJobTimesItemView
    private lateinit var inCarItemView: UpdateJobTimesItemView
    private lateinit var dropOffItemView: UpdateJobTimesItemView
    private lateinit var garInItemView: UpdateJobTimesItemView

    private lateinit var waitingTimeHolder: View
    private lateinit var timeTextView: TextView
    private lateinit var waitTimeButton: RippleButtonView

    var onWaitTimeStartCallback: (() -> Unit)? = null
    var onWaitTimeStopCallback: (() -> Unit)? = null

    private fun getLocalizedString(@StringRes stringId: Int): String {
        return getResources().getString(stringId)
    }

    override fun bindViewsImpl(contentView: View) {
        headerView = contentView.findViewById<UpdateJobItemHeaderView>(R.id.header)
        containerView = contentView.findViewById<LinearLayout>(R.id.container)

        garOutItemView = contentView.findViewById(R.id.gar_out)
        etaItemView = contentView.findViewById(R.id.eta)
        spotItemView = contentView.findViewById(R.id.spot)
        inCarItemView = contentView.findViewById(R.id.in_car)
        dropOffItemView = contentView.findViewById(R.id.drop_off)
        garInItemView = contentView.findViewById(R.id.gar_in)

        waitingTimeHolder = contentView.findViewById(R.id.wait_time_holder)
        timeTextView = contentView.findViewById(R.id.waiting_time)

        waitTimeButton = contentView.findViewById(R.id.start_button_holder)

        // Attaching the listener and setting the caption here means the button works and matches
        // the manager's state as soon as the views are bound.
        enableWaitTimeButton(true)
        updateWaitTimeButton()
    }

    fun enableWaitTimeButton(enabled: Boolean) {
        if (enabled) {
            waitTimeButton.setOnClickListener(OnClickListener({ toggleWaitTime() }))
        } else {
            waitTimeButton.setOnClickListener(null)
        }
    }

    /**
     * Each row's text goes through toStorageTime, so in 12-hour mode a value is stored in 24-hour
     * form, and a null row becomes an empty string.
     */
    fun getTimes(): TripTimes {
            val times: TripTimes = TripTimes()
            times.tripGarageTimeOut = toStorageTime(garOutItemView.getTimeString())
            times.tripETAToPickup = toStorageTime(etaItemView.getTimeString())
            times.tripSpotTime = toStorageTime(spotItemView.getTimeString())
            times.tripInCarTime = toStorageTime(inCarItemView.getTimeString())
            times.tripDOTime = toStorageTime(dropOffItemView.getTimeString())
            times.tripGarageTimeIn = toStorageTime(garInItemView.getTimeString())

            return times
        }

    fun hideWaitingTime() {
        waitingTimeHolder.setVisibility(INVISIBLE)
    }

    fun toDisplayTime(time: String?): String {
        if (time == null) return ""

        var time = time
        if (!DriverUtils.time24hMode()) {
            // If the converter returns null, the !! assertion throws instead of keeping the raw
            // input.
            time = DateUtils.Convert.format24to12(time)!!
        }

        return time
    }

    fun toStorageTime(time: String?): String {
        if (time == null) return ""

        var time = time
        if (!DriverUtils.time24hMode()) {
            time = DateUtils.Convert.format12to24(time)!!
        }

        return time
    }

    /**
     * Only signals intent: the manager's state is read, not changed, so the caption stays until
     * updateWaitTimeButton or setWaitingTimeInMS runs.
     */
    fun toggleWaitTime() {
        val isWaiting = WaitTimeManager.getInstance().isWaiting()
        if (isWaiting) {
            onWaitTimeStopCallback?.invoke()
        } else {
            onWaitTimeStartCallback?.invoke()
        }
    }

    fun setIsEnabled(enabled: Boolean) {
        // Only the six time rows change; the wait button is toggled separately through
        // enableWaitTimeButton.
        setEnabled(garOutItemView, enabled)
        setEnabled(etaItemView, enabled)
        setEnabled(spotItemView, enabled)
        setEnabled(inCarItemView, enabled)
        setEnabled(dropOffItemView, enabled)
        setEnabled(garInItemView, enabled)
    }

    fun setTimes(times: TripTimes?) {

        // A null trip blanks all six rows with null rather than with the empty strings
        // toDisplayTime would give.
        if (times == null) {
            garOutItemView.setTimeString(null)
            etaItemView.setTimeString(null)
            spotItemView.setTimeString(null)
            inCarItemView.setTimeString(null)
            dropOffItemView.setTimeString(null)
            garInItemView.setTimeString(null)

            return
        }

        garOutItemView.setTimeString(toDisplayTime(times.tripGarageTimeOut))
        etaItemView.setTimeString(toDisplayTime(times.tripETAToPickup))
        spotItemView.setTimeString(toDisplayTime(times.tripSpotTime))
        inCarItemView.setTimeString(toDisplayTime(times.tripInCarTime))
        dropOffItemView.setTimeString(toDisplayTime(times.tripDOTime))
        garInItemView.setTimeString(toDisplayTime(times.tripGarageTimeIn))
    }

    fun setWaitTime(seconds: Long) {
        setWaitingTimeInMS(seconds * 1000)
    }

    fun setWaitingTimeInMS(millis: Long) {
        // Example: 3,725,000 ms is 3,725 s, giving 1 h, 125 s left, 2 min and 5 s, shown as
        // 01:02:05. Hours are not capped, so 100 h or more prints with three digits.
        val seconds = millis / 1000
        val hours = (seconds / 3600).toInt()
        val remaining = seconds % 3600
        val minutes = (remaining / 60).toInt()
        val secondsLeft = (seconds % 60).toInt()
        val formattedTime = String.format("%02d:%02d:%02d", hours, minutes, secondsLeft)

        timeTextView.setText(formattedTime)
        // Refreshing the caption on each time update replaces any in-progress caption from
        // showWaitTimeActionInProgress with one matching the manager's current state.
        updateWaitTimeButton()
    }

    /**
     * The caption is chosen from the state before the toggle: while waiting it shows the stopping
     * text, otherwise the starting text.
     */
    fun showWaitTimeActionInProgress() {
        val isWaiting = WaitTimeManager.getInstance().isWaiting()
        if (isWaiting) {
            waitTimeButton.setCaption(getLocalizedString(R.string.stopping))
        } else {
            waitTimeButton.setCaption(getLocalizedString(R.string.starting))
        }
    }

    fun updateWaitTimeButton() {
        val isWaiting = WaitTimeManager.getInstance().isWaiting()
        if (isWaiting) {
            waitTimeButton.setCaption(getLocalizedString(R.string.stop))
        } else {
            waitTimeButton.setCaption(getLocalizedString(R.string.start))
        }
    }

    fun updateWaitingTime() {
        // Each call shows the manager's current elapsed time and refreshes the button caption.
        val timeInMS: Long = WaitTimeManager.getInstance().getTimeInMS()
        setWaitingTimeInMS(timeInMS)
    }
}
