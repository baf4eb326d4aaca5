/*
 * Open paged request for in-progress trips between two dates, with an optional sort order.
 * Subclasses reuse parseResponse and replace how the result is reported.
 */
package com.calreren.driverphase2.network.trips

import com.calreren.driverphase2.events.NetworkEvents
import com.calreren.driverphase2.models.SortOrder
import com.calreren.driverphase2.models.TripDetails
import com.calreren.driverphase2.services.JsonWrapper
import com.calreren.driverphase2.utils.DateUtils
import java.util.Date

open class GetInProgressTrips(private val dateFrom: Date,
                              private val dateTo: Date = DateUtils.farFuture(),
                              private val sortOrder: SortOrder? = null) : PagedGetRequest() {
    override fun path(): String? {
        return "/trips/in_progress"
    }

    override fun addUrlParams(params: MutableMap<String, Any>) {
        params["dateFrom"] = DateUtils.Format.asIsoParam(dateFrom)
        params["dateTo"] = DateUtils.Format.asIsoParam(dateTo)
        sortOrder?.let {
            params["sortOrder"] = it.value
        }
    }

    /**
     * Parses only; unlike the other trip requests, no masking workaround is applied.
     */
    fun parseResponse(json: JsonWrapper): List<TripDetails> =
            json.get("Trips").arrayValue.map { TripDetails(it) }

    override fun success(statusCode: Int, json: JsonWrapper) {
        // The parsed list is wrapped with page info before the event fires.
        NetworkEvents.getInProgressTripsSuccess.fire(withPageInfo(parseResponse(json)))
    }
}
