/*
 * Fires the upcoming trips total count event from a single-item upcoming trips page, dated from
 * the default upcoming start to the far future. The trip list in the response is ignored.
 */
package com.calreren.driverphase2.network.trips

import com.calreren.driverphase2.events.NetworkEvents
import com.calreren.driverphase2.services.JsonWrapper
import com.calreren.driverphase2.utils.DateUtils

@Suppress("unused")
class GetUpcomingTripsCount : GetUpcomingTrips(
    dateFrom = DateUtils.upcomingTripsDefaultFromParam(),
    dateTo = DateUtils.farFuture()
) {
    init {
        setPageInfo(1, 1)
    }

    override fun success(statusCode: Int, json: JsonWrapper) {
        NetworkEvents.getUpcomingTripsCountSuccess.fire(json["TripsTotalCount"].intValue)
    }
}
