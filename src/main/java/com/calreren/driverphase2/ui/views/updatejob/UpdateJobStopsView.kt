/*
 * Shows a job's extra stops as removable rows under a tap-only add field, and dims that field once
 * the count is too high. Assigning stops or calling locationSelected redraws every row through
 * refreshStops. Each row's clear action removes its stop after an alert and redraws again. A tap
 * on the field only fires onAddStopCallback.
 */
package com.calreren.driverphase2.ui.views.updatejob

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.calreren.driverphase2.R
import com.calreren.driverphase2.models.ExtraStop
import com.calreren.driverphase2.ui.views.updatejob.items.SimpleUpdateJobItemView
import com.calreren.driverphase2.utils.CustomDialogUtils

class UpdateJobStopsView : BaseUpdateJobView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    override fun getLayoutId(): Int
        = R.layout.view_update_job_stops

    private lateinit var header: View
    private lateinit var content: View

    override val headerView: View
        get() = header
    override val containerView: View
        get() = content

    private lateinit var stopsHolder: LinearLayout

    private lateinit var addStop: EditText
    private val stopsFactory = SimpleStopsFactory()
    var onAddStopCallback : (() -> Unit)? = null

    /**
     * Only reassignment redraws, so changes made to the list in place need a refreshStops call.
     */
    var stops = arrayListOf<ExtraStop>()
        set(value) {
            field = value
            refreshStops(value)
        }

    override fun bindViewsImpl(contentView: View) {
        header = contentView.findViewById(R.id.header)
        content = contentView.findViewById(R.id.container)

        stopsHolder = contentView.findViewById(R.id.stops_holder)

        addStop = contentView.findViewById(R.id.add_stop)
        // With touch focus off, a tap reaches the click listener instead of opening the keyboard,
        // so the field acts as a button.
        addStop.isFocusableInTouchMode = false
        addStop.setOnClickListener {
            onAddStopCallback?.invoke()
        }
    }

    private fun updateAddStopState() {
        // Adding stops is disabled once the list holds 9 entries
        val enabled = stops.size < 9

        // At 8 stops the field is opaque and clickable; adding a ninth drops it to half alpha
        // until a removal brings the count back to 8.
        addStop.alpha = if (enabled) 1.0f else 0.5f
        addStop.isClickable = enabled
    }

    fun locationSelected(location : String) {
        stopsHolder.requestFocus()
        // Focus moves to the holder even when the location is empty.
        if (TextUtils.isEmpty(location)) return

        val stop: ExtraStop = stopsFactory.build(location)

        stops.add(stop)

        refreshStops(stops)
    }

    fun refreshStops(stopsList: ArrayList<ExtraStop>) {
        // Clearing first keeps repeated refreshes from stacking duplicate rows.
        stopsHolder.removeAllViews()
        for (stop in stopsList) {
            val view = SimpleUpdateJobItemView(context)
            view.title = stop.stopDescr
            // The removal works on stopsList, not stops, and runs only when the alert invokes the
            // lambda; the add field's state is still computed from stops.
            view.onClearCallback = { CustomDialogUtils.showEntryRemovalAlert(context) { stopsList.remove(stop); refreshStops(stopsList) } }
            stopsHolder.addView(view)
        }
        updateAddStopState()
    }

    class SimpleStopsFactory
    {
        // Every stop built here gets the same id, 1.
        private val stopId: Int = 1

        fun build(location : String): ExtraStop {
            return ExtraStop.init(stopId, location)
        }
    }
}
