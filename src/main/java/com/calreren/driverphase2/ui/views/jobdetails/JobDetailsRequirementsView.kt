/*
 * Shows a trip's requirements by handing the trip to an inner TripRequirementsContentView, and
 * surfaces that view's greeting-sign tap through its own callback. Assigning trip is what triggers
 * rendering; the inner view is bound in bindViews, so trip should not be set before it.
 */
package com.calreren.driverphase2.ui.views.jobdetails

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.calreren.driverphase2.R
import com.calreren.driverphase2.models.TripDetails
import com.calreren.driverphase2.ui.views.BaseCompoundView
import com.calreren.driverphase2.ui.views.TripRequirementsContentView

class JobDetailsRequirementsView : BaseCompoundView {

    private lateinit var requirementsContentView: TripRequirementsContentView

    var onViewGreetingSignCallback: (() -> Unit)? = null

    private fun onGreetingSignClick() {
        onViewGreetingSignCallback?.invoke()
    }

    private fun updateUI(trip: TripDetails?) {
        // Redundant with the setter's null check, but it keeps this helper from being reached with
        // a null trip.
        if (trip == null) return
        requirementsContentView.updateUI(trip)
    }

    var trip: TripDetails? = null
        set(value) {
            // Setting null stores null without clearing the inner view, so the last trip shown
            // stays on screen.
            value?.let { updateUI(it) }
            field = value
        }

    override fun getLayoutId(): Int = R.layout.job_details_requirements_view

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun bindViews(contentView: View) {
        super.bindViews(contentView)
        requirementsContentView = contentView.findViewById(R.id.requirements_view)
        // Forwards through a method that reads onViewGreetingSignCallback at click time, so the
        // outer callback can be assigned or replaced after binding.
        requirementsContentView.onViewGreetingSignCallback = ::onGreetingSignClick
    }
}
