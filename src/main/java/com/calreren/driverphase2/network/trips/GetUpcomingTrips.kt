/*
 * Requests a page of upcoming trips in a date range, optionally filtered by a search term, and
 * fires the parsed trips with page info as the upcoming trips success event.
 * GetUpcomingTripsCallback also uses parseResult to report the same list through callbacks.
 */
package com.calreren.driverphase2.network.trips

import com.calreren.driverphase2.events.NetworkEvents
import com.calreren.driverphase2.models.SortOrder
import com.calreren.driverphase2.models.TripDetails
import com.calreren.driverphase2.services.JsonWrapper
import com.calreren.driverphase2.utils.DateUtils
import com.calreren.driverphase2.utils.SmartSearchUtils
import java.util.Date

open class GetUpcomingTrips(
    private val dateFrom: Date,
    private val dateTo: Date = DateUtils.farFuture(),
    private val searchFor: String = "",
    private val sortOrder: SortOrder = SortOrder.ASCENDING
) : PagedGetRequest() {

    override fun path(): String = "/trips/upcoming"

    override fun addUrlParams(params: MutableMap<String, Any>) {
        params["dateFrom"] = DateUtils.Format.asIsoParam(dateFrom)
        params["dateTo"] = DateUtils.Format.asIsoParam(dateTo)

        val searchValue = SmartSearchUtils.getSearchFor(searchFor)
        // searchFor and searchIn are sent only when SmartSearchUtils yields a search value for the
        // input, and otherwise the request has no search filter.
        if (searchValue != null) {
            params["searchFor"] = SmartSearchUtils.getSearchFor(searchFor)
            params["searchIn"] = SmartSearchUtils.getSearchIn(searchFor)
        }
        params["sortOrder"] = sortOrder.value
    }

    fun parseResult(json: JsonWrapper): List<TripDetails> {
        // Each element of the Trips array becomes one TripDetails, in the same order.
        return json["Trips"].arrayValue.map { TripDetails(it) }
    }

    override fun success(statusCode: Int, json: JsonWrapper) {
        NetworkEvents.getUpcomingTripsSuccess.fire(withPageInfo(parseResult(json)))
    }
}
