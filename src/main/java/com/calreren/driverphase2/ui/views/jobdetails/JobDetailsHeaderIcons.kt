/*
 * Shows the job-details header row of section icons together with a passenger-count badge.
 * bindViews connects each icon's click to a matching nullable callback property. Owners can assign
 * or replace these callbacks at any time after binding, and a click with no callback does nothing.
 * Assigning trip refreshes the badge from TripUtils.paxCount.
 */
package com.calreren.driverphase2.ui.views.jobdetails

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.calreren.driverphase2.R
import com.calreren.driverphase2.models.TripDetails
import com.calreren.driverphase2.ui.views.BaseCompoundView
import com.calreren.driverphase2.utils.TripUtils

class JobDetailsHeaderIcons : BaseCompoundView {
    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle)

    lateinit var passengerCountTextView: TextView

    /**
     * A null trip is stored without touching the badge, so the last count shown stays visible.
     */
    var trip : TripDetails? = null
        set(value) {
            value?.let {
                updateUI(it)
            }
            field = value
        }

    var onRequirementsIconClick: (() -> Unit)? = null
    var onPassengersIconClick: (() -> Unit)? = null
    var onRoutingIconClick: (() -> Unit)? = null
    var onPaymentIconClick: (() -> Unit)? = null
    var onAdditionalInfoIconClick: (() -> Unit)? = null

    private fun updateUI(trip: TripDetails) {
        val cnt = TripUtils.paxCount(trip)
        // A count of 3 shows the badge reading "3". A count of 0 or below hides the badge with
        // GONE, so it takes no space in the layout.
        if (cnt > 0) {
            passengerCountTextView.text = "${TripUtils.paxCount(trip)}"
            passengerCountTextView.visibility = View.VISIBLE
        } else {
            passengerCountTextView.visibility = View.GONE
        }
    }

    override fun bindViews(contentView: View) {
        super.bindViews(contentView)
        passengerCountTextView = findViewById(R.id.passenger_item_cnt)

        // Each listener reads its callback property when the click happens instead of capturing it
        // at bind time, which is why later assignments take effect.
        findViewById<View>(R.id.requirements).setOnClickListener {
            onRequirementsIconClick?.invoke()
        }
        findViewById<View>(R.id.passengers).setOnClickListener {
            onPassengersIconClick?.invoke()
        }
        findViewById<View>(R.id.routing).setOnClickListener {
            onRoutingIconClick?.invoke()
        }
        findViewById<View>(R.id.payment).setOnClickListener {
            onPaymentIconClick?.invoke()
        }
        findViewById<View>(R.id.additional_info).setOnClickListener {
            onAdditionalInfoIconClick?.invoke()
        }
    }

    override fun getLayoutId() = R.layout.job_details_header_icons
}
