/*
 * POSTs a trip id to the wait-time start endpoint and reports the outcome as network events,
 * firing the error text if the request fails.
 */
package com.calreren.driverphase2.network.waittime

import com.calreren.driverphase2.events.NetworkEvents
import com.calreren.driverphase2.models.WaitTimeResponse
import com.calreren.driverphase2.network.base.BasePostRequest
import com.calreren.driverphase2.services.JsonWrapper

class StartWaitTime(val tripId: Long) : BasePostRequest() {
    override fun failure( errorCode: Int,  statusCode: Int,  error: String) {
        NetworkEvents.startWaitTimeFailure.fire(error)
    }

    override fun path(): String =
        "/wait_time/start"

    override fun params(): HashMap<String, Any> = hashMapOf(
        "IdTrip" to tripId
    )
    override fun success( statusCode: Int,  json: JsonWrapper) {
        // This request holds only the trip id, so the response is built with an empty trip code.
        NetworkEvents.startWaitTimeSuccess.fire(WaitTimeResponse(tripId,"",json))
    }
}
