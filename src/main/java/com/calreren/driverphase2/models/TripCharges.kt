/*
 * Turns a trip's extra charges from JSON into Currency amounts that all share the one currency
 * code passed in. It also keeps two text labels for the miscellaneous charges.
 */
package com.calreren.driverphase2.models

import com.calreren.driverphase2.services.JsonWrapper
import java.io.Serializable

class TripCharges(json: JsonWrapper, currencyCode: String) : Serializable {
    var extraGr = Currency(json["ExtraGr"].doubleValue, currencyCode)

    var misc1 = Currency(json["Misc1"].doubleValue, currencyCode)

    var misc2 = Currency(json["Misc2"].doubleValue, currencyCode)

    var parking = Currency(json["Parking"].doubleValue, currencyCode)

    var tolls = Currency(json["Tolls"].doubleValue, currencyCode)

    /**
     * A missing description becomes an empty string, so neither label is ever null.
     */
    var misc1Descr: String = json["Misc1Descr"].string ?: ""

    var misc2Descr: String = json["Misc2Descr"].string ?: ""
}
