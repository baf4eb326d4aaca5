/*
 * Describes a child-seat request as a count plus a seat type parsed from the JSON Type string.
 */
package com.calreren.driverphase2.models

import com.calreren.driverphase2.services.JsonWrapper
import java.io.Serializable

class ChildSeat(json: JsonWrapper) : Serializable {

    var count = json["Count"].intValue
    var type = SeatType.from(json["Type"].stringValue)

    enum class SeatType private constructor(val rawValue: String) {
        Toddler("Toddler"),
        Booster("Booster"),
        Infant("Infant");


        companion object {
            /**
             * Compares case-sensitively against each constant and returns null for unknown text,
             * so type may be null; for example "booster" gives null but "Booster" gives Booster.
             */
            fun from(rawValue: String): SeatType? {
                for (value in SeatType.values()) {
                    if (value.rawValue == rawValue) {
                        return value
                    }
                }

                return null
            }
        }
    }
}
