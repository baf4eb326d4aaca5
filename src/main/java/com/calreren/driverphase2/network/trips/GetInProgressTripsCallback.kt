/*
 * Runs the in-progress trips query but reports through callbacks stored on the request instead of
 * EventBus events. A failure becomes either a network error or an API failure carrying the server
 * message. A success is wrapped with page info, and an empty page stands in when wrapping yields
 * null.
 */
package com.calreren.driverphase2.network.trips

import com.calreren.driverphase2.models.SortOrder
import com.calreren.driverphase2.models.TripDetails
import com.calreren.driverphase2.network.utils.CallbackRequest
import com.calreren.driverphase2.network.utils.PagedCallbackRequestInterface
import com.calreren.driverphase2.services.JsonWrapper
import java.util.Date

class GetInProgressTripsCallback(dateFrom: Date,
                                 dateTo: Date,
                                 private val sortOrder: SortOrder? = null) : GetInProgressTrips(
        dateFrom, dateTo, sortOrder), PagedCallbackRequestInterface<TripDetails> {
    /**
     * Both callbacks start as null, so a request whose callbacks were never set finishes silently.
     */
    private var onFailure: ((reason: CallbackRequest.FailureReason) -> Unit)? = null
    private var onSuccess: ((data: PagedGetRequest.PagedData<TripDetails>) -> Unit)? = null
    override fun getOnFailureCallback() = onFailure
    override fun setOnFailureCallback(callback: ((CallbackRequest.FailureReason) -> Unit)?) { onFailure = callback }
    override fun getOnSuccessCallback() = onSuccess
    override fun setOnSuccessCallback(callback: ((PagedGetRequest.PagedData<TripDetails>) -> Unit)?) { onSuccess = callback }

    /**
     * isNetworkFailure from the base class picks NetworkError; otherwise the server message is
     * used, or "Unknown Error" when it is null.
     */
    override fun failure(statusCode: Int, errorCode: Int, errorMessage: String?) {
        this.onFailure?.invoke(
                if (isNetworkFailure)
                    CallbackRequest.FailureReason.NetworkError
                else
                    CallbackRequest.FailureReason.ApiFailure(
                            errorMessage ?: "Unknown Error"))
    }

    override fun success(statusCode: Int, json: JsonWrapper) {
        // If withPageInfo returns null, the callback gets PagedData(0, 0, emptyList()) rather than
        // nothing.
        this.onSuccess?.invoke(withPageInfo(parseResponse(json))
                ?: PagedGetRequest.PagedData(0, 0, emptyList()))
    }
}
