/*
 * Shows a trip's confirmation number, passenger name and pickup time in a header inflated from a
 * layout. Assigning details fills the three text views, and a null trip shows the "unknown" string
 * in all three. populateDetails writes to the text views found in bindViews, so it must not run
 * before binding has happened.
 */
package com.calreren.driverphase2.ui.views.updatejob

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.calreren.driverphase2.R
import com.calreren.driverphase2.models.TripDetails
import com.calreren.driverphase2.ui.views.BaseCompoundView
import com.calreren.driverphase2.utils.DateUtils
import com.calreren.driverphase2.utils.TripUtils

class UpdateJobHeaderView : BaseCompoundView {
    private lateinit var confirmationNumberTextView: TextView
    private lateinit var timeTextView: TextView
    private lateinit var passengerTextView: TextView

    var details: TripDetails? = null
        set(value) {
            // populateDetails is given the incoming value, not the backing field, so the screen
            // updates before the field is stored.
            populateDetails(value)
            field = value
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun getLayoutId(): Int = R.layout.view_update_job_header

    override fun bindViews(contentView: View) {
        super.bindViews(contentView)
        confirmationNumberTextView = contentView.findViewById(R.id.confirmation_number)
        timeTextView = contentView.findViewById(R.id.time)
        passengerTextView = contentView.findViewById(R.id.passenger_name)
    }

    fun populateDetails(details: TripDetails?) {
        if (details != null) {
            confirmationNumberTextView.text =
                resources.getString(R.string.confirmation_number_string, details.confNumber)
            passengerTextView.text = TripUtils.passengerName(details)
            // By default only the pickup time is shown, formatted with the flag set to true; the
            // block below replaces it for finished trips.
            timeTextView.text = DateUtils.Format.asString(details.pickupTime, true)

            // A range appears only when the trip is completed and has a drop-off time, giving text
            // such as "<pickup> - <dropoff>", with both times in the default format; any other
            // case keeps the single pickup time.
            if (TripUtils.isTripCompleted(details.reservationState) && details.dropoffTime != null) {
                val pickupTime = DateUtils.Format.asString(details.pickupTime)
                val dropOffTime = DateUtils.Format.asString(details.dropoffTime)
                val timeFrame = String.format("%s - %s", pickupTime, dropOffTime)
                timeTextView.text = timeFrame
            }

        } else {
            // With no trip, each field shows the same "unknown" text instead of keeping what an
            // earlier trip left behind.
            confirmationNumberTextView.text = resources.getString(R.string.unknown)
            passengerTextView.text = resources.getString(R.string.unknown)
            timeTextView.text = resources.getString(R.string.unknown)
        }
    }

}
