/*
 * Keeps location geofences around the pickup and dropoff stops of the current driver's in-progress
 * trips, and turns fence entries into local notifications. Event bus messages bring in driver and
 * trip data. onTripsPage filters that data, and syncFences compares the wanted fences with the
 * in-memory list, asking the geofencing provider to create or remove fences. Provider entry
 * callbacks and location checks during a sync both go through maybeNotify, which notifies only
 * when the trip's reservation state says the driver is heading to that kind of stop. saveState
 * persists the fence list, the driver fingerprint and the trip fingerprints, and loadState
 * restores them; setup wires the entry callback, the subscriptions and that restore.
 */
package com.calreren.driverphase2.managers.geofencing

import com.calreren.driverphase2.App
import com.calreren.driverphase2.events.EventBus
import com.calreren.driverphase2.events.NetworkEvents
import com.calreren.driverphase2.models.FcmMessage
import com.calreren.driverphase2.models.Route
import com.calreren.driverphase2.models.TripSummary
import com.calreren.driverphase2.models.redesign.ReservationState
import com.calreren.driverphase2.services.DriverService
import com.calreren.driverphase2.utils.TripUtils
import org.greenrobot.eventbus.Subscribe
import java.util.Date

/**
 * Owns all geofencing state; the geofencing, notification and persistence providers are passed in
 * by the caller.
 */
