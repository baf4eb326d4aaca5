/*
 * Builds a serializable car record from JSON, reading each property from its own key, and renders
 * it for display from its code and type.
 */
package com.calreren.driverphase2.models

import com.calreren.driverphase2.services.JsonWrapper
import java.io.Serializable

class Car(json: JsonWrapper) : Serializable {

    companion object {
        const val ID_NONE = 0L
    }

    val id: Long = json["IdCar"].longValue
    val code: String = json["CarCode"].stringValue
    val title: String = json["CarTitle"].stringValue
    val type: String = json["CarType"].stringValue
    val licensePlate: String = json["PlateNumber"].stringValue

    /**
     * Example: code "A1" with type "Van" gives "A1 (Van)", with an empty type just "A1"; an empty
     * code gives "" even when a type is set.
     */
    override fun toString(): String =
        if (code.isEmpty()) "" else if (type.isEmpty()) code else "$code ($type)"

}
