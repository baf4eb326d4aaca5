/*
 * Contract for a filterable list that counts rows, selects by position and gives non-null primary
 * and secondary text.
 */
package com.calreren.driverphase2.ui.activities;

import org.jetbrains.annotations.NotNull;

public interface SelectionDatasetAdapter {
    int count();

    void filterBy(@NotNull String query);

    void selectBy(int position);

    @NotNull
    String primaryTextFor(int position);

    @NotNull
    String secondaryTextFor(int position);
}
