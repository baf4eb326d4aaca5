/*
 * Renders a trip's notes and special requirements into a cached set of child views. After
 * bindViews caches the views and the layout's default seats-and-luggage text, each updateUI call
 * rebuilds the whole section from one TripDetails: it toggles the greeting-sign block, fills or
 * hides the notes, and rebuilds one row per non-zero child-seat total, luggage count and handicap
 * access. The only outward path is the greeting-sign tap, which reaches whatever callback the
 * owner has set.
 */
package com.calreren.driverphase2.ui.views

import android.content.Context
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.calreren.driverphase2.R
import com.calreren.driverphase2.models.ChildSeat
import com.calreren.driverphase2.models.TripDetails
import com.calreren.driverphase2.utils.TripUtils

class TripRequirementsContentView : BaseCompoundView {

    lateinit var seatsAndLuggageHolder : ViewGroup
    lateinit var seatsAndLuggageContainer : LinearLayout
    lateinit var seatsAndLuggageTextView: TextView
    lateinit var notesToDriverTextView: TextView
    lateinit var notesHolder: View
    lateinit var greetingSignHolder: RelativeLayout

    /**
     * Backing field behind onViewGreetingSignCallback; it stays null until the owner sets one, and
     * a tap with no callback does nothing.
     */
    private var onGreetingSignCallback: (()->Unit)? = null

    /**
     * The seats-and-luggage heading as it comes from the layout, kept so updateUI can put it back
     * after showing the no-requirements text on an earlier trip.
     */
    private var defaultSeatsAndLuggageText: CharSequence? = null

    var onViewGreetingSignCallback : (()->Unit)?
        get() = onGreetingSignCallback
        set(value) { onGreetingSignCallback = value }

    constructor(context : Context) : super(context)

    constructor(context : Context, attributeSet : AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle)

    override fun getLayoutId(): Int {
        return R.layout.trip_requirements_content_view
    }

    override fun bindViews(contentView: View) {
        super.bindViews(contentView)

        seatsAndLuggageHolder = contentView.findViewById(R.id.seats_and_luggage_holder)
        seatsAndLuggageContainer = contentView.findViewById(R.id.seats_and_luggage_container)
        seatsAndLuggageTextView = contentView.findViewById(R.id.seats_and_luggage)
        notesToDriverTextView = contentView.findViewById(R.id.notes_to_driver)
        notesHolder = contentView.findViewById(R.id.notes_holder)
        greetingSignHolder = contentView.findViewById(R.id.greeting_sign_holder)
        // This must come after the text view is bound and before any updateUI call, or the text
        // captured here would not be the layout's original heading.
        defaultSeatsAndLuggageText = seatsAndLuggageTextView.text

        // Looked up on this view rather than on contentView; the click is routed through
        // onGreetingSignClicked to the optional callback.
        findViewById<View>(R.id.view_greeting_sign_holder).setOnClickListener {
            onGreetingSignClicked(this, it)
        }
    }

    /**
     * Creates a fresh RequirementItemView for each title and value pair and appends it, so rows
     * appear in the order of the calls.
     */
    fun addRequirementItem(title: String, value: String) {
        val item = RequirementItemView(context)
        item.update(title, value)
        seatsAndLuggageContainer.addView(item)
    }

    private fun onGreetingSignClicked(view: TripRequirementsContentView, clickedView: View) {
        view.onViewGreetingSignCallback?.invoke()
    }

    /**
     * Joins the non-empty note fields in a fixed order (notes, driver notes, passenger notes and
     * preferences, greeting-sign notes), one per line. For example, "A", null, "B", "" gives
     * "A\nB\n", and dropping the last character leaves "A\nB". If all four are null or empty, the
     * result is an empty string.
     */
    fun buildNotesText(details: TripDetails): String {
        var phrase = ""
        if (details.notes?.isNotEmpty() == true) {
            phrase += details.notes + "\n"
        }
        if (details.driverNotes?.isNotEmpty() == true) {
            phrase += details.driverNotes + "\n"
        }
        if(details.paxNotesAndPreferences?.isNotEmpty() == true){
            phrase += details.paxNotesAndPreferences + "\n"
        }
        if(details.greetingSignNotes?.isNotEmpty() == true){
            phrase += details.greetingSignNotes + "\n"
        }
        if(phrase.isNotEmpty()) {
            phrase = phrase.dropLast(1)
        }
        return phrase
    }

