/*
 * A compound view that inflates trips_header_view, binds it, and wires its back arrow to finish
 * the hosting activity.
 */
package com.calreren.driverphase2.ui.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.calreren.driverphase2.R
import com.calreren.driverphase2.databinding.TripsHeaderViewBinding

/**
 * Header of the trip history screens: title, date range hint, filter and a back arrow that finishes
 * the screen.
 */
class TripsHeaderView : BaseCompoundView {
    lateinit var binding: TripsHeaderViewBinding

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutId() = R.layout.trips_header_view

    override fun bindViews(contentView: View) {
        binding = TripsHeaderViewBinding.bind(contentView)
        // Only an Activity context can be finished; with any other context the tap does nothing.
        binding.backArrowHolder.setOnClickListener { (context as? Activity)?.finish() }
    }

    fun setBackArrowVisibility(visible: Boolean) {
        // GONE frees the arrow's space; needs bindViews to have run first, since binding is
        // lateinit.
        binding.backArrowHolder.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
