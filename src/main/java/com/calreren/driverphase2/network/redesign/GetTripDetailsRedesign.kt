/*
 * Fetches a single trip by id and trip code, parses it into TripDetails and fires a success event.
 * Trips whose reservation state counts as completed first pass through the masking workaround, and
 * failures fire the error message.
 */
package com.calreren.driverphase2.network.redesign

import com.calreren.driverphase2.events.NetworkEvents
import com.calreren.driverphase2.models.TripDetails
import com.calreren.driverphase2.network.base.BaseGetRequest
import com.calreren.driverphase2.services.JsonWrapper
import com.calreren.driverphase2.utils.TripUtils

open class GetTripDetailsRedesign(private val tripId: Long, private val tripCode: String) : BaseGetRequest() {
    override fun path(): String {
        return "/trips/details"
    }

    override fun urlParams(): HashMap<String, Any> {
        // The numeric id is sent as a string alongside the code.
        return hashMapOf("IdTrip" to "$tripId",
                "TripCode" to tripCode)
    }

    override fun success(statusCode: Int, json: JsonWrapper) {
        val trip = TripDetails(json.get("Trip"))
        // Only completed trips pass through the workaround; all others are sent as parsed.
        val maybeDenormalizedTrip = if (TripUtils.isTripCompleted(trip.reservationState))
            TripUtils.workaroundForDataMaskingOnCompletedTrips(trip)
        else
            trip
        NetworkEvents.getTripDetailsRedesignSuccess.fire(maybeDenormalizedTrip)
    }

    override fun failure(statusCode: Int, errorCode: Int, errorMessage: String) {
        NetworkEvents.getTripDetailsRedesignFailure.fire(errorMessage)
    }
}
