/*
 * Reads and writes the device calendar through Android's calendar content provider on behalf of
 * trip sync. getSelectedCalendarInfoAsync lists calendars the user can write to and drops local
 * ones when others exist. It then either returns the stored calendar or shows a picker on the UI
 * thread, and the chosen SelectedCalendarInfo is what updateCalendar later writes into.
 * updateCalendar first confirms that calendar still exists, then deletes, inserts and updates
 * events in that order. It touches only events whose custom app URI starts with the trip scheme
 * and reports the resulting event IDs through a CalendarSyncResponse, asking the account to sync
 * after any change.
 */
package com.calreren.driverphase2.managers.calendarsync

import android.accounts.Account
import android.content.ContentResolver
import android.content.ContentValues
import android.os.Bundle
import android.provider.CalendarContract
import com.calreren.driverphase2.R
import com.calreren.driverphase2.managers.calendarsync.CalendarSyncManager.TripEvent
import com.calreren.driverphase2.ui.activities.BaseActivity
import com.calreren.driverphase2.ui.dialogs.alerts.InfoAlert
import com.calreren.driverphase2.ui.views.common.CustomDialog
import com.calreren.driverphase2.utils.CustomDialogUtils
import java.util.TimeZone

/**
 * Keeps no fields of its own, so each call works only from what it queries from the provider at
 * that moment.
 */
class CalendarProvider: CalendarProviderInterface
{
    // One row of the calendars query, kept only long enough to sort and filter before being mapped
    // to SelectedCalendarInfo; isPrimary is true only when the IS_PRIMARY column is exactly 1.
    private data class RawCalendarInfo(val id: Long, val title: String, val account: String?, val accountType: String?, val isPrimary: Boolean)

    // Result of findEventInfo: the looked-up event ID plus the calendar its row belongs to, used
    // to choose between updating in place and inserting anew.
    private data class EventInfo(val eventId: String, val calendarId: Long)

    /**
     * Queries the writable calendars and either returns the stored calendar if it is still
     * available, or pops up a custom dialog so the user can pick a calendar to use, and handles
     * the callback after.
     *
     * @param context Activity used to pop up dialogs.
     * @param selectedCalendarInfo The current owner calendar that we sync to. null if a new one is set
     * to be the owner.
     * @param forcePick If `true`, regardless of what's saved in [selectedCalendarInfo], it still pops up
     * a dialog to choose a new calendar before returning the calendar that got chosen.
     * @param onInfo Handles the final case where we've got an owner calendar that we were able to confirm is
     * still accessible.
     */
    override fun getSelectedCalendarInfoAsync(
        context: BaseActivity,
        selectedCalendarInfo: SelectedCalendarInfo?,
        forcePick: Boolean,
        onInfo: (SelectedCalendarInfo) -> Unit)
    {
        val contentResolver = context.contentResolver

        val projection = arrayOf(
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
            CalendarContract.Calendars.ACCOUNT_NAME,
            CalendarContract.Calendars.ACCOUNT_TYPE,
            CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
            CalendarContract.Calendars.IS_PRIMARY
        )

        /**
         * Access levels are ordered integers, so >= contributor keeps calendars that accept new
         * events and drops read-only or free/busy ones.
         */
        val selection = "${CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL} >= ?"
        val selectionArgs = arrayOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR.toString())
        /**
         * sortCalendars later sorts again in memory by the same two keys, so this order only
         * matters for the raw list.
         */
        val sortOrder = "${CalendarContract.Calendars.ACCOUNT_NAME}, ${CalendarContract.Calendars.CALENDAR_DISPLAY_NAME}"

