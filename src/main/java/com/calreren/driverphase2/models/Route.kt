/*
 * Describes one leg of a trip, parsed from a JSON object whose fields become properties. Two codes
 * drive the derived flags. RouteType is compared case-insensitively against PU, DO, ST and WT.
 * RouteLocation is resolved once to a LocationType, and the location checks read that stored
 * value. Flight and cruise details are always built from their nested JSON objects, whatever the
 * route type.
 */
package com.calreren.driverphase2.models

import com.calreren.driverphase2.models.redesign.MeetOptions
import com.calreren.driverphase2.services.JsonWrapper
import java.io.Serializable

class Route(json: JsonWrapper) : Serializable {
    var type: String? = json["RouteType"].string

    /**
     * An unmatched code leaves location null, so isAddress, isAirport, isSeaport, isPOI and isFBO
     * are all false.
     */
    var location: LocationType? = LocationType.from(json["RouteLocation"].stringValue)

    var toDisplay: String? = json["RouteToDisplay"].string

    var notes: String? = json["RouteNotes"].string

    var name: String? = json["RouteName"].string

    var address: String? = json["RouteAddress"].string

    var address2: String? = json["RouteAddress2"].string

    var city: String? = json["RouteCity"].string

    var state: String? = json["RouteState"].string

    var zip: String? = json["RouteZip"].string

    var country: String? = json["RouteCountry"].string

    var latitude: String? = json["Latitude"].string

    var longitude: String? = json["Longitude"].string

    var isAddedByDriver = json["IsAddedByDriver"].booleanValue

    var meetOptions: MeetOptions? = MeetOptions.from(json["MeetOptions"].stringValue)

    var time: String? = json["RouteTimeIn"].string

    var flightInfo = FlightInfo(json["RouteFlightInfo"])

    var cruiseInfo = CruiseInfo(json["RouteCruiseInfo"])

    /**
     * type may be null, and equals with ignoreCase then returns false rather than throwing.
     */
    val isPickup: Boolean get() = "PU".equals(type, true)

    val isDropoff: Boolean get() = "DO".equals(type, true)

    val isStop: Boolean get() = "ST".equals(type, true)

    val isWait: Boolean get() = "WT".equals(type, true)

    val isAddress: Boolean get() = location == LocationType.Address

    val isAirport: Boolean get() = location == LocationType.Airport

    val isSeaport: Boolean get() = location == LocationType.Seaport

    val isPOI: Boolean get() = location == LocationType.Poi

    val isFBO: Boolean get() = location == LocationType.Fbo

    enum class LocationType(val rawValue: String) {
        Address("ADDR"),

        Airport("AIR"),

        Fbo("FBO"),

        Poi("POI"),

        Seaport("SEA");

        companion object {
            /**
             * Matches rawValue ignoring case, so "air" gives Airport. Returns null when no entry
             * matches.
             */
            fun from(rawString: String): LocationType? {
                return values().find { it.rawValue.equals(rawString, true) }
            }
        }
    }
}
