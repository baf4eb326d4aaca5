/*
 * Archives an inbox message thread by posting to a path built from its id, and fires that id on
 * success so listeners can tell which thread was archived.
 */
package com.calreren.driverphase2.network;

import com.google.gson.JsonObject;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.network.base.BasePostRequest;

public class ArchiveThread extends BasePostRequest {
    public long threadId;

    public ArchiveThread(long threadId) {
        this.threadId = threadId;
    }

    // region Overridden Features

    @Override
    public String path() {
        // For threadId 7 the path is /inbox/threads/7/archive.
        return "/inbox/threads/" + threadId + "/archive";
    }

    @Override
    public void success(int code, JsonObject object) {

        NetworkEvents.archiveMessageThreadSuccess.fire(threadId);
    }
    // endregion

}