    fun updateUI(trip: TripDetails) {
        greetingSignHolder.visibility = if(trip.isGreetingSignRequired == true) View.VISIBLE else View.GONE
        // Cleared on every call so that updating the same view again replaces the rows instead of
        // adding to them.
        seatsAndLuggageContainer.removeAllViews()

        if(buildNotesText(trip).isNotEmpty()){
            notesToDriverTextView.text = buildNotesText(trip)
            // Turns web URLs in the notes into clickable links; the links are applied after the
            // text is set.
            Linkify.addLinks(notesToDriverTextView, Linkify.WEB_URLS)
            notesHolder.visibility = View.VISIBLE
        }else{
            notesHolder.visibility = View.GONE

        }


        // When this check fails, the method returns before touching seatsAndLuggageHolder, so its
        // visibility stays as it was and the container stays empty.
        if(!trip.hasAdditionalRequirements()){
            seatsAndLuggageTextView.text = resources.getString(R.string.no_additional_requirements)
            return
        }
        seatsAndLuggageTextView.text = defaultSeatsAndLuggageText

        var infantSeatCount = 0
        var toddlerSeatCount = 0
        var boosterSeatCount = 0

        val anyChildSeats = TripUtils.childSeatCount(trip) != 0
        val anyHandicapAccess = trip.handicapAccess == true
        val anyLuggage = trip.luggageCount != 0

        // If there are no child seats, no handicap access and no luggage, the whole block is
        // hidden and no rows are built.
        if(!anyChildSeats && !anyHandicapAccess && !anyLuggage) {
            seatsAndLuggageHolder.visibility = View.GONE
            return
        }else{
            seatsAndLuggageHolder.visibility = View.VISIBLE
        }

        // Entries without a type are skipped. Counts are summed per type, so two Infant entries of
        // 1 and 2 give a single row showing 3.
        for(seat in trip.childSeats){
            val type = seat.type ?: continue
            when(type){
                ChildSeat.SeatType.Infant -> {
                    infantSeatCount += seat.count
                }
                ChildSeat.SeatType.Booster -> {
                    boosterSeatCount += seat.count
                }
                ChildSeat.SeatType.Toddler -> {
                    toddlerSeatCount += seat.count
                }
            }
        }

        // Rows are added in a fixed order: booster, infant and toddler seats, then luggage, then
        // handicap access. A type whose total is zero gets no row.
        if(boosterSeatCount > 0) {
            val boosterSeatLabel = context.getString(R.string.booster_seats)
            addRequirementItem(boosterSeatLabel, boosterSeatCount.toString())
        }

        if(infantSeatCount > 0) {
            val infantSeatLabel = context.getString(R.string.infant_seats)
            addRequirementItem(infantSeatLabel, infantSeatCount.toString())
        }

        if(toddlerSeatCount > 0) {
            val toddlerSeatLabel = context.getString(R.string.toddler_seats)
            addRequirementItem(toddlerSeatLabel, toddlerSeatCount.toString())
        }

        if(trip.luggageCount > 0) {
            val luggageLabel = context.getString(R.string.luggage_count)
            addRequirementItem(luggageLabel, trip.luggageCount.toString())
        }

        if(trip.handicapAccess == true) {
            val handicapAccessLabel = context.getString(R.string.handicap_access)
            val hasHandicapAccessLabel = context.getString(R.string.yes)
            addRequirementItem(handicapAccessLabel, hasHandicapAccessLabel)
        }
    }


}
