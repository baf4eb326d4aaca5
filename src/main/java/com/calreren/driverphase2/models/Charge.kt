/*
 * Holds a named charge whose JSON total is wrapped in a Currency using the caller's currency code.
 */
package com.calreren.driverphase2.models

import com.calreren.driverphase2.services.JsonWrapper
import java.io.Serializable

class Charge(json: JsonWrapper, currencyCode: String) : Serializable {

    var name = json["Name"].stringValue
    var totalValue = Currency(json["TotalValue"].doubleValue, currencyCode)

}
