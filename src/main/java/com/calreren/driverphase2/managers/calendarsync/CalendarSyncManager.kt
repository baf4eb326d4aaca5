/*
 * Keeps a device calendar in step with the driver's upcoming and in-progress trips. A sync call
 * passes through a five-minute throttle, an occasional reminder dialog, a calendar permission
 * request and calendar selection, then downloads both trip lists, turns each trip into a TripEvent
 * and splits them into add, update and remove sets by comparing against a stored map from trip
 * event ids to platform event ids. The calendar provider applies that request, and its response
 * updates the map and the last sync date, saves state and runs the caller's callback. The steps
 * share one lazily loaded ManagerData and a weak reference to the activity set by sync, and most
 * steps stop quietly when that activity is gone. State is stored as a flat map with dates written
 * as seconds.
 */
package com.calreren.driverphase2.managers.calendarsync

import com.calreren.driverphase2.models.ChildSeat
import com.calreren.driverphase2.models.Driver
import com.calreren.driverphase2.models.Route
import com.calreren.driverphase2.models.TripDetails
import com.calreren.driverphase2.network.trips.GetInProgressTripsCallback
import com.calreren.driverphase2.network.trips.GetUpcomingTripsCallback
import com.calreren.driverphase2.network.utils.CallbackRequest
import com.calreren.driverphase2.services.DriverService
import com.calreren.driverphase2.ui.activities.BaseActivity
import com.calreren.driverphase2.ui.dialogs.alerts.InfoAlert
import com.calreren.driverphase2.utils.DateUtils
import com.calreren.driverphase2.utils.TripUtils
import java.lang.ref.WeakReference
import java.util.Date

/**
 * getInstance returns one instance created with the companion, so every caller that uses it shares
 * activityRef, onSyncFinished and the loaded ManagerData.
 */
class CalendarSyncManager {
    companion object {
        fun getInstance(): CalendarSyncManager
            = sharedInstance

        private val sharedInstance: CalendarSyncManager = CalendarSyncManager()
    }

