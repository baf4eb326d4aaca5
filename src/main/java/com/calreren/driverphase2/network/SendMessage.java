/*
 * Posts a driver's message to one chat thread. The thread id goes into the path; the text and an
 * optional reply target go into the body. Success fires sendMessageSuccess with the thread id.
 * Failure fires sendMessageFailure with the error text, not apiFailure.
 */
package com.calreren.driverphase2.network;

import com.google.gson.JsonObject;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.network.base.BasePostRequest;

import java.util.HashMap;

/**
 * Sends a driver message to a chat thread. replyToId is the message answered, or 0 or less for
 * none.
 */
public class SendMessage extends BasePostRequest {
    public String text;
    public long threadId;
    public long replyToId;

    public SendMessage(String text, long threadId, long replyToId) {
        this.text = text;
        this.threadId = threadId;
        this.replyToId = replyToId;
    }

    // region Overridden Features
    @Override
    public void failure(int code, int statusCode, String error) {
        NetworkEvents.sendMessageFailure.fire(error);
    }

    @Override
    public HashMap<String, Object> params() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("Text", text);
        // A replyToId of 0 or -1 leaves ReplyToId out; 15 sends it.
        if (replyToId > 0) {
            params.put("ReplyToId", replyToId);
        }
        return params;
    }

    @Override
    public String path() {
        // Thread 7 gives "/inbox/threads/7/messages/send".
        return "/inbox/threads/" + threadId + "/messages/send";
    }

    @Override
    public void success(int code, JsonObject object) {
        NetworkEvents.sendMessageSuccess.fire(threadId);
    }
    // endregion

}
