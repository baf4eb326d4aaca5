/*
 * Requests a page of pending trips in a date range. The parsed list, tagged with this request's
 * page index and size, is fired as the pending trips success event.
 */
package com.calreren.driverphase2.network.trips

import com.calreren.driverphase2.events.NetworkEvents
import com.calreren.driverphase2.models.SortOrder
import com.calreren.driverphase2.models.TripDetails
import com.calreren.driverphase2.services.JsonWrapper
import com.calreren.driverphase2.utils.DateUtils
import java.util.Date

open class GetPendingTrips(
    private val dateFrom: Date,
    private val dateTo: Date = DateUtils.farFuture(),
    private val sortOrder: SortOrder = SortOrder.ASCENDING
): PagedGetRequest() {

    override fun path(): String = "/trips/pending"

    override fun addUrlParams(params: MutableMap<String, Any>) {
        // Both dates use the same ISO formatting, and dateTo defaults to the far-future date,
        // which leaves the range open-ended.
        params["dateFrom"] = DateUtils.Format.asIsoParam(dateFrom)
        params["dateTo"] = DateUtils.Format.asIsoParam(dateTo)
        params["sortOrder"] = sortOrder.value
    }

    override fun success(statusCode: Int, json: JsonWrapper) {
        val tripsArray = json["Trips"].arrayValue.map { TripDetails(it) }
        NetworkEvents.getPendingTripsSuccess.fire(withPageInfo(tripsArray))
    }

}