    /**
     * One calendar event built from a trip; tripEventId joins driver id and trip id, so driver 7
     * with trip 1234 gives "7#1234", which is the key in the stored platform event map.
     */
    data class TripEvent(
        val tripEventId: String,
        val title: String,
        val confNum: String,
        val tripId: Long,
        val location: String?,
        val latLng: LatLng?,
        val startDate: Date,
        val endDate: Date,
        val body: String,
    ) {
        data class LatLng(
            val lat: Double,
            val lng: Double
        ) {
            companion object {
                /**
                 * Returns null when either value is missing or does not parse as a Double, so
                 * "40.7" with "abc" gives null rather than a half-filled point.
                 */
                fun from(lat: String?, lng: String?): LatLng?
                {
                    val lat0 = lat?.toDoubleOrNull() ?: return null;
                    val lng0 = lng?.toDoubleOrNull() ?: return null;

                    return LatLng(lat0, lng0)
                }

                /**
                 * A null route yields null because both coordinates then arrive as null.
                 */
                fun from(route: Route?): LatLng? {
                    return from(route?.latitude, route?.longitude)
                }
            }
        }

        /**
         * Location text and coordinates both come from the first route only, and both stay null
         * when the trip has no first route.
         */
        constructor (
            trip: TripDetails,
            driver: Driver
        ) : this (
            tripEventId = "${driver.idDriver}#${trip.id}",
            title = headerByType(trip),
            confNum = trip.confNumber,
            tripId = trip.id,
            location = trip.firstRoute?.let { TripUtils.searchAddress(it) },
            latLng = LatLng.from(trip.firstRoute),
            startDate = trip.pickupTime,
            endDate = trip.dropoffTime ?: Date(trip.pickupTime.time + 3600000), // If `dropoffTime` is null, add 1 hour to `pickupTime` and assign it to `endDate`
            body = bodyFrom(trip)
        )

        /**
         * Dates are written as seconds since the epoch in a Double, so 1,500 ms becomes 1.5;
         * location, lat and lng keys are left out when null, which loadFrom reads back as null.
         */
        fun toMap(): Map<String, Any>
        {
            val map = mutableMapOf<String, Any>(
                "tripEventId"   to tripEventId,
                "title"         to title,
                "confNum"       to confNum,
                "tripId"        to tripId,
                "startDate"     to startDate.time.toDouble()/1000.0,
                "endDate"       to endDate.time.toDouble()/1000,
                "body"          to body
            )

            location?.let {
                map["location"] = it
            }
            latLng?.let {
                map["lat"] = it.lat
                map["lng"] = it.lng
            }
            return map
        }

        companion object {
            /**
             * Returns null for an empty map or when any required key is missing or has another
             * type; tripId must be a boxed Long, since an Int value fails the as? Long cast.
             */
            fun loadFrom(map: Map<String, Any>) : TripEvent? {
                if (map.isEmpty())
                    return null

                val tripEventId = map["tripEventId"] as? String
                val title = map["title"] as? String
                val confNum = map["confNum"] as? String
                val tripId = map["tripId"] as? Long
                // Seconds are multiplied back to milliseconds and toLong drops any fraction below
                // a millisecond.
                val startDate = (map["startDate"] as? Double)?.let { Date((it * 1000).toLong()) }
                val endDate = (map["endDate"] as? Double)?.let { Date((it * 1000).toLong()) }
                val body = map["body"] as? String
                // Coordinates load only when both lat and lng are Doubles; with one missing the
                // event still loads, without a point.
                val latLng = (map["lat"] as? Double)?.let { lat ->
                    (map["lng"] as? Double)?.let { lng ->
                        LatLng(lat, lng)
                    }
                }

                if (tripEventId == null
                            || title == null
                            || confNum == null
                            || tripId == null
                            || startDate == null
                            || endDate == null
                            || body == null
                )
                    return null

                return TripEvent(
                    tripEventId = tripEventId,
                    title =title,
                    confNum = confNum,
                    tripId = tripId,
                    location = map["location"] as? String,
                    latLng = latLng,
                    startDate = startDate,
                    endDate = endDate,
                    body = body
                )
            }

            /**
             * Joins parts with single spaces: "#" plus the confirmation number, an inbound flight
             * part when the first route is an airport with non-empty flight text, an outbound part
             * under the same test for the last route, then the first route's card address.
             */
            fun headerByType(trip: TripDetails):  String {
                val res = mutableListOf<String>()
                res.add("#${trip.confNumber}")

                trip.firstRoute?.let { route ->
                    val flightNumber = route.flightInfo.asString()
                    if (TripUtils.isAirport(route) && flightNumber.isNotEmpty()) {
                        res.add("\u2022 \u2708\ufe0eIN $flightNumber")
                    }
                }
                trip.lastRoute?.let { route ->
                    val flightNumber = route.flightInfo.asString()
                    if (TripUtils.isAirport(route) && flightNumber.isNotEmpty()) {
                        res.add("\u2022 \u2708\ufe0eOUT $flightNumber")
                    }
                }

                // Added on every call, with firstRoute passed through even when it is null.
                val address = TripUtils.cardAddress(trip.firstRoute, false)
                res.add("• $address")

                return res.joinToString(separator = " ")
            }

            /**
             * Joins lines with "\n• ", so the first line carries its own "• " and the rest get it
             * from the separator, e.g. "• Pax: Ann\n• Pickup: A\n• Dropoff: B"; multi-line
             * sections use the deeper indent inside one entry.
             */
            fun bodyFrom(tripDetails: TripDetails):  String {
                val indent = "  • "
                val res = mutableListOf<String>()
                res.add("• Pax: ${TripUtils.passengerName(tripDetails)}")

                tripDetails.carDetails?.let { carDetails ->
                    val carStr = carDetails.toString()
                    if (carStr.isNotEmpty()) {
                        res.add("Vehicle: $carStr")
                    }
                }

                tripDetails.firstRoute?.let { firstRoute ->
                    val address = TripUtils.cardAddress(firstRoute, false)
                    res.add("Pickup: $address")
                }

                // routingStops gives the itemised stop list when there are more than two routings;
                // otherwise it returns null and the run block is evaluated.
                routingStops(tripDetails, indent)?.let { s ->
                    res.add(s)
                } ?: run {
                    if (tripDetails.routings.count() > 2) {
                        res.add("Stops: ${tripDetails.routings.count() - 2}")
                    }
                }

                tripDetails.lastRoute?.let { lastRoute ->
                    if (tripDetails.routings.count() > 1) {
                        val address = TripUtils.cardAddress(lastRoute, false)
                        res.add("Dropoff: $address")
                    }
                }


                notesSection(tripDetails, indent)?.let { str ->
                    res.add(str)
                }

                childSeatsNote(tripDetails, indent)?.let { str ->
                    res.add(str)
                }


                if (tripDetails.luggageCount > 0) {
                    res.add("Luggage Count: ${tripDetails.luggageCount}")
                }

                if (tripDetails.handicapAccess) {
                    res.add("Handicap Access: Yes")
                }

                if (tripDetails.isGreetingSignRequired) {
                    val greetingText = "Greeting Sign: Required"
                    res.add(greetingText)
                }

                return res.joinToString(separator = "\n• ")
            }

            /**
             * Null notes are dropped but empty strings are kept; two notes give "Notes to Driver\n
             * • a\n  • b", and no notes give null so the section is skipped.
             */
            private fun notesSection(tripDetails: TripDetails, leftMargin: String): String? {
                val notes = listOf(
                    tripDetails.notes,
                    tripDetails.driverNotes,
                    tripDetails.paxNotesAndPreferences,
                    tripDetails.greetingSignNotes
                ).filterNotNull()

                if (notes.isEmpty())
                    return null

                val res = (listOf("Notes to Driver") + notes)

                val separator = "\n" + leftMargin
                return res.joinToString(separator = separator)
            }

            /**
             * Stops are the routings between the first and last; four routings give indices 1 and
             * 2, rendered as "Stops (2)" and one indented "(type): address" line each, with "x"
             * for a missing type.
             */
            private fun routingStops(tripDetails: TripDetails, leftMargin: String): String? {
                if (tripDetails.routings.count() > 2) {
                    val routings = tripDetails.routings.subList(1, tripDetails.routings.count() - 1).map { route ->
                        val stopType = route.type ?: "x"
                        val address = TripUtils.cardAddress(route, false)
                        "($stopType): $address"
                    }

                    // The fold prepends the heading with the stop count before the stop lines.
                    val str = routings.fold(listOf("Stops (${routings.count()})")) { acc, cur ->
                        acc + cur
                    }

                    val separator = "\n" + leftMargin
                    return str.joinToString(separator = separator)
                }

                return null
            }

            /**
             * Sums counts per seat type across all entries, so Booster entries of 1 and 2 give
             * "Booster Seats: 3"; returns null when there are no seats or every sum is zero.
             */
            private fun childSeatsNote(tripDetails: TripDetails, leftMargin: String): String? {
                if (tripDetails.childSeats.isEmpty()) {
                    return null
                }

                val boosterSeatsCount = tripDetails.childSeats.fold(0) { acc, seat -> acc + (if (seat.type == ChildSeat.SeatType.Booster) seat.count else 0) }
                val toddlerSeatsCount = tripDetails.childSeats.fold(0) { acc, seat -> acc + (if (seat.type == ChildSeat.SeatType.Toddler) seat.count else 0) }
                val infantSeatsCount = tripDetails.childSeats.fold(0) { acc, seat -> acc + (if (seat.type == ChildSeat.SeatType.Infant) seat.count else 0) }

                val core = mutableListOf<String>()

                if (boosterSeatsCount > 0) {
                    core.add("Booster Seats: $boosterSeatsCount")
                }
                if (toddlerSeatsCount > 0) {
                    core.add("Toddler Seats: $toddlerSeatsCount")
                }
                if (infantSeatsCount > 0) {
                    core.add("Infant Seats: $infantSeatsCount")
                }

                if (core.isEmpty())
                    return null

                val res = listOf("Child Seats") + core
                val separator = "\n" + leftMargin;

                return res.joinToString(separator = separator)
            }
        }
    }

