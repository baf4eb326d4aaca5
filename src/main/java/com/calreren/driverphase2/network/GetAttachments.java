/*
 * Loads the attachments of one trip with a GET whose path embeds the trip id. It turns the
 * Attachments array into Attachment models and fires the list, while failures fire the error text.
 */
package com.calreren.driverphase2.network;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.models.Attachment;
import com.calreren.driverphase2.network.base.BaseGetRequest;
import com.calreren.driverphase2.services.JsonService;

import java.util.ArrayList;

public class GetAttachments extends BaseGetRequest {
    public long tripId;

    public GetAttachments(long tripId) {
        this.tripId = tripId;
    }

    // region Overridden Features
    @Override
    public void failure(int code, int statusCode, String error) {
        NetworkEvents.getAttachmentFailure.fire(error);
    }

    @Override
    public String path() {
        // For tripId 15 the path is /trips/15/attachments/get.
        return "/trips/" + tripId + "/attachments/get";
    }

    @Override
    public void success(int code, JsonObject object) {
        ArrayList attachments = new ArrayList<Attachment>();
        JsonArray attachmentsJson = JsonService.asJsonArray(JsonService.getProperty(object,
                "Attachments"));
        // When the Attachments lookup yields no array, the empty list is still fired, so listeners
        // always get a list.
        if (attachmentsJson != null) {
            for (JsonElement jsonElement : attachmentsJson) {
                // Each element is converted with asJsonObject before Attachment.init, and the list
                // keeps the order of the JSON array.
                attachments.add(Attachment.init(JsonService.asJsonObject(jsonElement)));
            }
        }

        NetworkEvents.getAttachmentsSuccess.fire(attachments);
    }
    // endregion

}
