/*
 * Fetches completed trips between two dates as a paged request, with the same optional smart
 * search and sort order as GetAllTrips. Every parsed trip passes through the masking workaround,
 * and the paged list is fired as an event.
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

class GetCompletedTrips(private val dateFrom: Date,
                        private val dateTo: Date = DateUtils.farFuture(),
                        private val searchFor: String = "",
                        private val sortOrder: SortOrder? = null) : PagedGetRequest() {
    override fun path(): String? {
        return "/trips/completed"
    }

    override fun addUrlParams(params: MutableMap<String, Any>) {
        params["dateFrom"] = DateUtils.Format.asIsoParam(dateFrom)
        params["dateTo"] = DateUtils.Format.asIsoParam(dateTo)

        // Search parameters are sent only when the search text yields a term.
        if (SmartSearchUtils.getSearchFor(searchFor) != null) {
            params["searchFor"] = SmartSearchUtils.getSearchFor(searchFor)
            params["searchIn"] = SmartSearchUtils.getSearchIn(searchFor)
        }

        sortOrder?.let {
            params["sortOrder"] = it.value
        }
    }

    override fun success(statusCode: Int, json: JsonWrapper) {
        // Unlike GetAllTrips, this applies the workaround to every trip without checking
        // reservationState.
        NetworkEvents.getCompletedTripsSuccess.fire(
                withPageInfo(json.get("Trips").arrayValue.map { TripDetails(it) }
                        .map { TripUtils.workaroundForDataMaskingOnCompletedTrips(it) }))
    }
}