    /**
     * Mutable in-memory state shared by all steps; fields changed here reach storage only when
     * save is called.
     */
    data class ManagerData(
        var shownInfoData: ShownInfoData,
        var localToPlatformEventIdMap: Map<String, String>,
        var lastSelectedCalendar: SelectedCalendarInfo?,
        var lastSyncDate: Date?,
    )

    /**
     * How many times the sync reminder has appeared and when it last did, read by
     * shouldShowInfoDialog to pick the next interval.
     */
    data class ShownInfoData(
        val shownCount: Int,
        val lastShownAt: Date,
    )

    /**
     * Passes a factory that builds each upcoming-trips request from the default start parameter in
     * DateUtils.
     */
    class UpcomingDownloader(
        onDoneCallback: (List<TripDetails>) -> Unit,
        onFailureCallback: (String?) -> Unit,
    ) : CallbackRequest.PageDownloader<GetUpcomingTripsCallback, TripDetails>(
        onDoneCallback,
        onFailureCallback,
        { GetUpcomingTripsCallback(DateUtils.upcomingTripsDefaultFromParam()) }
    )

    /**
     * The factory asks for in-progress trips from the DateUtils cutoff up to its far-future date.
     */
    class InProgressDownloader(
        onDoneCallback: (List<TripDetails>) -> Unit,
        onFailureCallback: (String?) -> Unit,
    ) : CallbackRequest.PageDownloader<GetInProgressTripsCallback, TripDetails>(
        onDoneCallback,
        onFailureCallback,
        { GetInProgressTripsCallback(DateUtils.inProgressCutoffDate(), DateUtils.farFuture()) }
    )

