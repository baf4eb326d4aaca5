/*
 * Lists a trip's passengers as stacked JobDetailsPassengerItemView rows: the main passenger first,
 * then one row for each entry in additionalPaxes. A tap on a row's call button is forwarded to
 * onCallPassengerCallback together with that row's display name. This lets the owner handle the
 * call with both the name and the phone.
 */
package com.calreren.driverphase2.ui.views.jobdetails

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.calreren.driverphase2.R
import com.calreren.driverphase2.models.TripDetails
import com.calreren.driverphase2.ui.views.BaseCompoundView
import com.calreren.driverphase2.utils.TripUtils

class JobDetailsPassengerInfoView : BaseCompoundView {
    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle)

    lateinit var passengersHolder: LinearLayout

    var trip : TripDetails? = null
        set(value) {
            value?.let {
                updateUI(it)
            }
            field = value
        }

    var onCallPassengerCallback: ((String, String) -> Unit)? = null

    override fun bindViews(contentView: View) {
        super.bindViews(contentView)
        passengersHolder = contentView.findViewById(R.id.passengers_holder)
    }

    fun addPassengerRow(name:String?, phone: String?) {
        val requirementsView = JobDetailsPassengerItemView(context)
        requirementsView.name = name
        requirementsView.phone = phone
        // The row reports only the phone, so the name captured here is added to it, with a null
        // name turned into an empty string.
        requirementsView.onCallPassengerCallback = { phone -> onCallPassengerCallback?.invoke(name.orEmpty(), phone) }
        passengersHolder.addView(requirementsView)
    }

    fun updateUI(trip: TripDetails) {
        // The main passenger row is always added, even when its name and phone are null, so the
        // list always holds at least one row after an update.
        passengersHolder.removeAllViews()
        addPassengerRow(TripUtils.passengerName(trip.passengerFirstName, trip.passengerLastName), trip.passengerPhone)
        trip.additionalPaxes.forEach { pax ->
            addPassengerRow(TripUtils.passengerName(pax), pax.phoneNumber)
        }
    }

    override fun getLayoutId() = R.layout.job_details_passenger_info_view
}
