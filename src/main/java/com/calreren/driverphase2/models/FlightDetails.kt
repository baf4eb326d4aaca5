/*
 * Merges a FlightInfo and a FlightStatus into one view of either the arrival or the departure leg.
 * It hands an empty JsonWrapper to the FlightInfo superclass, then overwrites the inherited fields
 * in the init blocks. isArrival decides which status fields (gate, terminal, dates) apply, and a
 * status string wins over the info value only when non-empty.
 */
package com.calreren.driverphase2.models

import com.calreren.driverphase2.services.JsonWrapper
import java.util.Date

class FlightDetails(info: FlightInfo, status: FlightStatus, isArrival: Boolean) : FlightInfo(
    JsonWrapper()
) {

    /**
     * Declared before the init blocks and initializers that call differentiate, which reads it;
     * placed after them it would still be false while they run.
     */
    var isArrival = isArrival

    init {
        airlineCode = info.airlineCode
        airlineName = status.airlineName.from(info.airlineName)
        gate = differentiate(status.arrivalGate, status.departureGate).from(info.gate)
    }

    var terminal: String? = differentiate(status.arrivalTerminal, status.departureTerminal)
    /**
     * Matched case-insensitively; null or unknown text becomes NotAvailable.
     */
    var status: Status = Status.from(status.flightStatus ?: "")
    var estimatedDate: Date? = differentiate(status.estimatedArrivalDateTime, status.estimatedDepartureDateTime)
    var scheduledDate: Date? = differentiate(status.scheduledArrivalDateTime, status.scheduledDepartureDateTime)

    init {
        number = status.flightNumber.from(info.number)
        tailNumber = info.tailNumber
    }

    /**
     * Setting it flips isArrival, but gate, terminal and dates already chosen are not recomputed.
     */
    var isDeparture: Boolean
        get() = !isArrival
        set(value) {
            isArrival = !value
        }

    /**
     * Example: status "12" over info "34" gives "12"; a null or empty status falls back to info,
     * which may itself be null.
     */
    private fun String?.from(otherValue: String?): String? =
        if (this != null && this.isNotEmpty()) this else otherValue

    private fun differentiate(arrivalListener: String?, departListener: String?): String? {
        return if (isArrival) arrivalListener else departListener
    }

    private fun differentiate(arrivalListener: Date?, departListener: Date?): Date? {
        return if (isArrival) arrivalListener else departListener
    }

    private fun isArrival(status: FlightStatus): Boolean = status.scheduledArrivalDateTime != null

    enum class Status(val rawString: String) {
        Scheduled("scheduled"),
        Active("active"),
        Redirected("redirected"),
        Canceled("canceled"),
        Landed("landed"),
        NotAvailable("Not Available");


        val asString: String get() {
            return when (this) {
                Redirected -> "Redirected"
                Scheduled -> "Scheduled"
                Active -> "Active"
                Landed -> "Landed"
                Canceled -> "Canceled"
                else -> "Not Available"
            }
        }

        companion object {

            fun from(rawString: String): Status {
                for (value in Status.values()) {
                    if (value.rawString.equals(rawString, true)) {
                        return value
                    }
                }

                return NotAvailable
            }
        }
    }

}