    // Downloads upcoming and in-progress trips and reports them together once both are done
    class TripDetailsDownloader(
        private val onDoneCallback: (List<TripDetails>) -> Unit,
        private val onFailureCallback: (String?) -> Unit,
    ) {
        // Each list stays null until its half arrives; done fires only once both are set, so
        // completion order does not matter.
        private var upcomingTrips: List<TripDetails>? = null
        private var inProgressTrips: List<TripDetails>? = null

        // Created on first access in start; its success handler stores the list and then checks
        // whether the other half is already in.
        private val upcomingDownloader: UpcomingDownloader by lazy {
            UpcomingDownloader(
                { trips ->
                    upcomingTrips = trips
                    onPartDownloaded()
                },
                { error -> onFailureCallback(error) }
            )
        }

        private val inProgressDownloader: InProgressDownloader by lazy {
            InProgressDownloader(
                { trips ->
                    inProgressTrips = trips
                    onPartDownloaded()
                },
                { error -> onFailureCallback(error) }
            )
        }

        private fun onPartDownloaded() {
            val upcoming = upcomingTrips
            val inProgress = inProgressTrips
            // The combined list puts upcoming trips before in-progress ones; a failure on either
            // side goes straight to onFailureCallback without touching the other half.
            if (upcoming != null && inProgress != null) {
                onDoneCallback(upcoming + inProgress)
            }
        }

        // Both requests start back to back without waiting for each other.
        fun start() {
            upcomingDownloader.start()
            inProgressDownloader.start()
        }
    }

    /**
     * Keeps the current downloader referenced while its requests run; each sync replaces it with a
     * new one.
     */
    private var tripDownloader: TripDetailsDownloader? = null

    private fun createManagerData(manager: CalendarSyncManager) : ManagerData {
        return manager.load()
    }

    private val permissionProvider: CalendarPermissionProviderInterface = CalendarPermissionProvider()
    private val calendarProvider: CalendarProviderInterface = CalendarProvider()
    private val persistenceProvider: CalendarPersistenceProviderInterface = CalendarPersistenceProvider()
    /**
     * The first access reads persistence through load; later reads and writes all hit the same
     * object.
     */
    private val managerDataLazy: Lazy<ManagerData> = lazy { createManagerData(this) }
    /**
     * Held weakly so the manager does not keep the activity alive; sync sets it, and until then
     * steps that need it return early.
     */
    private var activityRef: WeakReference<BaseActivity> = WeakReference(null)

    private var onSyncFinished: (() -> Unit)? = null

    fun lastSelectedCalendar() : SelectedCalendarInfo? {
        return getManagerData().lastSelectedCalendar
    }

    private fun getManagerData(): ManagerData {
        return this.managerDataLazy.value
    }

    private fun pushToCalendar(request: CalendarSyncRequest) {
        val context = this.activityRef.get() ?: return
        // With nothing stored, an info with id 0 and an empty title is passed, the same shape load
        // treats as no selection.
        val selectedCalendar = this.getManagerData().lastSelectedCalendar ?: SelectedCalendarInfo (0, "", null, null)

        calendarProvider.updateCalendar(
            context = context,
            selectedCalendar = selectedCalendar,
            request = request,
            onDone = { code -> this.onSyncResponse(code) }
        )
    }

