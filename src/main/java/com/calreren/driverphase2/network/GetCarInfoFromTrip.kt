/*
 * Reuses the trip-details request from GetTripDetailsRedesign but reports only the car. On success
 * it parses the "Trip" object into TripDetails and fires that trip's car; on failure it fires
 * null.
 */
package com.calreren.driverphase2.network

import com.calreren.driverphase2.events.NetworkEvents
import com.calreren.driverphase2.models.TripDetails
import com.calreren.driverphase2.models.TripSummary
import com.calreren.driverphase2.network.redesign.GetTripDetailsRedesign
import com.calreren.driverphase2.services.JsonWrapper

class GetCarInfoFromTrip(tripId: Long, code: String) :
    GetTripDetailsRedesign(tripId, code) {
    override fun success(responseCode: Int, json: JsonWrapper) {
        val details: TripSummary = TripDetails(json["Trip"])
        NetworkEvents.getCarInfoFromTripSuccess.fire(details.car)
    }

    /**
     * Status, error code and message are all discarded, so listeners receive only null.
     */
    override fun failure(statusCode: Int, errorCode: Int, error: String) {
        NetworkEvents.getCarInfoFromTripFailure.fire(null)
    }
}
