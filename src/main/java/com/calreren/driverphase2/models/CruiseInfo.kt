/*
 * Holds optional cruise ship and cruise line names, copied from JSON as nullable strings.
 */
package com.calreren.driverphase2.models

import com.calreren.driverphase2.services.JsonWrapper
import java.io.Serializable

class CruiseInfo(json: JsonWrapper) : Serializable {

    var cruiseShipName: String? = null
    var cruiseLineName: String? = null

    init {
        this.cruiseShipName = json["CruiseShipName"].string
        this.cruiseLineName = json["CruiseLineName"].string
    }

}
