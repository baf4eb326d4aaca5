/*
 * Displays a row of trip requirement icons and fades each one to quarter opacity when the trip
 * lacks that requirement. updateUI sets the accessibility, child seat, luggage and notes icons
 * from the TripDetails. It then calls updateStops, which also swaps the stops drawable and shows
 * the stop count. A null trip fades every icon and shows the empty-stops state.
 */
package com.calreren.driverphase2.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calreren.driverphase2.R
import com.calreren.driverphase2.models.TripDetails
import com.calreren.driverphase2.utils.TripUtils

class RequirementIconsView : BaseCompoundView {

    private lateinit var accessibilityItemView: View
    private lateinit var childSeatsItemView: View
    private lateinit var luggageItemView: View
    private lateinit var notesItemView: View
    private lateinit var stopsItemView: ImageView
    private lateinit var stopsCountTextView: TextView

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutId() = R.layout.view_requirement_icons

    override fun bindViews(contentView: View) {
        super.bindViews(contentView)

        accessibilityItemView = contentView.findViewById(R.id.accessibility_item)
        childSeatsItemView = contentView.findViewById(R.id.child_seats_item)
        luggageItemView = contentView.findViewById(R.id.luggage_item)
        notesItemView = contentView.findViewById(R.id.notes_item)
        stopsItemView = contentView.findViewById(R.id.stops_item)
        stopsCountTextView = contentView.findViewById(R.id.stops_item_cnt)
    }

    /**
     * Full opacity marks a requirement that is present; 0.25 dims one that is absent.
     */
    private fun alphaFor(enabled: Boolean) = if (enabled) 1.0f else 0.25f

    private fun updateStops(details: TripDetails?) {
        // A null trip is treated as having an empty stops list.
        val stops = details?.let {
            TripUtils.stops(it.routings)
        } ?: listOf()
        val count = stops.size

        // For example, three stops show the count drawable with the text 3 at full opacity. Zero
        // stops show the none drawable, blank text and 25% opacity.
        if (count > 0) {
            stopsItemView.setImageResource(R.drawable.trip_card_stops_cnt)
            stopsCountTextView.text = count.toString()
        } else {
            stopsItemView.setImageResource(R.drawable.trip_card_stops_none)
            stopsCountTextView.text = ""
        }

        stopsItemView.alpha = alphaFor(count > 0)
    }

    fun updateUI(details: TripDetails?) {
        details?.let {
            accessibilityItemView.alpha = alphaFor(it.handicapAccess)
            // Child seats and luggage count as present only when their counts are above zero.
            childSeatsItemView.alpha = alphaFor(TripUtils.childSeatCount(it) > 0)
            luggageItemView.alpha = alphaFor(it.luggageCount > 0)
            notesItemView.alpha = alphaFor(TripUtils.hasNotes(it))
        } ?: run {
            val alpha = alphaFor(false)
            accessibilityItemView.alpha = alpha
            childSeatsItemView.alpha = alpha
            luggageItemView.alpha = alpha
            notesItemView.alpha = alpha
        }
        updateStops(details = details)
    }

}
