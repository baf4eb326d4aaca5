/*
 * Extends the upcoming trips request so that it reports through callbacks instead of events. On
 * success the parsed trips are wrapped with this request's page index and size. On failure the
 * outcome becomes either a network error or an API failure that carries the message. The callbacks
 * sit in plain fields exposed through the paged callback interface and must be set before the
 * response arrives.
 */
package com.calreren.driverphase2.network.trips

import com.calreren.driverphase2.models.SortOrder
import com.calreren.driverphase2.models.TripDetails
import com.calreren.driverphase2.network.utils.CallbackRequest
import com.calreren.driverphase2.network.utils.PagedCallbackRequestInterface
import com.calreren.driverphase2.services.JsonWrapper
import com.calreren.driverphase2.utils.DateUtils
import java.util.Date

class GetUpcomingTripsCallback(
    dateFrom: Date,
    dateTo: Date = DateUtils.farFuture(),
    searchFor: String = "",
    sortOrder: SortOrder = SortOrder.ASCENDING
) : GetUpcomingTrips(dateFrom, dateTo, searchFor, sortOrder),
    PagedCallbackRequestInterface<TripDetails> {

    private var onSuccess: ((PagedData<TripDetails>) -> Unit)? = null
    private var onFailure: ((CallbackRequest.FailureReason) -> Unit)? = null
    override fun getOnSuccessCallback() = onSuccess
    override fun setOnSuccessCallback(callback: ((PagedData<TripDetails>) -> Unit)?) { onSuccess = callback }
    override fun getOnFailureCallback() = onFailure
    override fun setOnFailureCallback(callback: ((CallbackRequest.FailureReason) -> Unit)?) { onFailure = callback }

    fun withCallback(callback: (GetUpcomingTripsCallback) -> Unit): GetUpcomingTripsCallback {
        callback.invoke(this)
        return this
    }

    override fun success(statusCode: Int, json: JsonWrapper) {
        // When no success callback is set, the response is not parsed at all.
        val callback = onSuccess ?: return
        val data = withPageInfo(parseResult(json))
        callback.invoke(data ?: PagedData(0, 0, emptyList()))
    }

    override fun failure(statusCode: Int, errorCode: Int, message: String?) {
        // A network failure is reported without its message, and other failures pass the message
        // on, or "Unknown Error" when it is null.
        val reason = if (isNetworkFailure) CallbackRequest.FailureReason.NetworkError
        else CallbackRequest.FailureReason.ApiFailure(message ?: "Unknown Error")
        onFailure?.invoke(reason)
    }
}
