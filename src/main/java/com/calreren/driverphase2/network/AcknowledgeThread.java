/*
 * Marks an inbox message thread as acknowledged by posting to a path that embeds the thread id,
 * then fires that id on success.
 */
package com.calreren.driverphase2.network;

import com.google.gson.JsonObject;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.network.base.BasePostRequest;

public class AcknowledgeThread extends BasePostRequest {
    public long threadId;

    public AcknowledgeThread(long threadId) {
        this.threadId = threadId;
    }

    // region Overridden Features

    @Override
    public String path() {
        // For threadId 7 the path is /inbox/threads/7/acknowledge; no parameters are added here,
        // so the id travels only in the path.
        return "/inbox/threads/" + threadId + "/acknowledge";
    }

    @Override
    public void success(int code, JsonObject object) {

        NetworkEvents.acknowledgeMessageThreadSuccess.fire(threadId);
    }
    // endregion

}
