/*
 * Maps one ride-now trip offer from JSON into a serializable object: the trip id, position,
 * passenger rating and contact, fare, response time, and the pick-up date and time kept as text.
 */
package com.calreren.driverphase2.models

import com.calreren.driverphase2.services.JsonWrapper
import java.io.Serializable

class RideNowTripDetails(json: JsonWrapper) : Serializable {
    var id = json["IdTrip"].intValue

    var lat = json["Lat"].doubleValue

    var lng = json["Lng"].doubleValue

    var paxRating = json["PaxRating"].doubleValue

    var timeToRespond = json["TimeToRespond"].intValue

    var pickUpDate = json["TripPUDate"].stringValue

    var pickUpTime = json["TripPUTime"].stringValue

    var passengerLastName = json["TripPassLName"].stringValue

    var passengerFirstName = json["TripPassFName"].stringValue

    var passengerPhone = json["TripPassPhone"].stringValue

    var fareTotal = json["FareTotal"].doubleValue

    /**
     * Each element of the TripRoutings array becomes a Route, in the array's order.
     */
    var routings: List<Route> = json["TripRoutings"].arrayValue.map { Route(it) }
}
