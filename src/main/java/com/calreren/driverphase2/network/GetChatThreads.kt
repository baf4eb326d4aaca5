/*
 * Loads at most 50 inbox threads per request, adding untilId only when it is positive, and fires
 * them as ChatThread objects.
 */
package com.calreren.driverphase2.network

import com.calreren.driverphase2.events.NetworkEvents
import com.calreren.driverphase2.models.ChatThread
import com.calreren.driverphase2.network.base.BaseGetRequest
import com.calreren.driverphase2.services.JsonWrapper

class GetChatThreads(private val untilId: Int): BaseGetRequest() {
    override fun path(): String = "/inbox/threads"

    override fun params(): HashMap<String, Any> = hashMapOf<String, Any>().also {
        it["limit"] = 50
        // Zero or negative ids send the limit alone, the same rule GetChatMessages uses.
        if (untilId > 0)
            it["untilId"] = untilId
    }

    override fun success(responseCode: Int, json: JsonWrapper) {
        NetworkEvents.getChatThreadsSuccess.fire(
            json["Threads"].arrayValue.map {
                ChatThread(it)
            }
        )
    }
}