        val cursor = contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            projection,
            selection,
            selectionArgs,
            sortOrder
        )

        val rawCalendars = mutableListOf<RawCalendarInfo>()

        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column indexes match positions in the projection array, so reordering the
                // projection means changing these indexes too.
                val id = cursor.getLong(0)
                val title = cursor.getString(1)
                val account = cursor.getString(2)
                val accountType = cursor.getString(3)
                val isPrimary = cursor.getInt(5) == 1
                rawCalendars.add(RawCalendarInfo(id, title, account, accountType, isPrimary))
            }
            cursor.close()
        }

        /**
         * Sorting can also drop local calendars, so every lookup below, including the stored-ID
         * check, runs against the filtered list.
         */
        val sortedCalendars = rawCalendars.sortCalendars()
        // The sorted index of the calendar that is marked as the Primary calendar of its account
        val recommendedIndex = sortedCalendars.indexOfFirst { it.isPrimary }

        val calendarList = sortedCalendars.map {
            SelectedCalendarInfo(it.id, it.title, it.account, it.accountType)
        }

        /**
         * With forcePick the shortcut is skipped even when the stored calendar is still listed;
         * the stored one is then only used to check-mark its picker entry.
         */
        if (selectedCalendarInfo != null && !forcePick)
        {
            // Matching is by ID only, and the returned object carries the provider's current title
            // and account, not the stored ones; a stored local calendar counts as gone whenever a
            // non-local calendar exists.
            val selected = calendarList.find { it.id == selectedCalendarInfo.id }
            if (selected != null)
            {
                // Case where we have a stored good calendar ID
                onInfo(selected)
                return
            }
        }

        // The case where it's a fresh sign in, or the user changed account and we need to pick one.
        if (calendarList.isEmpty())
        {
            // The query runs on the calling thread but dialogs need the UI thread; onInfo is not
            // called in this branch.
            context.runOnUiThread { showNoCalendarsAlert(context) }
            return
        }

        /**
         * null when nothing is stored or the stored calendar is no longer listed, in which case no
         * picker entry gets a check mark.
         */
        val defaultSelected = selectedCalendarInfo?.let { stored ->
            calendarList.find { it.id == stored.id }
        }

        context.runOnUiThread {
            // onInfo fires only when the user taps an item; cancelling the dialog closes it
            // without calling back.
            showCalendarPicker(context, calendarList, defaultSelected, onInfo)
        }
    }

    /**
     * Takes in a bunch of information that we care about from the Trip into a list of
     * content values for the calendar provider.
     *
     * Returns the ContentValues.
     */
    private fun TripEvent.toContentValues(calendarId: Long?): ContentValues
    {
        // calendarId is omitted for updates so the event stays in its current calendar; the tag
        // written to CUSTOM_APP_URI is what later lets this class recognise its own events when
        // deleting and updating, and the device's default time zone is stored with the start and
        // end times.
        return ContentValues().apply {
            if (calendarId != null) {
                put(CalendarContract.Events.CALENDAR_ID, calendarId)
            }
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DTSTART, startDate.time)
            put(CalendarContract.Events.DTEND, endDate.time)
            put(CalendarContract.Events.DESCRIPTION, body)
            put(CalendarContract.Events.CUSTOM_APP_URI, tag)
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            // Written only when present, so an update without a location leaves an existing
            // location on the event untouched.
            location?.let { put(CalendarContract.Events.EVENT_LOCATION, it) }
        }
    }

    private fun requestCalendarSync(calendar: SelectedCalendarInfo)
    {
        // Sync is requested only for calendars with both an account name and type; any exception
        // here is caught, so updateCalendar still goes on to call onDone.
        try
        {
            val accountName = calendar.account
            val accountType = calendar.accountType
            if(accountName != null && accountType != null) {
                val account = Account(accountName, accountType)
                // MANUAL and EXPEDITED ask the sync framework to run now instead of waiting for
                // its normal schedule.
                ContentResolver.requestSync(account, CalendarContract.AUTHORITY, Bundle().apply {
                    putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true)
                    putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true)
                })
            }
        }
        catch(e: Exception)
        {

        }
    }

    // Returns null both when no row has this ID and when the row lacks the trip scheme tag, so
    // callers treat events not created by this app as missing.
    private fun ContentResolver.findEventInfo(eventId: String): EventInfo? {
        val projection = arrayOf(
            CalendarContract.Events.CUSTOM_APP_URI,
            CalendarContract.Events.CALENDAR_ID
        )
        val selection = "${CalendarContract.Events._ID} = ?"
        val selectionArgs = arrayOf(eventId)

        val cursor = query(
            CalendarContract.Events.CONTENT_URI,
            projection,
            selection,
            selectionArgs,
            null
        )

        var eventInfo: EventInfo? = null
        // Event IDs are unique, so only the first row is read.
        if (cursor != null && cursor.moveToFirst()) {
            val tag = cursor.getString(0)
            val calendarId = cursor.getLong(1)
            if (tag != null && tag.startsWith(TripEvent.scheme)) {
                eventInfo = EventInfo(eventId, calendarId)
            }
        }
        cursor?.close()

        return eventInfo
    }

    override fun updateCalendar(
        context: BaseActivity,
        selectedCalendar: SelectedCalendarInfo,
        request: CalendarSyncRequest,
        onDone: (CalendarSyncResponse) -> Unit
    )
    {

        // Everything below runs on the calling thread; only the error alert is posted to the UI
        // thread, and onDone is called on the caller's thread.
        context.apply {
            val contentResolver = this.contentResolver
            val selectedCalendarEntry = contentResolver.query(
                CalendarContract.Calendars.CONTENT_URI,
                arrayOf(CalendarContract.Calendars._ID),
                "${CalendarContract.Calendars._ID} = ?",
                arrayOf(selectedCalendar.id.toString()),
                null
            )

            // If the stored calendar no longer exists, no events are touched and onDone is never
            // called; only the error alert is shown.
            if (selectedCalendarEntry?.moveToFirst() == true)
            {
                selectedCalendarEntry.close()
                val eventScheme = TripEvent.scheme
                val actualRemoved = mutableListOf<String>()
                val userCreatedEventMap = mutableMapOf<String, TripEvent>()
                // userCreatedEventMap collects inserts from toAdd, userCreatedEvents collects
                // updated or re-inserted events from toUpdateWithEventIds; both map a calendar
                // event ID to its TripEvent.
                val userCreatedEvents = mutableMapOf<String, TripEvent>()
                // Removals run first and only for rows tagged with the trip scheme, so an ID that
                // now points at someone else's event is left alone; IDs not found or not deleted
                // are simply absent from actualRemoved.
                request.toRemoveEventIds.forEach {
                    val tag = contentResolver.query(
                        CalendarContract.Events.CONTENT_URI,
                        arrayOf(CalendarContract.Events.CUSTOM_APP_URI),
                        "${CalendarContract.Events._ID} = ?",
                        arrayOf(it),
                        null
                    )

                    if (tag?.moveToFirst() == true) {
                        val custAppUri = tag.getString(0)
                        if (custAppUri != null && custAppUri.startsWith(eventScheme)) {
                            if (contentResolver.delete(
                                    CalendarContract.Events.CONTENT_URI,
                                    "${CalendarContract.Events._ID} = ?",
                                    arrayOf(it)
                                ) > 0
                            ) {
                                // This event has been deleted
                                actualRemoved.add(it)
                            }
                        }
                    }
                    tag?.close()
                }
                request.toAdd.forEach {

                    // The new row's ID is the last path segment of the returned URI, e.g. a URI
                    // ending in /events/42 gives "42"; a null URI leaves the event out of the map.
                    val contentValues = it.toContentValues(selectedCalendar.id)

                    // Insert the event into our calendar
                    val result = contentResolver.insert(
                        CalendarContract.Events.CONTENT_URI,
                        contentValues
                    )
                    val eventId = result?.lastPathSegment
                    if (eventId != null) {
                        userCreatedEventMap[eventId] = it
                    }
                }

                request.toUpdateWithEventIds.forEach { (oldEventId, event) ->
                    val existingEvent = contentResolver.findEventInfo(oldEventId)
                    // Updated in place only if the event still exists, carries the trip tag and
                    // sits in the selected calendar; otherwise a new event is inserted, the old
                    // row is left as it is, and the response keys it by the new ID instead of
                    // oldEventId.
                    if (existingEvent != null && existingEvent.calendarId == selectedCalendar.id) {
                        // Case 1: Still on same calendar, try to update
                        val contentValues = event.toContentValues(null) // null to not change calendar_id
                        val rowsUpdated = contentResolver.update(
                            CalendarContract.Events.CONTENT_URI,
                            contentValues,
                            "${CalendarContract.Events._ID} = ?",
                            arrayOf(oldEventId)
                        )
                        // If no row was updated the event is left out of the response rather than
                        // inserted again.
                        if (rowsUpdated > 0) {
                            userCreatedEvents[oldEventId] = event
                        }
                    } else {
                        // Case 2: Different calendar or event not found, insert as new
                        val contentValues = event.toContentValues(selectedCalendar.id)
                        val result = contentResolver.insert(
                            CalendarContract.Events.CONTENT_URI,
                            contentValues
                        )
                        val eventId = result?.lastPathSegment
                        if (eventId != null) {
                            userCreatedEvents[eventId] = event
                        }
                    }
                }

                // Only steps that actually took effect count, so a request where every step found
                // nothing or failed reports NoChange and requests no sync.
                if(actualRemoved.isEmpty() && userCreatedEventMap.isEmpty() && userCreatedEvents.isEmpty())
                {
                    // If nothing to sync, return NoChange
                    onDone(CalendarSyncResponse.NoChange)
                    return
                }

                // Sync is requested only after all deletes, inserts and updates are done, so it
                // covers every change from this call.
                requestCalendarSync(selectedCalendar)
                // The original request is passed back alongside the three outcome collections,
                // letting the caller compare what was asked with what happened.
                onDone(CalendarSyncResponse.Changed(request, userCreatedEventMap, userCreatedEvents, actualRemoved))
            }
            else
            {
                selectedCalendarEntry?.close()
                runOnUiThread { showErrorAlert(context) }
            }

        }
    }

    /**
     * Item handler for the calendar picker dialog. Labels each calendar with its account type
     * and title, and marks the already selected one with a check mark.
     */
    class CalendarPickerHandler(
        private val alreadySelected: SelectedCalendarInfo?,
        private val onInfo: (SelectedCalendarInfo?) -> Unit
    ) : CustomDialog.ItemHandler<SelectedCalendarInfo> {

        /**
         * Matches the account type case-insensitively against known names; any other type is shown
         * as given, and a null type as Unknown.
         */
        private fun accountTypeLabel(accountType: String?): String {
            return when(accountType?.lowercase()) {
                "com.google" -> "Google Calendar"
                "com.android.localcalendar", "local" -> "Local Calendar"
                else -> accountType ?: "Unknown"
            }
        }

        /**
         * A null selection is passed through; showCalendarPicker drops it, so its callback only
         * ever sees a real calendar.
         */
        override fun onItemSelected(selectedInfo: SelectedCalendarInfo?) {
            onInfo(selectedInfo)
        }

        /**
         * For example, an already selected "com.google" calendar titled Work is shown as "✓ Google
         * Calendar - Work".
         */
        override fun provideStringFor(dataPoint: SelectedCalendarInfo): String {
            val label = "${accountTypeLabel(dataPoint.accountType)} - ${dataPoint.title ?: "Unknown"}"
            return if(alreadySelected != null && alreadySelected.id == dataPoint.id) {
                "✓ $label"
            } else {
                label
            }
        }
    }

    companion object
    {
        // The only button just closes the dialog, so the caller's onInfo is never reached from
        // here.
        private fun showNoCalendarsAlert(activity: BaseActivity) {
            val dialog = InfoAlert(
                activity = activity,
                negativeButtonText = R.string.ok,
                title = "No writable calendars",
                message = "Add an account in Settings → Calendar → Accounts.",
                onNegativeButtonClick = { }
            ).build()
            dialog.show()
        }

        private fun showCalendarPicker(
            activity: BaseActivity,
            items: List<SelectedCalendarInfo>,
            alreadySelected: SelectedCalendarInfo?,
            callback: (SelectedCalendarInfo) -> Unit
        ) {
            // Item text and the check mark on alreadySelected come from CalendarPickerHandler.
            CustomDialogUtils.Builder(activity)
                .title("Pick a Calendar")
                .onItem(items, CalendarPickerHandler(alreadySelected) { selectedInfo ->
                    selectedInfo?.let(callback)
                })
                .onNegative(R.string.cancel) { }
                .show()
        }

        private fun showErrorAlert(activity: BaseActivity) {
            // Show error alert
            val dialog = InfoAlert(
                activity,
                title = "Something went wrong",
                message = "Please try again later"
            ).build()
            dialog.show()

        }

        // Sorts by account name, with a null account sorting as empty and so first, then by title;
        // if there are at least two calendars and at least one is not local, all local ones are
        // removed. Example: local "Phone" plus Google "Work" becomes just "Work", while a single
        // calendar or an all-local list is returned unfiltered.
        private fun List<RawCalendarInfo>.sortCalendars() : List<RawCalendarInfo> {
            val sorted = this.sortedWith(compareBy({ it.account ?: "" }, { it.title }))

            if (sorted.size > 1) {
                val nonLocal = sorted.filterNot { it.accountType.isLocalCalendar() }
                if (nonLocal.isNotEmpty()) {
                    return nonLocal
                }
            }

            return sorted
        }

        // Uses the same two case-insensitive names that accountTypeLabel shows as Local Calendar;
        // a null type counts as not local, so such calendars are kept.
        private fun String?.isLocalCalendar(): Boolean {
            return when(this?.lowercase()) {
                "com.android.localcalendar", "local" -> true
                else -> false
            }
        }
    }
}
