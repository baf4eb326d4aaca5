/*
 * Declares a storage contract that loads and saves maps with String keys under a given file name.
 */
package com.calreren.driverphase2.managers.calendarsync;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface CalendarPersistenceProviderInterface {
    @NotNull
    Map<String, Object> load(@NotNull String fileName);

    void save(@NotNull String fileName, @NotNull Map<String, Object> data);
}
