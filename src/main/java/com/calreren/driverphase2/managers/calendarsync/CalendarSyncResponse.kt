/*
 * Outcome of a calendar sync: Changed keeps the request plus added and updated trip events keyed
 * by string and removed keys, CommitFailed wraps the exception, and NoChange is a singleton.
 */
package com.calreren.driverphase2.managers.calendarsync

sealed class CalendarSyncResponse {
    data class Changed(
        val original: CalendarSyncRequest,
        val added: Map<String, CalendarSyncManager.TripEvent>,
        val updated: Map<String, CalendarSyncManager.TripEvent>,
        val removed: List<String>
    ) : CalendarSyncResponse()

    data class CommitFailed(val error: Exception) : CalendarSyncResponse()

    object NoChange : CalendarSyncResponse()
}
