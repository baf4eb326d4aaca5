/*
 * Queries in-progress trips from the cutoff date onward and reports only the first trip, or null.
 */
package com.calreren.driverphase2.network.trips

import com.calreren.driverphase2.events.NetworkEvents
import com.calreren.driverphase2.services.JsonWrapper
import com.calreren.driverphase2.utils.DateUtils

class GetInProgressTripState: GetInProgressTrips(DateUtils.inProgressCutoffDate(), DateUtils.farFuture()) {
    override fun success(statusCode: Int, json: JsonWrapper) {
        NetworkEvents.getInProgressTripStateSuccess.fire(parseResponse(json).firstOrNull())
    }

    /**
     * A failure fires the success event with null, so listeners see the same result as when no
     * trip is found.
     */
    override fun failure(statusCode: Int, errorCode: Int, errorMessage: String?) {
        NetworkEvents.getInProgressTripStateSuccess.fire(null)
    }
}
