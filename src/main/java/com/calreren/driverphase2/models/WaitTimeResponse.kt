/*
 * Holds the server's wait-time reply for one trip, identified by the id and code passed in. It
 * reads the open-wait flag, an optional reservation state, the start time, and the total elapsed
 * time summed over every WaitTimes entry.
 */
package com.calreren.driverphase2.models

import com.calreren.driverphase2.models.redesign.ReservationState
import com.calreren.driverphase2.services.JsonWrapper
import com.calreren.driverphase2.utils.DateUtils
import java.util.Date

class WaitTimeResponse(val tripId: Long, val tripCode: String, json: JsonWrapper) {
    val openWaitTime: Boolean
    val reservationState: ReservationState?
    val dateTimeStart: Date?
    val elapsed: Long

    init {
        openWaitTime = json["OpenWaitTime"].booleanValue
        // from is called only when the key holds a string; otherwise the state is null.
        reservationState = json["ReservationState"].string?.let { ReservationState.from(it) }
        dateTimeStart = DateUtils.Parse.parseServerTime(json["DateTimeStart"].string)
        val waitTimes = json["WaitTimes"]
        // Durations 120 and 30 sum to 150; a missing or empty WaitTimes array gives 0.
        elapsed = waitTimes.arrayValue.fold(0L) { sum, it -> sum + it["Duration"].longValue }
    }
}
