/*
 * Builds a serializable snapshot of one flight's status from a JSON object, reading every field
 * once in the constructor by a fixed key. Airline, flight number, gates, terminals and status stay
 * as nullable strings. The scheduled and estimated arrival and departure times go through
 * DateUtils.Parse.asDate, so each of the four times may end up null.
 */
package com.calreren.driverphase2.models

import com.calreren.driverphase2.services.JsonWrapper
import com.calreren.driverphase2.utils.DateUtils
import java.io.Serializable
import java.util.Date

class FlightStatus(json: JsonWrapper) : Serializable {
    var airlineName: String? = json["AirlineName"].string

    var arrivalGate: String? = json["FlightArrivalGate"].string

    var arrivalTerminal: String? = json["FlightArrivalTerminal"].string

    var departureGate: String? = json["FlightDepartureGate"].string

    var departureTerminal: String? = json["FlightDepartureTerminal"].string

    var estimatedArrivalDateTime: Date? = DateUtils.Parse.asDate(json["FlightEstimatedArrivalDateTime"].string)

    var estimatedDepartureDateTime: Date? = DateUtils.Parse.asDate(json["FlightEstimatedDepartureDateTime"].string)

    var flightNumber: String? = json["FlightNumber"].string

    var scheduledArrivalDateTime: Date? = DateUtils.Parse.asDate(json["FlightScheduledArrivaleDateTime"].string)

    var scheduledDepartureDateTime: Date? = DateUtils.Parse.asDate(json["FlightScheduledDepartureDateTime"].string)

    var flightStatus: String? = json["FlightStatus"].string
}
