/*
 * Fires the in-progress trips total count event from a trips request dated from the cutoff date to
 * the far-future date.
 */
package com.calreren.driverphase2.network.trips

import com.calreren.driverphase2.events.NetworkEvents
import com.calreren.driverphase2.services.JsonWrapper
import com.calreren.driverphase2.utils.DateUtils

/*
    used to get the inProgress trips count
 */
@Suppress("unused")
class GetInProgressTripsCount : GetInProgressTrips(
    dateFrom = DateUtils.inProgressCutoffDate(),
    dateTo = DateUtils.farFuture()
) {

    init {
        // Asks for a single-item page, since only TripsTotalCount is read from the response.
        setPageInfo(1, 1)
    }

    override fun success(statusCode: Int, json: JsonWrapper) {
        NetworkEvents.getInProgressTripsCountSuccess.fire(json["TripsTotalCount"].intValue)
    }
}
