/*
 * Maps attachment kinds to the lowercase strings used for them.
 */
package com.calreren.driverphase2.models.redesign;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public enum AttachmentCategory {
    IMAGE ("image"),
    SIGNATURE_OF_TERMS ("signature_of_terms"),
    SIGNATURE_OF_PAYMENT ("signature_of_payment");

    @NonNull
    public final String value;

    AttachmentCategory(String value) {
        this.value = value;
    }

    /**
     * Compares without regard to case, so "IMAGE" and "image" both give IMAGE. A null or unknown
     * string matches no constant and gives null.
     */
    @Nullable
    public static AttachmentCategory from(String value) {
        for (AttachmentCategory category : values()) {
            if (category.value.equalsIgnoreCase(value)) return category;
        }
        return null;
    }

}
