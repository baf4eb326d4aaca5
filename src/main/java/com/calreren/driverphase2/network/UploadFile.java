/*
 * Uploads one JPEG as a trip attachment in a multipart form. The form replaces the JSON body
 * BasePostRequest would build, so params() plays no part. The data comes from the file when one
 * was given, otherwise from the byte array. The answer's attachment is parsed and fired as
 * uploadFileSuccess; failure fires uploadFileFailure with the error wrapped in FailureResponse.
 */
package com.calreren.driverphase2.network;

import com.google.gson.JsonObject;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.models.Attachment;
import com.calreren.driverphase2.network.base.BasePostRequest;
import com.calreren.driverphase2.services.JsonService;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads a JPEG, from memory or from a file, as an attachment of a Trip.
 * <p>
 * API path: /trips/{tripId}/attachments/upload Method: POST, multipart/form-data
 * <p>
 * Fields: Category, TripId, Description, ReferenceId and the part "file". The answer's
 * "Attachment" object (or the answer itself when it has none) is the new attachment.
 */
public class UploadFile extends BasePostRequest {

    /**
     * Wraps the error text as the payload of the failure event.
     */
    public static class FailureResponse {
        public String error;

        public FailureResponse(String error) {
            this.error = error;
        }
    }

    /**
     * Content type given to the file part, whichever source the data comes from.
     */
    public static final MediaType JPEG = MediaType.get("image/jpeg");

    public String category;
    public long tripId;
    public String description;
    public long referenceId;
    public byte[] bytes;
    public File file;

    /**
     * In-memory variant: file stays null, so these bytes are what gets sent.
     */
    public UploadFile(String category, long tripId, String description, long referenceId, byte[] bytes) {
        this.category = category;
        this.tripId = tripId;
        this.description = description;
        this.referenceId = referenceId;
        this.bytes = bytes;
    }

    /**
     * File variant: bytes stays null, and OkHttp streams the file when the request is written.
     */
    public UploadFile(String category, long tripId, String description, long referenceId, File file) {
        this.category = category;
        this.tripId = tripId;
        this.description = description;
        this.referenceId = referenceId;
        this.file = file;
    }

    // region Overridden Features
    @Override
    public void failure(int code, int statusCode, String error) {
        NetworkEvents.uploadFileFailure.fire(new FailureResponse(error));
    }

    @Override
    public String path() {
        return "/trips/" + tripId + "/attachments/upload";
    }

    @Override
    public RequestBody requestBody() {
        // A file wins over bytes. With neither, an empty part is still sent.
        RequestBody filePart = file != null
                ? RequestBody.create(file, JPEG)
                : RequestBody.create(bytes != null ? bytes : new byte[0], JPEG);
        // Category "Receipt" with bytes gives "Receipt.jpg"; a file keeps its own name.
        String fileName = file != null ? file.getName() : category + ".jpg";

        // A null category or description is sent as an empty field, and TripId is repeated in the
        // form as well as in the path.
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("Category", category != null ? category : "")
                .addFormDataPart("TripId", Long.toString(tripId))
                .addFormDataPart("Description", description != null ? description : "")
                .addFormDataPart("ReferenceId", Long.toString(referenceId))
                .addFormDataPart("file", fileName, filePart)
                .build();
    }

    @Override
    public void success(int code, JsonObject json) {
        JsonObject attachment = JsonService.asJsonObject(JsonService.getProperty(json, "Attachment"));
        NetworkEvents.uploadFileSuccess.fire(Attachment.init(attachment != null ? attachment : json));
    }
    // endregion

}
