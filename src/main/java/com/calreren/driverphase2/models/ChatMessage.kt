/*
 * Models one chat message, either left at its defaults by the no-argument constructor or filled
 * from JSON by the secondary one, which overwrites every property.
 */
package com.calreren.driverphase2.models

import com.calreren.driverphase2.services.JsonWrapper
import com.calreren.driverphase2.utils.DateUtils
import java.io.Serializable
import java.util.Date

class ChatMessage() : Serializable {

    companion object {
        const val SENDER_TYPE_DRIVER = "driver"
    }

    constructor(json: JsonWrapper) : this() {
        senderType = json["SenderType"].stringValue
        // A missing int gives -1 here and for threadId, unlike the 0 default of a message built
        // without JSON.
        id = json["Id"].int ?: -1
        isRead = json["IsRead"].booleanValue
        senderName = json["SenderName"].stringValue
        threadId = json["ThreadId"].int ?: -1
        text = json["Text"].stringValue
        // Stays nullable, since the JSON string and its parsed date can both be absent.
        createdAt = DateUtils.Parse.asDate(json["CreatedAt"].string)
    }

    var senderType: String = ""
    var senderName: String = ""
    var text: String = ""

    var id: Int = 0
    var isRead: Boolean = false
    var threadId: Int = 0

    var createdAt: Date? = null
}
