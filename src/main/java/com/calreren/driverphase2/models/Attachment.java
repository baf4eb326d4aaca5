/*
 * Holds one attachment record decoded from a server JSON object: id, category, URL, description
 * and creation time. init fills every field. A missing id becomes 0 and missing strings become
 * null. The category and timestamp pass through their own converters.
 */
package com.calreren.driverphase2.models;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.calreren.driverphase2.models.redesign.AttachmentCategory;
import com.calreren.driverphase2.utils.DateUtils.Parse;

import java.io.Serializable;
import java.util.Date;

import static com.calreren.driverphase2.services.JsonService.asLong;
import static com.calreren.driverphase2.services.JsonService.asString;
import static com.calreren.driverphase2.services.JsonService.getProperty;

public class Attachment implements Serializable {

    /**
     * String type tags; init does not read or set any of them.
     */
    public static final String TYPE_ATTACHMENT = "image";

    public static final String TYPE_SIGNATURE_PAYMENT = "signature_of_payment";
    public static final String TYPE_SIGNATURE_TERMS = "signature_of_terms";

    public long id;
    public String description;
    public String url;

    @Nullable
    public AttachmentCategory category;

    @Nullable
    public Date createdAt;

    /**
     * Use this method for parsing from JSon object.
     *
     * @param jAttachment JSon object that represents Attachment
     * @return Attachment initialized from JSon
     */
    public static Attachment init(JsonObject jAttachment) {
        // Each field is read independently, so a malformed or missing key affects only that field.
        Attachment object = new Attachment();

        object.id = asLong(getProperty(jAttachment, "Id"), 0);
        // A missing Category reaches AttachmentCategory.from as null, and the field is annotated
        // as possibly null.
        object.category = AttachmentCategory.from(asString(getProperty(jAttachment, "Category"), null));
        object.url = asString(getProperty(jAttachment, "Url"), null);
        object.description = asString(getProperty(jAttachment, "Description"), null);
        // A missing CreatedAt reaches parseServerTime as null, and the field is annotated as
        // possibly null.
        object.createdAt = Parse.parseServerTime(asString(getProperty(jAttachment, "CreatedAt"), null));

        return object;
    }

}
