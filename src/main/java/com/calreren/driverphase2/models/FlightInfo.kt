/*
 * Holds nullable flight fields read from JSON and formats them as airline name plus flight number.
 */
package com.calreren.driverphase2.models

import com.calreren.driverphase2.services.JsonWrapper
import java.io.Serializable

open class FlightInfo(json: JsonWrapper) : Serializable {

    var airlineCode: String? = json["AirlineCode"].string
    var airlineName: String? = json["AirlineName"].string
    var gate: String? = json["Gate"].string
    var number: String? = json["Number"].string
    var tailNumber: String? = json["TailNumber"].string

    /**
     * Example: name "Air" and number "12" give "Air 12"; a null number gives "Air" after trim, and
     * both null give "".
     */
    fun asString(): String {
        return "${airlineName ?: ""} ${number ?: ""}".trim()
    }

    override fun toString(): String {
        return asString()
    }
}