class GeofencingManager(
    private val geofencingProvider: GeofencingProvider,
    private val notificationProvider: LocalNotificationProvider,
    private val persistenceProvider: GeofencingPersistenceProvider
) {

    companion object {
        /**
         * Returns the manager held by the App instance rather than building a new one.
         */
        fun getInstance(): GeofencingManager
            = App.getInstance().geofencingManager
    }

    // State

    private var fences: MutableList<Fence> =
        mutableListOf() // Where our registered fences stored in memory
    /**
     * Set from a profile result, a login or the driver service; a trip page is processed only when
     * its driver id matches this one.
     */
    private var driverFingerprint: DriverFingerprint? = null // Driver state
    /**
     * maybeNotify reads each trip's reservation state from here; the list is rebuilt from every
     * accepted first page while geofencing is enabled.
     */
    private var tripFingerprints: MutableList<TripFingerprint> =
        mutableListOf() // IMPORTANT: Fingerprints are technically the truth of the last state of the driver's trips which determines if we care
    /**
     * Cleared on every in-progress trips result, before the page is processed.
     */
    var fenceIdToDate: MutableMap<String, Date> =
        mutableMapOf()
    /**
     * Replaced by every accepted first page, even when geofencing is disabled for the driver.
     */
    private var trips: List<TripSummary> = listOf()

    // Setup

    fun setup() {
        // The provider only hands back a fence id; onFenceEntered looks it up in the in-memory
        // list.
        geofencingProvider.registerOnEnter {
            onFenceEntered(it)
        }

        EventBus.register(this)
        // Runs after the subscriptions are set, and wholesale replaces the driver fingerprint, the
        // fences and the trip fingerprints with the persisted ones.
        loadState()
    }

    // EventBus

    @Subscribe
    fun on(message: NetworkEvents.GetDriverProfileSuccess) {
        this.updateDriver(message.content.fingerprint())
    }

    @Subscribe
    fun on(message: NetworkEvents.GetInProgressTripsSuccess) {
        val data = message.content.data
        // A missing page index is treated as page 1, so the result is processed as the first page.
        val pageIndex = message.content?.pageIndex ?: 1
        // We only care about trips for our driver, so let's also make sure we have a way to fetch those.
        if (this.driverFingerprint == null) {
            // Without a driver fingerprint onTripsPage would never run, so the driver from the
            // service is adopted first.
            updateDriver(DriverService.getDriver().fingerprint())
        }

        // flush out our date tracking
        fenceIdToDate.clear()

        this.driverFingerprint?.let {
            // If there is still no driver fingerprint, the page is dropped.
            this.onTripsPage(it, data, pageIndex)
        }
    }

    @Subscribe
    fun on(message: NetworkEvents.LoginSuccess) {
        // Takes the same path as a profile result: a different driver clears all fences.
        updateDriver(message.content.fingerprint())
    }

    /**
     * Only the first page of trips is processed; later pages are ignored, as are trips
     * for a driver other than the current one.
     */
    fun onTripsPage(driver: DriverFingerprint, trips: List<TripSummary>, pageIndex: Int) {
        // Example: a result with pageIndex 2 returns here without touching fences or saved state.
        if (pageIndex > 1) {
            return
        }

        // Skips pages for a driver whose id differs from the stored driver's id.
        if (this.driverFingerprint?.id != driver.id) return

        this.trips = trips

        // Geofencing disabled for this driver: drop all fences
        if (driver.isGeofencingEnabled != true) {
            // A null flag counts as disabled. Returning here keeps the old trip fingerprints and
            // skips saveState.
            clearFences()
            return
        }

        // Update our cache of trips
        this.tripFingerprints =
            trips.map { TripFingerprint(it.reservationState, it.id, it.code) }.toMutableList()

        // Remove any fences we're currently maintaining which doesn't have a corresponding trip
        removeFencesNotIn(trips)

        // Sync each fence for each trip
        this.syncFences(driver, trips)

        // Save our manager state

        saveState()
    }

    // Events

    fun onFenceEntered(id: String) {
        // Ids the manager does not hold are ignored, including fences whose creation has not yet
        // been reported as successful.
        val fence = fences.firstOrNull { it.id == id } ?: return

        // Records the entered fence's id and trip code under its own key, apart from the manager
        // state.
        persistenceProvider.save(
            "lastEnteredFence",
            mapOf("id" to fence.id, "tripCode" to fence.tripCode)
        )
        fence.state = Fence.State.ENTERED
        // ENTERED leads to maybeNotify, which may move the fence on to NOTIFIED.
        handleFenceState(fence)

        saveState()
    }

    // Driver

    fun updateDriver(driver: DriverFingerprint) {
        // When isUnchanged reports no change, nothing happens; otherwise the previous driver's
        // fences are all removed before the new fingerprint is stored.
        if (isUnchanged(driver, driverFingerprint)) return
        clearFences()
        this.driverFingerprint = driver
    }

    // State management

    fun handleFenceState(fence: Fence) {
        // REGISTERED, NOTIFIED, REMOVED and ERROR fall to the else branch and do nothing.
        when (fence.state) {
            Fence.State.REQUESTED -> registerFence(fence)
            Fence.State.ENTERED -> maybeNotify(fence)
            Fence.State.RESOLVED -> unregisterFence(fence)
            else -> return
        }
    }

    /**
     * Notify the driver that they've entered a geofence.
     *
     * NOTICE: This is another termination state for our fence
     */
    fun maybeNotify(fence: Fence) {
        // Reading this flag also clears an ignore mark older than five minutes.
        if (fence.isIgnoredByUser) {
            return
        }

        // A fence whose trip has no fingerprint, for example a trip missing from the last first
        // page, never notifies.
        val fingerprint = tripFingerprints.firstOrNull { it.tripId == fence.tripId } ?: return

        // A pickup fence counts only while the trip is going to pickup, and a dropoff fence only
        // while it is going to dropoff; a null reservation state counts as neither.
        val isPickup = TripUtils.isPickup(fence.route.type) &&
                fingerprint.reservationState?.isGoingToPickup ?: false

        val isDropoff = TripUtils.isDropoff(fence.route.type) &&
                fingerprint.reservationState?.isGoingToDropoff ?: false

        if (!(isPickup || isDropoff)) {
            return
        }

        // Flag as we don't want to remain in this state

        geofencingProvider.removeFence(fence.id)

        // Send user notification

        val type = fence.notificationType() ?: run {
            // A fence that is neither a pickup nor a dropoff is dropped from the list without a
            // notification.
            this.fences.remove(fence)
            return
        }

        if (isAlreadyHandled(this, fence)) return

        // IdTrip is sent as text, and PnType carries the id of the pickup or dropoff local type
        // chosen above.
        val message = FcmMessage(
            mapOf(
                "IdTrip" to fence.tripId.toString(),
                "TripCode" to fence.tripCode,
                "PnType" to type.id,
                "message" to fence.message()
            )
        )

        notificationProvider.createNotification(message)
        // Set only after the notification is created; every early return above leaves the state as
        // it was.
        fence.state = Fence.State.NOTIFIED
    }

    /**
     * Method to determine what fences to update, remove, create, ...
     *
     * This is a slightly destructive "update" where the source of state is the passed driver and
     * trips, but the destination will accurately represent that state.
     */
    fun syncFences(driver: DriverFingerprint, trips: List<TripSummary>) {
        // Both lists are filled for every trip first and applied after the loop, so the in-memory
        // list does not change while it is being filtered.
        val unregister = mutableListOf<Fence>()
        val register = mutableListOf<Fence>()
        // Last known driver location, if any
        val location = App.getInstance().lastLocation?.let { loc -> LatLng(loc.latitude, loc.longitude) }


        trips.forEach { trip ->
            val pickup = TripUtils.pickup(trip.routings)
            val dropoff = TripUtils.dropoff(trip.routings)

            // These are the fences that existed before this sync; any whose stop matches neither
            // the current pickup nor the current dropoff route is queued for removal.
            val routes = this.fences.filter { it.tripId == trip.id }
            routes.forEach {
                if (!it.isSameRoute(pickup) && !it.isSameRoute(dropoff)) {
                    unregister += it
                }
            }

            val hasPickup = routes.any { it.isSameRoute(pickup) }
            val hasDropoff = routes.any { it.isSameRoute(dropoff) }
            // Example: ON_THE_WAY handles both stops; CLOSING drops the pickup fence and skips the
            // dropoff; any other state drops the pickup fence but still handles the dropoff.
            val isNotOnTheWay = trip.reservationState != ReservationState.ON_THE_WAY
            val isClosing = trip.reservationState == ReservationState.CLOSING

            // Pickup is no longer `active` - drop its fence
            if (isNotOnTheWay) {
                routes.firstOrNull { it.isSameRoute(pickup) }?.apply {
                    unregister += this
                }
            }

            if (!isNotOnTheWay) {
                // Register Pickup
                if (pickup != null && !hasPickup) {
                    // A driver with no pickup radius gets 0.0; Fence.from returns null when the
                    // route's coordinates do not parse as numbers, and then nothing is queued.
                    Fence.from(trip, pickup, driver.pickupRadius ?: 0.0)
                        ?.apply {
                            register += this
                        }
                } else if (pickup != null) {
                    // An existing pickup fence is not recreated; the last known location is tested
                    // against it instead, which can notify without any provider entry event.
                    routes.firstOrNull { f -> f.isSameRoute(pickup) }?.apply {
                        checkEntry(this, location)
                    }
                }
            }

            // Dropoff is `active` - Notify check
            if (!isClosing) {
                // Register Dropoff
                if (dropoff != null && !hasDropoff) {
                    Fence.from(trip, dropoff, driver.dropoffRadius ?: 0.0)?.apply {
                        register += this
                    }
                } else if (dropoff != null) {
                    // The same location check is made for an existing dropoff fence.
                    routes.firstOrNull { f -> f.isSameRoute(dropoff) }?.apply {
                        checkEntry(this, location)
                    }
                }
            }
        }

        // Iterate over our local lists and ensure what needs to be updated is updated.

        // Unregisters
        unregister.forEach {
            // Each dropped fence is removed from the provider, from shown notifications and from
            // the list, so all three stay in step.
            geofencingProvider.removeFence(it.id)
            notificationProvider.removeNotification(it.id)
            fences.remove(it)
        }

        // check for entries with our current location
        location?.let { loc ->
            register.forEach {
                // New fences are checked against the current location before they are created, so
                // a driver already within the radius is notified during this sync.
                if (isInside(
                        loc,
                        it.latLng,
                        it.radius
                    )
                ) {
                    this.maybeNotify(
                        it
                    )
                }
            }
        }

        // A fence joins the in-memory list only when the provider reports success; after a
        // failure, the next sync finds no matching fence and queues it again.
        register.forEach {
            // I want to make sure that a fence is well, registered.
            geofencingProvider.createFence(it.id, it.latLng, it.radius) { isSuccess ->
                if (isSuccess) {
                    fences.add(it)
                }
            }
        }


    }

    fun checkEntry(fence: Fence, location: LatLng?) {
        // Does nothing when there is no location.
        if (location != null && isInside(location, fence)) {
            maybeNotify(fence)
        }
    }

    /**
     * Flag a fence that we no longer need this to be registered.
     */
    fun unregisterFence(fence: Fence) {
        // The fence stays in the list, marked REMOVED; only removeFencesNotIn, syncFences,
        // maybeNotify and clearFences take fences out of the list.
        geofencingProvider.removeFence(fence.id)
        notificationProvider.removeNotification(fence.id)
        fence.state = Fence.State.REMOVED
    }

    /**
     * Remove all fences which have been registered
     */
    fun clearFences() {
        // Clears the provider and the list, but leaves notifications that are already shown.
        geofencingProvider.removeAllFences()
        fences.clear()
    }

    /**
     * Remove fences which do not have an existing trip
     */
    fun removeFencesNotIn(trips: List<TripSummary>) {
        val ids = trips.map { it.id }.toSet()
        // filter makes a copy, so removing from fences inside forEach does not disturb the
        // iteration.
        fences.filter { !ids.contains(it.tripId) }.forEach {
            geofencingProvider.removeFence(it.id)
            notificationProvider.removeNotification(it.id)
            fences.remove(it)
        }
    }

    fun registerFence(fence: Fence) {
        // If creation fails, the fence keeps its previous state.
        geofencingProvider.createFence(fence.id, fence.latLng, fence.radius) { isSuccess ->
            if (isSuccess) {
                fence.state = Fence.State.REGISTERED
            }
        }
    }

    fun markRouteAsIgnored(tripId: Long, tripCode: String, routeIsPickup: Boolean) {
        // Example: routeIsPickup false selects every fence of that trip whose route type is not a
        // pickup.
        this.fences.filter {
            it.tripId == tripId && it.tripCode == tripCode && TripUtils.isPickup(it.route.type) == routeIsPickup
        }.forEach {
            // Not saved here; the mark is persisted by the next saveState, and isIgnoredByUser
            // lets it lapse after five minutes.
            it.isIgnoredAt = Date()
        }
    }

    // utility

    /// File Reads/Writes

    fun saveState() {
        val driver = this.driverFingerprint?.toMap()
        val fences = this.fences.map { it.toMap() }
        val tripFingerprints = this.tripFingerprints.map { it.toMap() }

        // Keys are written only when they have data; loadState reads a missing key as no driver or
        // an empty list.
        val map = mutableMapOf<String, Any>()

        if (driver != null) {
            map["driver"] = driver
        }

        if (fences.isNotEmpty()) {
            map["fences"] = fences
        }

        if (tripFingerprints.isNotEmpty()) {
            map["trips"] = tripFingerprints
        }

        persistenceProvider.save("geofencing_manager_key", map)
    }

    fun loadState() {
        // Reads back the same key that saveState writes.
        val map = persistenceProvider.load("geofencing_manager_key") as Map<String, Any?>
        val driver = map["driver"] as? Map<String, Any?>
        val fences = map["fences"] as? List<*> ?: listOf<Any?>()
        val tripPrints = map["trips"] as? List<*> ?: listOf<Any?>()

        this.driverFingerprint = driver?.let { DriverFingerprint.fromMap(it) }
        // Fence entries that fail to parse are skipped by mapNotNull, while every trip entry below
        // becomes a fingerprint.
        this.fences = fences.mapNotNull { Fence.fromMap(it as Map<String, Any?>) }.toMutableList()
        this.tripFingerprints =
            tripPrints.map { TripFingerprint.fromMap(it as Map<String, Any?>) }.toMutableList()
    }

    // Geofence

    class Fence(
        val id: String,
        val tripId: Long,
        val tripCode: String,
        val route: RouteFingerprint,
        var state: State,
        val latLng: LatLng,
        val radius: Double,
        var isIgnoredAt: Date? = null
    ) {

        val isDropoffStop get() = TripUtils.isDropoff(route.type)
        val isPickupStop get() = TripUtils.isPickup(route.type)

        val isIgnoredByUser: Boolean
            get() = run {
                // Example: a mark set at time t gives a timeout of t plus 300000 ms, so this
                // returns true until then. With no mark the sum is 300000 ms after the epoch,
                // always in the past, so it returns false.
                val timeout = (isIgnoredAt?.time ?: 0) + (60 * 5 * 1000) // 5 minutes
                if (timeout < Date().time) {
                    isIgnoredAt = null
                }
                return@run isIgnoredAt != null
            }

        /**
         * Coordinates are compared as text, so the same point written with different digits, such
         * as 40.1 and 40.10, counts as a different route; a null route never matches.
         */
        fun isSameRoute(other: Route?): Boolean {
            return other != null &&
                    this.route.latitude == other.latitude &&
                    this.route.longitude == other.longitude &&
                    this.route.type == other.type
        }

        fun message(): String {
            // Pickup is checked before dropoff; any other stop type gets the generic text.
            return if (isPickupStop) {
                "You are approaching the pickup location. Would you like to update your status to 'On Location'?"
            } else if (isDropoffStop) {
                "You are approaching the drop-off location. Would you like to update your status to 'Done'?"
            } else {
                "You are approaching a stop"
            }
        }

        /**
         * A null result makes maybeNotify drop the fence instead of notifying.
         */
        fun notificationType(): FcmMessage.Type? {
            return if (isPickupStop) {
                FcmMessage.Type.LOCAL_GEOFENCING_PICKUP
            } else if (isDropoffStop) {
                FcmMessage.Type.LOCAL_GEOFENCING_DROPOFF
            } else {
                null
            }
        }

        /**
         * The state is stored as its number, which fromMap turns back into a State with
         * State.fromValue.
         */
        fun toMap(): Map<String, Any> {
            val map = mapOf(
                "id" to this.id,
                "tripId" to this.tripId,
                "tripCode" to this.tripCode,
                "route" to mapOf(
                    "type" to this.route.type,
                    "latitude" to this.route.latitude,
                    "longitude" to this.route.longitude
                ),
                "state" to this.state.value,
                "lat" to this.latLng.latitude,
                "lng" to this.latLng.longitude,
                "radius" to this.radius
            )

            // Stored in whole seconds, so a round trip through fromMap loses the milliseconds.
            val userIgnoredMap =
                this.isIgnoredAt?.let { mapOf("isIgnoredByUserAt" to (it.time / 1000)) }
                    ?: mapOf()

            return map + userIgnoredMap
        }

        companion object {
            /**
             * Example: trip 42 whose route type is null gets the id "42-NA".
             */
            fun from(trip: TripSummary, route: Route, radius: Double): Fence? {
                val latitude = route.latitude?.toDoubleOrNull() ?: return null
                val longitude = route.longitude?.toDoubleOrNull() ?: return null

                return Fence(
                    trip.id.toString() + "-" + (route.type ?: "NA"),
                    trip.id,
                    trip.code,
                    RouteFingerprint(route.type, route.latitude, route.longitude),
                    State.REQUESTED,
                    LatLng(latitude, longitude),
                    radius
                )
            }

            /**
             * A required key that is missing or has the wrong type yields null, and loadState then
             * drops the entry.
             */
            fun fromMap(map: Map<String, Any?>): Fence? {
                val fenceId = map["id"] as? String ?: return null
                val tripId = map["tripId"] as? Long ?: return null
                val tripCode = map["tripCode"] as? String ?: return null

                val route = map["route"] as? Map<String, Any?> ?: return null

                val routeFingerprint = RouteFingerprint(
                    route["type"] as? String,
                    route["latitude"] as? String,
                    route["longitude"] as? String
                )

                val state = State.fromValue((map["state"] as? Number)?.toInt() ?: return null)
                val lat = (map["lat"] as? Number)?.toDouble() ?: return null
                val lng = (map["lng"] as? Number)?.toDouble() ?: return null
                val radius = (map["radius"] as? Number)?.toDouble() ?: return null
                val ignoredAtLong = (map["isIgnoredByUserAt"] as? Number)?.toLong()

                // A value of zero or less means there is no ignore mark.
                val user = if (ignoredAtLong != null && ignoredAtLong > 0) Date(ignoredAtLong * 1000) else null

                return Fence(fenceId, tripId, tripCode, routeFingerprint, state, LatLng(lat, lng), radius, user)
            }
        }

        /**
         * These numbers are the persisted form of each state, so fromMap depends on them.
         */
        enum class State(val value: Int) {
            REQUESTED(0), REGISTERED(1), ENTERED(2), NOTIFIED(3), RESOLVED(4), REMOVED(5), ERROR(6);

            /**
             * Moves one stage forward from REQUESTED to REMOVED; both REMOVED and ERROR lead to
             * ERROR.
             */
            fun next(): State {
                return when (this) {
                    REQUESTED -> REGISTERED
                    REGISTERED -> ENTERED
                    ENTERED -> NOTIFIED
                    NOTIFIED -> RESOLVED
                    RESOLVED -> REMOVED
                    REMOVED -> ERROR
                    ERROR -> ERROR
                }
            }

            companion object {
                fun fromValue(value: Int): State {
                    // Any number with no matching state, such as 9, maps to ERROR.
                    return State.values().firstOrNull { it.value == value } ?: ERROR
                }
            }
        }
    }

    data class LatLng(val latitude: Double, val longitude: Double)

    /**
     * Keeps the route's coordinates as the original strings, which isSameRoute compares.
     */
    data class RouteFingerprint(
        val type: String?,
        val latitude: String?,
        val longitude: String?
    )

    // Entities

    data class DriverFingerprint(
        val id: Long?,
        val isGeofencingEnabled: Boolean?,
        val pickupRadius: Double?,
        val dropoffRadius: Double?
    ) {

        companion object {
            /**
             * The radii are read only when they are stored as Double values; other types become
             * null.
             */
            fun fromMap(params: Map<String, Any?>): DriverFingerprint {
                return DriverFingerprint(
                    params["id"] as Long,
                    params["isGeofencingEnabled"] as? Boolean,
                    params["pickupRadius"] as? Double,
                    params["dropoffRadius"] as? Double
                )
            }
        }

        /**
         * Null fields are left out, which the as? reads in fromMap turn back into nulls.
         */
        fun toMap(): Map<String, Any> {
            val map = mutableMapOf<String, Any>()

            this.id?.let { map["id"] = it }
            this.isGeofencingEnabled?.let { map["isGeofencingEnabled"] = it }
            this.pickupRadius?.let { map["pickupRadius"] = it }
            this.dropoffRadius?.let { map["dropoffRadius"] = it }

            return map
        }
    }

    interface TripStateFingerprintable {
        val tripId: Long?
        val tripCode: String?
        val reservationState: ReservationState?
    }

    data class TripFingerprint(
        override val reservationState: ReservationState?,
        override val tripId: Long?,
        override val tripCode: String?
    ) : TripStateFingerprintable {

        companion object {
            /**
             * The reservation state is rebuilt from the stringValue that toMap writes.
             */
            fun fromMap(params: Map<String, Any?>): TripFingerprint {
                return TripFingerprint(
                    ReservationState.from(params["reservationState"] as? String ?: ""),
                    params["tripId"] as? Long,
                    params["tripCode"] as? String
                )
            }
        }

        fun toMap(): Map<String, Any> {
            val map = mutableMapOf<String, Any>()

            this.tripId?.apply { map["tripId"] = this }
            this.tripCode?.apply { map["tripCode"] = this }
            this.reservationState?.apply { map["reservationState"] = this.stringValue }

            return map
        }

    }

}
