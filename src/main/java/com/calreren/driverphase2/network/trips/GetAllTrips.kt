/*
 * Searches trips between two dates as a paged request, with optional smart-search text and sort
 * order. Each returned trip is parsed, completed trips get the masking workaround, and the list is
 * wrapped with page info and fired as an event. By default the search runs into the far future
 * with no search text.
 */
package com.calreren.driverphase2.network.trips

import com.calreren.driverphase2.events.NetworkEvents
import com.calreren.driverphase2.models.SortOrder
import com.calreren.driverphase2.models.TripDetails
import com.calreren.driverphase2.services.JsonWrapper
import com.calreren.driverphase2.utils.DateUtils
import com.calreren.driverphase2.utils.SmartSearchUtils
import com.calreren.driverphase2.utils.TripUtils
import java.util.Date

class GetAllTrips(private val dateFrom: Date,
                  private val dateTo: Date = DateUtils.farFuture(),
                  private val searchFor: String = "",
                  private val sortOrder: SortOrder? = null) : PagedGetRequest() {

    override fun path(): String {
        return "/trips/search"
    }

    override fun addUrlParams(params: MutableMap<String, Any>) {
        params["dateFrom"] = DateUtils.Format.asIsoParam(dateFrom)
        params["dateTo"] = DateUtils.Format.asIsoParam(dateTo)

        // searchFor and searchIn are added only when SmartSearchUtils finds a search term in the
        // text; otherwise the query carries just the dates.
        if (SmartSearchUtils.getSearchFor(searchFor) != null) {
            params["searchFor"] = SmartSearchUtils.getSearchFor(searchFor)
            params["searchIn"] = SmartSearchUtils.getSearchIn(searchFor)
        }
        // When sortOrder is null, the parameter is left out and the server's order applies.
        sortOrder?.let {
            params["sortOrder"] = it.value
        }
    }

    override fun success(statusCode: Int, json: JsonWrapper) {
        // Applies the same completed-state check as GetTripDetailsRedesign to each trip.
        val workaroundMaskedTrip = { trip: TripDetails ->
            if (TripUtils.isTripCompleted(trip.reservationState))
                TripUtils.workaroundForDataMaskingOnCompletedTrips(trip)
            else
                trip
        }
        // withPageInfo attaches paging details to the mapped list before it is fired.
        NetworkEvents.getAllTripsSuccess.fire(
                withPageInfo(json.get("Trips").arrayValue.map { workaroundMaskedTrip(TripDetails(it)) }))
    }
}