    /**
     * Runs on the UI thread and always hides progress; NoChange and Changed record the sync time,
     * CommitFailed only shows the error, and every branch then saves and calls onSyncFinished.
     */
    private fun onSyncResponse(code: CalendarSyncResponse) {
        val activity = this.activityRef.get() ?: return

        activity.runOnUiThreadWithThis { ctx ->
            ctx.hideProgress()
            when (code) {
                is CalendarSyncResponse.NoChange  -> {
                    ctx.showToastMessage("No changes applied")
                    // Update `lastSyncDate` after a successful synchronization
                    this.getManagerData().lastSyncDate = Date()
                }

                is CalendarSyncResponse.CommitFailed  -> {
                    ctx.showToastMessage("Error: ${code.error.localizedMessage}")
                }

                is CalendarSyncResponse.Changed -> {
                    val original = code.original
                    val added    = code.added
                    val updated  = code.updated
                    val deleted  = code.removed

                    // Each category counts as done when the result count equals the requested
                    // count, so 3 requested adds with 2 results gives "Some additions failed."
                    val didAdd    = original.toAdd.count()                 == added.count()
                    val didUpdate = original.toUpdateWithEventIds.count()  == updated.count()
                    val didDelete = original.toRemoveEventIds.count()      == deleted.count()

                    if (didAdd && didUpdate && didDelete) {
                        ctx.showToastMessage("Calendar sync completed successfully")
                    } else {
                        var message = "Calendar sync completed with errors."
                        if (!didAdd) {
                            message += " Some additions failed."
                        }
                        if (!didUpdate) {
                            message += " Some updates failed."
                        }
                        if (!didDelete) {
                            message += " Some removals failed."
                        }
                        ctx.showToastMessage(message)
                    }

                    // The map is rebuilt only from added and updated results, so removed events
                    // and any that did not come back drop out and are treated as new on the next
                    // sync.
                    val tripEventIdMap = mutableMapOf<String, String>()
                    added.forEach {(evId, evt) ->  tripEventIdMap[evt.tripEventId] = evId }
                    updated.forEach {(evId, evt) -> tripEventIdMap[evt.tripEventId] = evId }

                    this.getManagerData().localToPlatformEventIdMap = tripEventIdMap
                    // Update `lastSyncDate` after a successful synchronization
                    this.getManagerData().lastSyncDate = Date()
                }
            }
            // Saving here also persists the calendar selection and reminder data held in memory.
            save(this.getManagerData())

            // Call the callback after synchronization is done
            this.onSyncFinished?.invoke()
        }

    }

    private fun proceedAfterInfo(activity: BaseActivity) {
        showInfoDialogIfNeeded {
            requestPermissionAndLoad(activity)
        }
    }

    private fun requestPermissionAndLoad(activity: BaseActivity) {
        // Loading continues only when the provider invokes this callback.
        permissionProvider.requestCalendarPermission(activity) {
            loadSelectedCalendar()
        }
    }

    private fun loadSelectedCalendar() {
        val context = this.activityRef.get() ?: return
        // With showDialogIfNull false, the stored selection is passed and the result goes on to be
        // saved and synced.
        calendarProvider.getSelectedCalendarInfoAsync(
            context,
            this.getManagerData().lastSelectedCalendar,
            showDialogIfNull = false,
        ) { calendarInfo ->
            onCalendarInfoLoaded(calendarInfo)
        }
    }

    private fun onCalendarInfoLoaded(calendarInfo: SelectedCalendarInfo) {
        saveSelectedCalendarAndSync(calendarInfo)
    }

    /**
     * The selection is kept in memory only; progress shown here is hidden by onSyncResponse,
     * showDownloadError or the login check in syncTrips.
     */
    private fun saveSelectedCalendarAndSync(calendarInfo: SelectedCalendarInfo) {
        getManagerData().lastSelectedCalendar = calendarInfo
        this.activityRef.get()?.runOnUiThreadWithThis { ctx -> ctx.showProgress() }

        startTripDownload()
    }

    private fun startTripDownload() {
        // A failure from either trip list ends the flow here with a toast, without onSyncFinished.
        tripDownloader = TripDetailsDownloader(
            { trips ->
                onTripsDownloaded(trips)
            },
            { error ->
                showDownloadError(error)
            }
        )
        tripDownloader?.start()
    }

    private fun onTripsDownloaded(trips: List<TripDetails>) {
        syncTrips(trips)
    }

    /**
     * A null error is shown as "network error".
     */
    private fun showDownloadError(error: String?) {
        this.activityRef.get()?.runOnUiThreadWithThis { ctx ->
            ctx.hideProgress()
            ctx.showToastMessage(error ?: "network error")
        }
    }

