package com.calreren.driverphase2.models;

/**
 * Order of a trip list; value is what the trip requests send as "sortOrder".
 */
public enum SortOrder {
    ASCENDING("asc"),
    DESCENDING("desc");

    public final String value;

    SortOrder(String value) {
        this.value = value;
    }
}
