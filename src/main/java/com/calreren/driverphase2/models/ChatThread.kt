/*
 * Summarizes a trip's chat thread from JSON, keeping only the first entry of its Messages array as
 * lastMessage.
 */
package com.calreren.driverphase2.models

import com.calreren.driverphase2.services.JsonWrapper
import java.io.Serializable

class ChatThread(json: JsonWrapper) : Serializable {

    var id: Int = json["Id"].intValue
    var isRead: Boolean = json["IsRead"].booleanValue

    var messageCount: Int = json["MessagesTotalCount"].intValue
    var tripId: Int = json["TripId"].intValue
    var tripCode: String = json["TripCode"].stringValue
    var tripConfirmationNumber: String = json["TripConfNumber"].stringValue

    var lastMessage: ChatMessage? = null

    /**
     * Runs after the initializers above, so a present first message's read flag replaces the
     * thread's IsRead value; an empty array keeps the JSON flag.
     */
    init {
        val messages = json["Messages"].arrayValue
        if (messages.isNotEmpty()) {
            lastMessage = ChatMessage(messages[0])
            this.isRead = lastMessage!!.isRead
        }
    }
}
