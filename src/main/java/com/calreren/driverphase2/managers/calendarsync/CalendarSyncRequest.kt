package com.calreren.driverphase2.managers.calendarsync

import com.calreren.driverphase2.managers.calendarsync.CalendarSyncManager.TripEvent

/**
 * Request object for [CalendarProviderInterface].
 *
 * @param toAdd A list of TripEvents to be added/inserted as new calendar entries.
 * @param toUpdateWithEventIds TripEvents to be updated, keyed by the ID of their existing calendar entry.
 * @param toRemoveEventIds A list of calendar entry IDs to be removed from the calendar.
 */
data class CalendarSyncRequest(
    val toAdd: List<TripEvent>,
    val toUpdateWithEventIds: Map<String, TripEvent>,
    val toRemoveEventIds: List<String>,
)