    /**
     * Needs the logged-in driver because every event id includes the driver id; without one it
     * hides progress and asks the user to log in.
     */
    private fun syncTrips(trips: List<TripDetails>) {
        val driver = DriverService.getDriver();
        if (driver == null) {
            this.activityRef.get()?.runOnUiThreadWithThis { ctx ->
                ctx.hideProgress()
                ctx.showToastMessage("Please log in to continue")
            }
            return
        }

        val tripEvents = trips.map { TripEvent(it, driver) }

        val tripsToUpdate = mutableMapOf<String, TripEvent>()
        val tripsToAdd = mutableListOf<TripEvent>()

        // Works on a copy so the stored map changes only when the provider's response arrives.
        val updatedEventIdMap = getManagerData().localToPlatformEventIdMap.toMutableMap()
        // With stored {"7#1":"e1","7#2":"e2"} and trips 1 and 3, trip 1 updates e1, trip 3 is
        // added and e2 stays in the copy for removal.
        tripEvents.forEach { trip ->
            val key = trip.tripEventId
            val eventId = updatedEventIdMap[key]

            if (eventId != null) {
                tripsToUpdate[eventId] = trip
            } else {
                tripsToAdd.add(trip)
            }
        }

        // Events left in the copy after matching are the ones to remove
        tripsToUpdate.values.forEach { trip ->
            updatedEventIdMap.remove(trip.tripEventId)
        }

        val tripsToRemoveEventIds = updatedEventIdMap.values.toList()

        val request = CalendarSyncRequest(
            toAdd = tripsToAdd,
            toUpdateWithEventIds = tripsToUpdate,
            toRemoveEventIds = tripsToRemoveEventIds
        )

        pushToCalendar(request)
    }

    /**
     * With no recorded sync it runs at once; otherwise a gap under 300,000 ms, such as 180,000 ms
     * three minutes later, asks for confirmation, and Cancel leaves onSyncFinished uncalled.
     */
    private fun throttleSync(onSync: () -> Unit) {
        val context = activityRef.get() ?: return

        val lastSync = getManagerData().lastSyncDate
        if (lastSync == null) {
            onSync()
            return
        }

        val now = Date();
        val deltaSec = (now.time - lastSync.time)
        val minSec = 5 * 60 * 1000L  // 5 минут в мс

        if (deltaSec < minSec) {
            context.runOnUiThreadWithThis { ctx ->
                InfoAlert(
                    context = context,
                    title = "Calendar Sync",
                    message = "You synced your reservations less than 5 minutes ago. Are you sure you want to sync again?",
                    positiveCaption = "Sync",
                    positiveAction = { onSync() },
                    negativeCaption = "Cancel",
                    negativeAction = { /* do nothing */ },
                    isModal = true
                ).show()
            }
        } else {
            onSync()
        }
    }

    /**
     * Skips the dialog and continues at once when shouldShowInfoDialog says no; otherwise
     * continuing waits for the OK button.
     */
    private fun showInfoDialogIfNeeded(onContinue: () -> Unit) {
        val context = activityRef.get() ?: return

        val data = getManagerData()
        val shownInfoData = data.shownInfoData
        if (!shouldShowInfoDialog(shownInfoData)) {
            onContinue()
            return
        }

        // The count and time are bumped before the dialog appears, and save below runs right after
        // the dialog is scheduled, not after it is closed.
        data.shownInfoData = ShownInfoData(shownInfoData.shownCount + 1, Date())

        context.runOnUiThreadWithThis { ctx ->
            InfoAlert(
                context = context,
                title = "Calendar Sync",
                message = "To ensure your calendar always reflects the most up-to-date trip information, please remember to sync periodically.",
                positiveCaption = "OK",
                positiveAction = { onContinue() },
                isModal = true
            ).show()
        }

        save(data)
    }

    fun lastSyncDate(): Date?
            = getManagerData().lastSyncDate

