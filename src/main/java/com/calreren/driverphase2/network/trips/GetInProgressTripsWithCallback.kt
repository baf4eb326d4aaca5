/*
 * Runs the in-progress trips request and hands its outcome to optional callbacks instead of
 * events. On success the callback gets the parsed trip list, and on failure it gets the status
 * code, error code and message. The callbacks must be set before the response arrives, and an
 * outcome with no callback set does nothing.
 */
package com.calreren.driverphase2.network.trips

import com.calreren.driverphase2.models.SortOrder
import com.calreren.driverphase2.models.TripDetails
import com.calreren.driverphase2.services.JsonWrapper
import java.util.Date

/*
    in-progress trips request that reports its result through callbacks
 */
@Suppress("unused")
@Deprecated("Use GetInProgressCallback")
class GetInProgressTripsWithCallback(
    dateFrom: Date,
    dateTo: Date,
    private val sortOrder: SortOrder? = null,
) : GetInProgressTrips(dateFrom, dateTo, sortOrder) {

    private var onSuccessCallback: ((List<TripDetails>) -> Unit)? = null
    fun setOnSuccessCallback(callback: (List<TripDetails>) -> Unit) { onSuccessCallback = callback }
    private var onFailureCallback: ((statusCode: Int, errorCode: Int, message: String) -> Unit)? = null
    fun setOnFailureCallback(callback: (statusCode: Int, errorCode: Int, message: String) -> Unit) { onFailureCallback = callback }

    /**
     * Runs the configuring lambda on this instance and returns the instance, so creating the
     * request and setting its callbacks can be chained.
     */
    fun setup(callback: (GetInProgressTripsWithCallback) -> Unit): GetInProgressTripsWithCallback {
        callback.invoke(this)
        return this
    }

    override fun success(statusCode: Int, json: JsonWrapper) {
        onSuccessCallback?.invoke(parseResponse(json))
    }

    override fun failure(statusCode: Int, errorCode: Int, message: String) {
        onFailureCallback?.invoke(statusCode, errorCode, message)
    }
}
