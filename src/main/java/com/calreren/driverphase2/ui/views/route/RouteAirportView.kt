/*
 * Shows one airport stop of a trip. update(route, summary) is the only public entry point: it
 * passes the route to the tag view, then fills the address, name, meet-option badge, flight line,
 * terminal/gate line and notes in that order. Several helpers also show or hide their rows while
 * building text. A null route gives "N/A" placeholders and hides the second line and the notes.
 */
package com.calreren.driverphase2.ui.views.route

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.calreren.driverphase2.R
import com.calreren.driverphase2.models.FlightInfo
import com.calreren.driverphase2.models.Route
import com.calreren.driverphase2.models.TripSummary
import com.calreren.driverphase2.models.redesign.MeetOptions
import com.calreren.driverphase2.ui.views.BaseCompoundView

class RouteAirportView : BaseCompoundView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutId() = R.layout.view_route_airport

    private lateinit var firstLineContainer: RelativeLayout
    private lateinit var secondLineContainer: RelativeLayout
    private lateinit var noteContainer: RelativeLayout

    private lateinit var routeTagView: RouteTagView
    private lateinit var airportCodeTextView: TextView
    private lateinit var airportNameTextView: TextView
    private lateinit var meetOptionsView: ImageView

    private lateinit var airlineTextView: TextView
    private lateinit var termGateTextView: TextView
    private lateinit var noteTextTextView: TextView

    override fun bindViews(contentView: View) {
        super.bindViews(contentView)

        firstLineContainer = findViewById(R.id.first_line_container)
        secondLineContainer = findViewById(R.id.second_line_container)
        noteContainer = findViewById(R.id.note_container)
        routeTagView = findViewById(R.id.route_tag_view)
        airportCodeTextView = findViewById(R.id.airport_code)
        airportNameTextView = findViewById(R.id.airport_name)
        meetOptionsView = findViewById(R.id.meet_options)
        airlineTextView = findViewById(R.id.airline)
        termGateTextView = findViewById(R.id.term_gate)
        noteTextTextView = findViewById(R.id.airport_note)
    }

    /**
     * Returns "N/A, " when the flight info, its airline code or its number is missing. Otherwise
     * it joins code and number and adds the airline name only if non-empty; for example, code XY,
     * number 12 and an empty name give "XY12, ".
     */
    private fun getAirlineInfo(flightInfo: FlightInfo?): String {
        var airlineInfo = "N/A, "
        if (flightInfo?.airlineCode == null || flightInfo.number == null) return airlineInfo
        if (flightInfo.airlineName != null && flightInfo.airlineName?.isNotEmpty()!!) {
            airlineInfo = flightInfo.airlineCode + flightInfo.number + ", " + flightInfo.airlineName + ", "
        } else {
            airlineInfo = flightInfo.airlineCode + flightInfo.number + ", "
        }
        return airlineInfo
    }

    /**
     * Null and non-airport routes both give "N/A, ". An airport route gives its address followed
     * by " Airport, ".
     */
    private fun getAirportAddress(route: Route?) = if (route != null && route!!.isAirport) route!!.address + " Airport, " else "N/A, "

    private fun showNotes(notes: String) {
        if (notes.isNotEmpty()) {
            // Kotlin evaluates arguments left to right, so the start is read before append runs.
            // The span therefore covers 0 to 7, exactly the "Notes: " prefix, and the notes
            // appended after it stay regular weight.
            val ss = SpannableStringBuilder()
            ss.setSpan(
                StyleSpan(Typeface.BOLD), ss.length, ss.append("Notes: ").length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            noteTextTextView.setText(ss.append(notes))
        }
    }

    private fun isAirport(route: Route?) = route != null && route!!.isAirport

    /**
     * Hides the second line when there is no route or the flight info is null or prints as empty,
     * and shows it otherwise. The summary's first route gets address2 plus city-address, the last
     * gets address2 plus address-city, and any other route gets only address2. A null summary
     * matches neither, so it takes the short form.
     */
    private fun getTermGateText(route: Route?, summary: TripSummary?): String {
        if (route == null || route.flightInfo == null || route.flightInfo?.asString().isNullOrEmpty()) {
            secondLineContainer.visibility = View.GONE
            return ""
        }

        secondLineContainer.visibility = View.VISIBLE
        val termGateInfo: String
        if (summary?.firstRoute == route) {
            termGateInfo = "Term/Gate: " +
                    (route?.address2 ?: "N/A") + ", " +
                    (route?.city ?: "N/A") + "-" +
                    (route?.address ?: "N/A")
        } else if (summary?.lastRoute == route) {
            termGateInfo = "Term/Gate: " +
                    (route?.address2 ?: "N/A") + ", " +
                    (route?.address ?: "N/A") + "-" +
                    (route?.city ?: "N/A")
        } else {
            termGateInfo = "Term/Gate: " + (route?.address2 ?: "N/A")
        }

        return termGateInfo
    }

    /**
     * Only airport routes change the badge. It is hidden for MeetOptions.None and shown otherwise,
     * but the image changes only for Curbside or Inside, so other values keep the previous image.
     */
    private fun updateMeetOptions(route: Route?) {
        if (isAirport(route)) {
            meetOptionsView.visibility =
                if (route?.meetOptions != MeetOptions.None) View.VISIBLE else View.GONE
            if (route?.meetOptions == MeetOptions.Curbside) {
                meetOptionsView.setImageResource(R.drawable.badge_curbside)
            }
            if (route?.meetOptions == MeetOptions.Inside) {
                meetOptionsView.setImageResource(R.drawable.badge_inside)
            }
        }
    }

    fun update(route: Route?, summary: TripSummary?) {
        // Assigning the route runs the tag's setter, which redraws the tag right away.
        routeTagView.route = route

        airportCodeTextView.text = getAirportAddress(route)
        airportNameTextView.text = route?.name ?: ""

        updateMeetOptions(route)

        airlineTextView.text = getAirlineInfo(route?.flightInfo)
        termGateTextView.text = getTermGateText(route, summary)

        // The visibility is set here because showNotes does nothing for empty notes and leaves the
        // old text in place.
        noteContainer.visibility = if (!route?.notes.isNullOrEmpty()) View.VISIBLE else View.GONE
        showNotes(route?.notes ?: "")
    }
}
