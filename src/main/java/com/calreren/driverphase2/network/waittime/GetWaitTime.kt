/*
 * Calls the wait-time check endpoint with the trip id and trip code as URL parameters and reports
 * the outcome as network events.
 */
package com.calreren.driverphase2.network.waittime

import com.calreren.driverphase2.events.NetworkEvents
import com.calreren.driverphase2.models.WaitTimeResponse
import com.calreren.driverphase2.network.base.BaseGetRequest
import com.calreren.driverphase2.services.JsonWrapper

open class GetWaitTime(val tripId: Long, val tripCode: String) : BaseGetRequest()  {
    override fun failure( errorCode: Int,  statusCode: Int,  error: String) {
        NetworkEvents.getWaitTimeFailure.fire(error)
    }

    override fun path(): String {
        return  "/wait_time/check"
    }
    override fun success( statusCode: Int,  json: JsonWrapper) {
        // The response is tagged with this request's id and code, so listeners can tell which trip
        // it belongs to.
        NetworkEvents.getWaitTimeSuccess.fire(WaitTimeResponse(tripId,tripCode,json))
    }

    override fun urlParams(): HashMap<String, Any> = hashMapOf(
       "IdTrip" to tripId,
       "TripCode" to tripCode
    )
}