    /**
     * Reads the "CalendarSyncData" map; a missing calendarId becomes id 0, which ends up as no
     * selection, and shownCount is read only when stored as an Int.
     */
    fun load(): ManagerData {
        val map = persistenceProvider.load("CalendarSyncData")

        val calendarId = map["calendarId"] as? Long
        val calendarTitle = map["calendarTitle"] as? String
        val calendarAccount = map["calendarAccount"] as? String
        val calendarAccountType = map["calendarAccountType"] as? String
        val calendar = SelectedCalendarInfo(
            calendarId ?: 0,
            calendarTitle ?: "",
            calendarAccount,
            calendarAccountType
        )

        // Converts stored seconds, given only as a Double, to a Date, so 1.5 becomes 1,500 ms; any
        // other type gives null.
        val toEpochMillis = { seconds: Any? ->
        (seconds as? Double)?.let {
            Date((it * 1_000).toLong())
        }}

        val lastSyncDate = toEpochMillis(map["lastSyncDate"])
        // A missing lastShownAt becomes the epoch, which leaves the reminder interval long passed.
        val lastShownAt = toEpochMillis(map["lastShownAt"]) ?: Date(0)
        val shownCount = map["shownCount"] as? Int

        // The cast to Map<String, String> is unchecked, so entry types are not verified here.
        val eventIdMap = map["localToPlatformEventIdMap"] as? Map<String, String>

        return ManagerData(
            shownInfoData = ShownInfoData(shownCount ?: 0, lastShownAt),
            localToPlatformEventIdMap = eventIdMap ?: mapOf(),
            lastSelectedCalendar = if (calendar.id == 0L) null else calendar,
            lastSyncDate = lastSyncDate
        )
    }

    /**
     * Writes the same keys load reads, with dates as Double seconds; calendar keys are omitted
     * when nothing is selected, and account fields when they are null.
     */
    fun save(data: ManagerData) {
        val map = mutableMapOf<String, Any>()
        val toSeconds = { date: Date ->
            date.time.toDouble()/1_000.0
        }

        map["shownCount"] = data.shownInfoData.shownCount
        map["lastShownAt"] = toSeconds(data.shownInfoData.lastShownAt)

        data.lastSelectedCalendar?.let { c ->
            map["calendarId"] = c.id
            map["calendarTitle"] = c.title

            c.account?.let { map["calendarAccount"] = it }
            c.accountType?.let { map["calendarAccountType"] = it }
        }

        data.lastSyncDate?.let { map["lastSyncDate"] = toSeconds(it) }
        data.localToPlatformEventIdMap.let { map["localToPlatformEventIdMap"] = it }

        persistenceProvider.save("CalendarSyncData", map)
    }

    /**
     * Days to wait are picked by shownCount, clamped to the last entry: count 0 waits 0 days,
     * count 2 waits 7 days after lastShownAt, and count 4 or more waits 90.
     */
    fun shouldShowInfoDialog(infoData: ShownInfoData): Boolean {
        val minimumIntervals = listOf(0, 7, 7, 30, 90)
        val i = infoData.shownCount.coerceAtMost(minimumIntervals.count() - 1)

        val daysAgo = minimumIntervals[i]

        val now = Date();
        val cutoffDate = DateUtils.nextDays(daysAgo, infoData.lastShownAt)

        return now >= cutoffDate
    }

    /**
     * With showDialogIfNull true, the provider may prompt the user; this path does not set
     * activityRef.
     */
    fun selectCalendar(context: BaseActivity, onDoneCallback: () -> Unit = {})
    {
        calendarProvider.getSelectedCalendarInfoAsync(
            context = context,
            currentSelection = getManagerData().lastSelectedCalendar,
            showDialogIfNull = true,
        )
        { info ->
            onCalendarSelected(info, onDoneCallback)
        }
    }

    /**
     * Entry point; each call overwrites the stored activity and callback, and onDone runs only
     * after a calendar response, not on cancel, download or login failures.
     */
    fun sync(baseActivity: BaseActivity, onDone: (() -> Unit)?)
    {
        this.activityRef = WeakReference(baseActivity)
        this.onSyncFinished = onDone

        throttleSync {
                proceedAfterInfo(baseActivity)
        }
    }

    /**
     * The choice is stored in memory and reaches storage with the next save.
     */
    private fun onCalendarSelected(info: SelectedCalendarInfo, onDone: () -> Unit) {
        getManagerData().lastSelectedCalendar = info
        onDone()
    }
}

// Runs the action on this activity's UI thread, passing the activity itself
fun BaseActivity.runOnUiThreadWithThis(action: (BaseActivity) -> Unit) {
    // Activity.runOnUiThread runs the action immediately when already on the UI thread and posts
    // it otherwise.
    runOnUiThread { action(this) }
}
