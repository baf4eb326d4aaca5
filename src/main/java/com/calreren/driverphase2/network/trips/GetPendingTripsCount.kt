package com.calreren.driverphase2.network.trips

import com.calreren.driverphase2.events.NetworkEvents
import com.calreren.driverphase2.services.JsonWrapper
import com.calreren.driverphase2.utils.DateUtils

/*
    requests a single-item page, only the pending trips total count is used
*/
@Suppress("unused")
class GetPendingTripsCount: GetPendingTrips(
    dateFrom = DateUtils.pendingTripsDefaultFromParam(),
    dateTo = DateUtils.farFuture()
) {

    /**
     * A one-item first page is enough, since success reads only TripsTotalCount from the response.
     */
    init {
        setPageInfo(1, 1)
    }
    override fun success(statusCode: Int, json: JsonWrapper) {
        NetworkEvents.getPendingTripsCountSuccess.fire(json["TripsTotalCount"].intValue)
    }
}
