/*
 * Reuses the trip-details request to deliver the full TripDetails on success. On failure it fires
 * the trip id, so listeners can tell which trip's request failed.
 */
package com.calreren.driverphase2.network

import com.calreren.driverphase2.events.NetworkEvents
import com.calreren.driverphase2.models.TripDetails
import com.calreren.driverphase2.network.redesign.GetTripDetailsRedesign
import com.calreren.driverphase2.services.JsonWrapper

class GetNotes(private val tripId: Long, tripCode: String) : GetTripDetailsRedesign(tripId, tripCode) {
    override fun success(responseCode: Int, json: JsonWrapper) {
        val tripDetails = TripDetails(json["Trip"])
        NetworkEvents.getNotesSuccess.fire(tripDetails)
    }

    override fun failure(statusCode: Int, errorCode: Int, error: String) {
        NetworkEvents.getNotesFailure.fire(tripId)
    }

    /**
     * Exposes the constructor's tripId, which the class otherwise keeps private.
     */
    val id: Long
        get() = tripId
}
