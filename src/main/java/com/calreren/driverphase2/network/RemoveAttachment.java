/*
 * Deletes one attachment of a trip: the trip id goes into the path and only IdAttachment into the
 * body. Success fires removeAttachmentSuccess carrying the attachment id, so listeners know which
 * one to drop. Failures reach the base handler, which fires apiFailure.
 */
package com.calreren.driverphase2.network;

import com.google.gson.JsonObject;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.network.base.BasePostRequest;

import java.util.HashMap;

public class RemoveAttachment extends BasePostRequest {
    public long tripId;
    public long attachmentId;

    public RemoveAttachment(long tripId, long attachmentId) {
        this.tripId = tripId;
        this.attachmentId = attachmentId;
    }

    // region Overridden Features
    @Override
    public HashMap<String, Object> params() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("IdAttachment", attachmentId);
        return params;
    }

    @Override
    public String path() {
        // Trip 42 gives "/trips/42/attachments/remove".
        return "/trips/" + tripId + "/attachments/remove";
    }

    @Override
    public void success(int code, JsonObject object) {
        NetworkEvents.removeAttachmentSuccess.fire(attachmentId);
    }
    // endregion

}
