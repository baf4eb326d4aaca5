/*
 * Holds a passenger's contact details, each read once from a fixed JSON key into a nullable
 * string.
 */
package com.calreren.driverphase2.models

import com.calreren.driverphase2.services.JsonWrapper
import java.io.Serializable

class Pax(json: JsonWrapper) : Serializable {
    var email: String? = json["Email"].string

    var firstName: String? = json["FirstName"].string

    var lastName: String? = json["LastName"].string

    var phoneNumber: String? = json["PhoneNum"].string
}
