/*
 * Shows one route's flight data in eight text fields of a compound view inflated from
 * view_flight_info. bindViews looks up the TextViews, and updateFlightInfo fills them using the
 * format helpers and modeLabel. updateFlightInfo writes to the lateinit fields, so bindViews must
 * have run on this instance first, or the first write throws UninitializedPropertyAccessException.
 * Missing data becomes the localized "unknown" string, or "N/A" for route parts.
 */
package com.calreren.driverphase2.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.calreren.driverphase2.R
import com.calreren.driverphase2.models.FlightDetails
import com.calreren.driverphase2.models.FlightInfo
import com.calreren.driverphase2.models.Route
import com.calreren.driverphase2.utils.DateUtils
import java.util.Date

class FlightInfoView : BaseCompoundView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    lateinit var airlineFlightNumber: TextView
    lateinit var airlineName: TextView
    lateinit var departureAndArrivalAirports: TextView
    lateinit var arrivalOrDepartureText: TextView
    lateinit var flightTime: TextView
    lateinit var flightStatus: TextView
    lateinit var flightTerminal: TextView
    lateinit var flightGateNumber: TextView

    override fun getLayoutId(): Int = R.layout.view_flight_info

    override fun bindViews(contentView: View) {
        super.bindViews(contentView)
        airlineFlightNumber = contentView.findViewById(R.id.flight_number)
        airlineName = contentView.findViewById(R.id.airline_name)
        departureAndArrivalAirports = contentView.findViewById(R.id.departure_and_arrival_airports)
        arrivalOrDepartureText = contentView.findViewById(R.id.arrival_or_departure_text)
        flightTime = contentView.findViewById(R.id.arrival_or_departure_time)
        flightStatus = contentView.findViewById(R.id.flight_status)
        flightTerminal = contentView.findViewById(R.id.terminal)
        flightGateNumber = contentView.findViewById(R.id.gate)
    }

    /**
     * A null city or address each becomes "N/A", and mode only decides their order: for example,
     * city "Lyon" and a null address give "Lyon-N/A" for Arrival and "N/A-Lyon" for Departure.
     */
    fun formatRoute(route: Route, mode: Mode): String {
        val city = route.city ?: "N/A"
        val address = route.address ?: "N/A"

        return when (mode) {
            Mode.Arrival -> "$city-$address"
            Mode.Departure -> "$address-$city"
        }
    }

    /**
     * Code and number are joined with no separator and always end in a comma: "AF" and "123" give
     * "AF123,". If both are null, the result is just ",".
     */
    fun formatFlightNumber(flightInfo: FlightInfo): String {
        val airline = flightInfo.airlineCode ?: ""
        val flightNumber = flightInfo.number ?: ""

        return "$airline$flightNumber,"
    }

    /**
     * NotAvailable is the only status turned into null, so callers can swap in the "unknown"
     * string with the elvis operator. Every other status uses its asString.
     */
    fun formatStatus(status: FlightDetails.Status): String? {
        return when (status) {
            FlightDetails.Status.NotAvailable -> null
            else -> status.asString
        }
    }

    /**
     * The estimated time wins. The scheduled time is used only when the estimated time is null.
     * The method also returns null when DateUtils formats the chosen date to an empty string, so
     * callers treat that the same as no date at all.
     */
    fun formatTime(estimated: Date?, scheduled: Date?): String? {
        if (estimated == null && scheduled == null) {
            return null
        }

        var etaString = if (estimated != null) DateUtils.Format.asTimeString(estimated) else ""
        if (estimated == null && scheduled != null) {
            etaString = DateUtils.Format.asTimeString(scheduled)
        }

        return if (etaString.isNotEmpty()) {
            etaString
        } else {
            null
        }
    }

    /**
     * Turns a mode into its localized label. It is used both for the route line when there is no
     * flight and for the arrival/departure caption.
     */
    fun modeLabel(mode: Mode): String {
        return when (mode) {
            Mode.Arrival -> resources.getString(R.string.arrival)
            Mode.Departure -> resources.getString(R.string.departure)
        }
    }

    fun updateFlightInfo(route: Route, mode: Mode) {
        val flightInfo = route.flightInfo
        // With no flight info, every field gets "unknown" except the airports line, which shows
        // the mode label in place of a route.
        if (flightInfo == null) {
            airlineFlightNumber.text = resources.getString(R.string.unknown)
            airlineName.text = resources.getString(R.string.unknown)
            departureAndArrivalAirports.text = modeLabel(mode)
            arrivalOrDepartureText.text = resources.getString(R.string.unknown)
            flightTime.text = resources.getString(R.string.unknown)
            flightStatus.text = resources.getString(R.string.unknown)
            flightTerminal.text = resources.getString(R.string.unknown)
            flightGateNumber.text = resources.getString(R.string.unknown)
        } else {
            // Only FlightDetails carries times, status and terminal. Here the caption follows the
            // flight's own isArrival, not the mode argument, while formatRoute still uses mode.
            if (flightInfo is FlightDetails) {
                airlineFlightNumber.text = formatFlightNumber(flightInfo)
                airlineName.text = flightInfo.airlineName + ","
                departureAndArrivalAirports.text = formatRoute(route, mode)
                arrivalOrDepartureText.text = modeLabel(if (flightInfo.isArrival) Mode.Arrival else Mode.Departure)
                // The comma is added after the fallback, so a missing time shows as "unknown,"
                // just like a real time. The terminal gets the same treatment.
                flightTime.text = (formatTime(flightInfo.estimatedDate, flightInfo.scheduledDate) ?: resources.getString(R.string.unknown)) + ","
                flightStatus.text = formatStatus(flightInfo.status) ?: resources.getString(R.string.unknown)
                flightTerminal.text = (flightInfo.terminal ?: resources.getString(R.string.unknown)) + ","
                flightGateNumber.text = flightInfo.gate ?: resources.getString(R.string.unknown)
            } else {
                airlineFlightNumber.text = formatFlightNumber(flightInfo)
                airlineName.text = flightInfo.airlineName + ","
                departureAndArrivalAirports.text = formatRoute(route, mode)
                arrivalOrDepartureText.text = modeLabel(mode)
                flightTime.text = resources.getString(R.string.unknown) + ","
                flightStatus.text = resources.getString(R.string.unknown)
                flightTerminal.text = resources.getString(R.string.unknown) + ","
                flightGateNumber.text = flightInfo.gate ?: resources.getString(R.string.unknown)
            }
        }
    }



    /**
     * The caller-chosen direction. It decides the order of city and address and the fallback
     * caption.
     */
    enum class Mode {
        Arrival,
        Departure
    }
}
