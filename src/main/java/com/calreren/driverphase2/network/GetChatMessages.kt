/*
 * Requests one page of at most 50 messages for a chat thread and fires them as ChatMessage
 * objects.
 */
package com.calreren.driverphase2.network

import com.calreren.driverphase2.events.NetworkEvents
import com.calreren.driverphase2.models.ChatMessage
import com.calreren.driverphase2.network.base.BaseGetRequest
import com.calreren.driverphase2.services.JsonWrapper

class GetChatMessages(private val threadId: Int, private val untilId: Int): BaseGetRequest() {
    override fun path(): String = "/inbox/threads/$threadId/messages"

    override fun params(): HashMap<String, Any> = hashMapOf<String, Any>().also {
        it["limit"] = 50
        // A positive untilId is sent along with the limit, and zero or a negative value omits it.
        // For example, untilId 0 sends only limit=50, while 812 sends limit=50 and untilId=812.
        if (untilId > 0) it["untilId"] = untilId
    }

    override fun success(responseCode: Int, json: JsonWrapper) {
        val messages = json["Messages"].arrayValue.map {
            ChatMessage(it)
        }

        NetworkEvents.getChatMessagesSuccess.fire(messages)
    }
}
