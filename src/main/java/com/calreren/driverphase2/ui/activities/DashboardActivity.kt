/*
 * Shows the driver's trips in three tabs (pending, upcoming, in progress). Each tab is backed by a
 * mode controller that is also the list adapter and supplies the paged request for that tab. A tab
 * change calls setMode, which swaps the controller and reloads. reloadTrips clears the shared
 * PagedList, then asks for the first page and the three tab counts. EventBus handlers take the
 * network results, drop any for a tab no longer shown, and pass the data to onTripsLoaded.
 * In-progress results also feed the location service and trigger flight-status, notes and
 * wait-time requests.
 */
package com.calreren.driverphase2.ui.activities

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.tabs.TabLayout
import com.calreren.driverphase2.R
import com.calreren.driverphase2.adapters.redesign.dashboard.DashboardModeController
import com.calreren.driverphase2.adapters.redesign.dashboard.InProgressTripsAdapter
import com.calreren.driverphase2.adapters.redesign.dashboard.PendingTripsAdapter
import com.calreren.driverphase2.adapters.redesign.dashboard.UpcomingTripsAdapter
import com.calreren.driverphase2.coordinators.SelectCarByIdCoordinator
import com.calreren.driverphase2.coordinators.UpdateStatusCoordinator
import com.calreren.driverphase2.coordinators.utils.LifecycleAwareWeakReference
import com.calreren.driverphase2.coordinators.viewbridges.dashboard.DutyController
import com.calreren.driverphase2.events.NetworkEvents
import com.calreren.driverphase2.location.LocationPermissionHelper
import com.calreren.driverphase2.location.LocationService
import com.calreren.driverphase2.managers.LocationManager
import com.calreren.driverphase2.managers.WaitTimeManager
import com.calreren.driverphase2.models.FcmMessage
import com.calreren.driverphase2.models.FlightDetails
import com.calreren.driverphase2.models.FlightInfo
import com.calreren.driverphase2.models.FlightStatus
import com.calreren.driverphase2.models.SortOrder
import com.calreren.driverphase2.models.TripDetails
import com.calreren.driverphase2.models.TripSummary
import com.calreren.driverphase2.models.redesign.ReservationState
import com.calreren.driverphase2.network.AcceptTrip
import com.calreren.driverphase2.network.GetDriverProfile
import com.calreren.driverphase2.network.GetFlightStatus
import com.calreren.driverphase2.network.GetNotes
import com.calreren.driverphase2.network.RejectTrip
import com.calreren.driverphase2.network.StartTrip
import com.calreren.driverphase2.network.addons.AddonsManager
import com.calreren.driverphase2.network.trips.GetCompletedTrips
import com.calreren.driverphase2.network.trips.GetInProgressTripsCount
import com.calreren.driverphase2.network.trips.GetInProgressTripsWithCallback
import com.calreren.driverphase2.network.trips.GetPendingTripsCount
import com.calreren.driverphase2.network.trips.GetUpcomingTripsCount
import com.calreren.driverphase2.network.trips.PagedGetRequest
import com.calreren.driverphase2.network.waittime.GetWaitTime
import com.calreren.driverphase2.notification.NotificationHelper
import com.calreren.driverphase2.services.DriverService
import com.calreren.driverphase2.ui.views.BottomMenuView
import com.calreren.driverphase2.ui.views.DashboardHeaderView
import com.calreren.driverphase2.ui.views.common.CollapsibleHeaderView
import com.calreren.driverphase2.ui.views.common.tab.NavigationTabStripView
import com.calreren.driverphase2.ui.views.trip.BaseTripCardView
import com.calreren.driverphase2.ui.views.trip.CompletedTripCardView
import com.calreren.driverphase2.utils.AnimationTransitionInfo
import com.calreren.driverphase2.utils.CustomDialogUtils
import com.calreren.driverphase2.utils.DateUtils
import com.calreren.driverphase2.utils.PagedList
import com.calreren.driverphase2.utils.TripUtils

import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

class DashboardActivity : BaseMenuActivity() {

    override fun getLayoutId(): Int
        = R.layout.activity_dashboard

    private lateinit var noTripsHolder: RelativeLayout
    private lateinit var noTripMessageTextView: TextView
    private lateinit var pendingTripsCnt: TextView
    private lateinit var upcomingTripsCnt: TextView
    private lateinit var inProgressTripsCnt: TextView
    private lateinit var bottomMenuView: BottomMenuView
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var headerView: DashboardHeaderView
    private lateinit var collapsibleHeaderView: CollapsibleHeaderView
    private lateinit var navigationTabStripView: NavigationTabStripView
    private lateinit var openProfileHitbox: RelativeLayout
    /**
     * One list shared by every mode. It is cleared on each reload and handed to the active
     * controller in onTripsLoaded. Its page callback goes through fetchPage, which uses the
     * current controller's request, so later pages always come from the tab on screen.
     */
    private lateinit var trips: PagedList<TripDetails>
    private lateinit var dutyController: DutyController
    /**
     * Built in onCreate and reused by startStateChangeFor each time a status change starts for a
     * trip.
     */
    lateinit var updateStatusViewBridge: UpdateStatusCoordinator.ViewBridge
        private set
    lateinit var selectCarByIdViewBridge: SelectCarByIdCoordinator.ViewBridge
        private set
    private lateinit var locationPermissionHelper: LocationPermissionHelper
    /**
     * Makes sure the profile is requested at most once, whether permissions were already held in
     * onCreate or were granted later through the helper callback.
     */
    private var driverProfileFetched = false

    /**
     * Holds the initial controller only until onCreate calls setMode. Every controller that
     * setMode assigns is also cast to RecyclerView.Adapter, so each mode class must extend it.
     */
    private var currentModeController: DashboardModeController<*> = DefaultModeController()

    private fun findViews() {
        recyclerView = findViewById(R.id.recycler_view)
        bottomMenuView = findViewById(R.id.bottom_menu_view)
        noTripsHolder = findViewById(R.id.no_trip_holder)
        noTripMessageTextView = findViewById(R.id.no_trip_message)
        headerView = findViewById(R.id.dashboard_header_view)
        collapsibleHeaderView = findViewById(R.id.collapsible_header)
        openProfileHitbox = findViewById(R.id.open_profile_hitbox)
        swipeRefreshLayout = findViewById(R.id.swipe_refresh)
        navigationTabStripView = headerView.navigationTabStripView
        // Badge views are found by the enum position, so the tab strip order must match
        // DashboardMode positions 0, 1 and 2.
        pendingTripsCnt = navigationTabStripView.getBadgeCntView(DashboardMode.PENDING.position)
        upcomingTripsCnt = navigationTabStripView.getBadgeCntView(DashboardMode.UPCOMING.position)
        inProgressTripsCnt = navigationTabStripView.getBadgeCntView(DashboardMode.IN_PROGRESS.position)
    }

    /**
     * Pages are indexed from 1: reloadTrips asks for page 1, and the in-progress handler treats
     * pageIndex 1 as the first page. Results arrive later as EventBus events, not as a return
     * value.
     */
    private fun fetchPage(startFrom: Int, size: Int) {
        currentModeController.pagedRequest.setPageInfo(startFrom, size).execute()
    }

    /**
     * While a wait timer runs, this prefers the trip whose id matches the timer's trip and falls
     * back to the first trip whatever its state. With no timer, it returns the first trip only if
     * that trip is ON_LOCATION or DRIVING_PASSENGER. For example, [A in another state, B
     * ON_LOCATION] gives null, because only the first trip is checked.
     */
    private fun pickActiveTrip(trips: List<TripDetails>): TripDetails? {
        if (WaitTimeManager.getInstance().isWaiting) {
            val waitTimeTrip = WaitTimeManager.getInstance().tripId
            return trips.firstOrNull { it.id == waitTimeTrip } ?: trips.firstOrNull()
        }
        val firstTrip = trips.firstOrNull()
        if (firstTrip != null) {
            if (firstTrip.reservationState in listOf(ReservationState.ON_LOCATION, ReservationState.DRIVING_PASSENGER)) {
                return firstTrip
            }
        }

        return null
    }

    private fun isInProgressMode() = currentModeController is InProgressTripsAdapter

    private fun isPendingMode() = currentModeController is PendingTripsAdapter

    /**
     * Both names are trimmed and a null becomes empty before a case-insensitive compare. So "
     * Delta" matches "DELTA", and two missing airline names also match.
     */
    private fun airlineMatches(flightInfo: FlightInfo, flightStatus: FlightStatus): Boolean {
        return flightInfo.airlineName?.trim().orEmpty()
                .equals(flightStatus.airlineName?.trim().orEmpty(), true)
    }

    private fun flightMatches(flightInfo: FlightInfo, flightStatus: FlightStatus): Boolean {
        return flightNumberMatches(flightInfo, flightStatus) &&
                airlineMatches(flightInfo, flightStatus)
    }

    /**
     * Flight numbers are compared as integers, so "0123" matches "123". A missing or non-numeric
     * local number never matches. A non-numeric status number becomes null, which never equals an
     * Int.
     */
    private fun flightNumberMatches(flightInfo: FlightInfo, flightStatus: FlightStatus): Boolean {
        val number = flightInfo.number?.toIntOrNull() ?: return false
        return number == flightStatus.flightNumber?.toIntOrNull()
    }

    private fun isUpcomingMode() = currentModeController is UpcomingTripsAdapter

    /**
     * Each status is matched against every routing of every loaded trip by airline and flight
     * number, not by trip id. A match replaces the routing's flightInfo with FlightDetails built
     * from the old info, the status and whether the route is a pickup. The list is redrawn once,
     * and only if something matched.
     */
    private fun applyFlightStatuses(data: List<FlightStatus>) {
        val controller = currentModeController
        if (controller !is InProgressTripsAdapter && controller !is UpcomingTripsAdapter) return
        if (data.isEmpty() or trips.isEmpty()) return

        var found = false

        for (item in trips.data) {
            for (route in item.routings) {
                for (flightStatus in data) {
                    if (flightMatches(route.flightInfo, flightStatus)) {
                        route.flightInfo = FlightDetails(route.flightInfo, flightStatus, TripUtils.isPickup(route))
                        found = true
                    }
                }
            }
        }

        if (found) recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Called by the three trip-list event handlers. It merges the received page into the shared
     * list and gives the list to the controller. It then shows either the list or the empty-state
     * holder: a size of 0 hides the list and shows the holder with the mode's message.
     */
    fun onTripsLoaded(data: PagedGetRequest.PagedData<TripDetails>) {
        hideProgress()
        swipeRefreshLayout.isRefreshing = false

        trips.loadFrom(data)
        currentModeController.trips = trips
        noTripMessageTextView.text = currentModeController.noDataMessage
        recyclerView.visibility = if (trips.size == 0) View.GONE else View.VISIBLE
        noTripsHolder.visibility = if (trips.size > 0) View.GONE else View.VISIBLE

        // The location update period is re-evaluated after every load, but only once all location
        // permissions are held.
        if (locationPermissionHelper.hasAllPermissions()) {
            LocationManager.getInstance().evaluateUpdatePeriod(this)
        }

        recyclerView.adapter?.notifyDataSetChanged()
    }

    private fun selectMode(mode: DashboardMode) {
        setMode(mode, false)
    }

    /**
     * Selecting the mode already active returns before any change, so the list is not reloaded.
     * isInit skips the reload during onCreate, because onResume calls reloadTrips right after.
     */
    private fun setMode(mode: DashboardMode, isInit: Boolean) {
        when (mode) {
            DashboardMode.IN_PROGRESS -> {
                if (isInProgressMode()) return
                currentModeController = InProgressTripsAdapter(this)
            }
            DashboardMode.PENDING -> {
                if (isPendingMode()) return
                currentModeController = PendingTripsAdapter(this)
            }
            DashboardMode.UPCOMING -> {
                if (isUpcomingMode()) return
                currentModeController = UpcomingTripsAdapter(this)
            }
        }

        recyclerView.adapter = currentModeController as RecyclerView.Adapter<*>
        if (isInit) return

        reloadTrips()
    }

    private fun fetchTripCounts() {
        GetPendingTripsCount().execute()
        GetInProgressTripsCount().execute()
        GetUpcomingTripsCount().execute()
    }

    /**
     * When the in-progress tab is already active, selecting it again would not fire a mode change,
     * so the list is reloaded directly. Otherwise, selecting the tab triggers the tab listener,
     * which switches mode and reloads.
     */
    private fun selectInProgressTab() {
        if (isInProgressMode()) {
            reloadTrips()
        } else {
            navigationTabStripView.selectByIndex(DashboardMode.IN_PROGRESS.position)
        }
    }

    private fun setupTabs() {
        val menu = findViewById<NavigationTabStripView>(R.id.top_menu)
        // Unknown tab positions are only logged. Unselect and reselect are ignored, so tapping the
        // current tab again does not reload.
        menu?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) return

                val item = DashboardMode.fromPosition(tab.position)

                if (item == null) {
                    Timber.e("DashBoardNavItem is null for position: %s.", tab.position)
                } else {
                    selectMode(item)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun setupCollapsibleHeader(header: CollapsibleHeaderView, recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Collapse or expand the header as the list scrolls
                header.onScroll(recyclerView, dy)
            }
        })
    }

    /**
     * The switch is set from the stored duty flag before the controller attaches to it.
     */
    private fun setupDutyController() {
        headerView.setOnDuty(DriverService.getOnDuty())
        dutyController = DutyController(this, headerView.dutySwitchButton)
    }

    /**
     * The empty message is set first, and the list is cleared and redrawn at once, so stale rows
     * from the previous tab vanish while the first page and the badge counts load.
     */
    fun reloadTrips() {
        noTripMessageTextView.text = currentModeController.noDataMessage

        trips.resetData()

        showProgress()
        fetchPage(1, trips.pageSize)
        collapsibleHeaderView.resetSize(true)
        fetchTripCounts()
        recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * When the stored state says on duty but no car is set, or the car id is 0, the go-on-duty
     * flow runs again.
     */
    private fun ensureOnDuty() {
        if (DriverService.getOnDuty()) {
            val car = DriverService.getCar()
            if (car == null || car.id == 0L) {
                dutyController.goOnDuty()
            }
        }
    }

    /**
     * With no item animator, per-row notifyItemChanged updates and full refreshes redraw without
     * change animations.
     */
    private fun disableItemAnimator(recyclerView: RecyclerView) {
        recyclerView.itemAnimator = null
    }

    /**
     * The activity's setup runs in order here: views are found first, the paged list wraps
     * fetchPage, the bridges are built, and the in-progress mode is set without loading. A push
     * message passed in the intent under "fcmMessage" is handled straight away. The location
     * helper is created last, before onResume uses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViews()
        trips = PagedList { startFrom, size -> fetchPage(startFrom, size) }
        noTripsHolder.visibility = View.GONE

        recyclerView.layoutManager = LinearLayoutManager(this)
        swipeRefreshLayout.setOnRefreshListener { refresh() }
        openProfileHitbox.setOnClickListener { openActivity(ProfileActivity::class.java, AnimationTransitionInfo.next(), null) }
        disableItemAnimator(recyclerView)
        setupTabs()
        setupDutyController()
        updateStatusViewBridge = DashboardUpdateStatusBridge(this)
        selectCarByIdViewBridge = SelectCarByIdCoordinator.ViewBridge(this, this)
        setMode(DashboardMode.IN_PROGRESS, true)
        setupCollapsibleHeader(collapsibleHeaderView, recyclerView)

        if (intent.hasExtra("fcmMessage")) {
            val fcmMessage = intent.getSerializableExtra("fcmMessage")
            NotificationHelper.NotificationHandler.handlePushNotification(fcmMessage as FcmMessage, this)
        }

        AddonsManager.getInstance().setup()

        // Once all permissions are granted, the profile is fetched once and the location period is
        // re-evaluated. A fine-location grant alone starts the go-on-duty flow.
        locationPermissionHelper = LocationPermissionHelper(this, onHasAllPermissions = {
            if (!driverProfileFetched) {
                driverProfileFetched = true
                GetDriverProfile().execute()
            }
            LocationManager.getInstance().evaluateUpdatePeriod(this)
        }, onFineLocationGranted = {
            dutyController.goOnDuty()
        })

        if (locationPermissionHelper.hasAllPermissions()) {
            driverProfileFetched = true
            GetDriverProfile().execute()
        }
    }

    /**
     * The same result goes to both the location helper and the duty controller, each of which gets
     * the request code with the grant results.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        locationPermissionHelper.onRequestPermissionsResult(requestCode, grantResults)
        dutyController.onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Every return to the screen reloads the current tab and its counts and re-syncs the duty
     * switch. Background location is handled only while the driver is on duty.
     */
    override fun onResume() {
        super.onResume()
        bottomMenuView.selectItem(0)
        dutyController.refreshDutyStateSwitch()
        reloadTrips()
        ensureOnDuty()
        locationPermissionHelper.handlePermissionsOnResume()
        if (DriverService.getOnDuty()) {
            locationPermissionHelper.handleBackgroundPermission()
        }
    }

    /**
     * The controller is disposed only when the activity is finishing, not when it is merely
     * stopped.
     */
    override fun onStop() {
        super.onStop()
        if (isFinishing) {
            currentModeController.dispose()
        }
    }

    /**
     * Starting or stopping the wait timer redraws every card.
     */
    override fun onWaitTimeStarted() {
        super.onWaitTimeStarted()
        recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onWaitTimeStopped() {
        super.onWaitTimeStopped()
        recyclerView.adapter?.notifyDataSetChanged()
    }

    fun refresh() {
        reloadTrips()
    }

    /**
     * Keeps only a lifecycle-aware weak reference to the dashboard, so callbacks that come after
     * the activity is gone do nothing.
     */
    class DashboardUpdateStatusBridge(dashboard: DashboardActivity)
        : UpdateStatusCoordinator.ViewBridge(dashboard, dashboard, dashboard, dashboard, dashboard) {

        private val dashboardRef = LifecycleAwareWeakReference(dashboard)

        override val onSuccessCallback get() = {
            dashboardRef.get()?.refresh()
            Unit
        }

        /**
         * If the activity is gone, the update is cancelled. Otherwise a cancel-action dialog with
         * JOB_ACTION_TIMEOUT lets the driver continue or cancel.
         */
        override fun showCancelableUpdatingTransitionIn(statusDescription: String, changeIn: Float, onContinue: Runnable, onCancel: Runnable) {
            if (dashboardRef.get() == null) onCancel.run()
            dashboardRef.get()?.let {
                CustomDialogUtils.showCancelActionDialog(it
                        , dashboardRef.get()!!.resources.getString(R.string.will_change_status_in, statusDescription)
                        , "UPDATING STATUS", onContinue, onCancel, JOB_ACTION_TIMEOUT)
            }
        }
    }

    fun rejectTrip(id: Long, code: String?) {
        showProgress()
        RejectTrip(id, code).execute()
    }


    /**
     * Looks up the trip by equality in the loaded list and redraws just that row. A null trip, or
     * one not in the list, redraws everything.
     */
    fun reload(trip: TripSummary?) {
        if (trip == null) {
            recyclerView.adapter?.notifyDataSetChanged()
            return
        }

        val position = trips.data.indexOf(trip)

        if (position != -1) {
            recyclerView.adapter?.notifyItemChanged(position)
        } else {
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Uses its own in-progress request (page 1, size 5, ascending) rather than the loaded list. So
     * the trip must be among those first five results, or a "Could not find the trip" toast is
     * shown. The coordinator is started on the UI thread.
     */
    fun startStateChangeFor(tripId: Long, tripCode: String) {
        GetInProgressTripsWithCallback(DateUtils.inProgressCutoffDate(),
                DateUtils.farFuture(), SortOrder.ASCENDING).apply {
            setOnSuccessCallback {
                it
                        .firstOrNull { tripDetails -> tripDetails.id == tripId }
                        ?.let {
                            runOnUiThread {
                                updateStatusViewBridge.with(it).startCoordinator()
                            }
                        } ?: showToastMessage("Could not find the trip")
            }
            setOnFailureCallback { _, _, message ->
                showToastMessage(message)
            }
            setPageInfo(1, 5).execute()
        }
    }

    /**
     * Does nothing while a car-selection coordinator is running or when the requested vehicle is
     * already the current car. The list is redrawn when the coordinator's callback fires.
     */
    fun changeVehicle(vehicleId: Int, trip: TripSummary) {
        if (selectCarByIdViewBridge.isCoordinatorRunning) return
        if (DriverService.getCar()?.id == vehicleId.toLong()) return // Same vehicle, nothing to change

        selectCarByIdViewBridge
                .with(vehicleId.toLong(), trip.id, trip.code) { _ ->
                    recyclerView.adapter?.notifyDataSetChanged()
                }
                .startCoordinator()
    }

    fun startTrip(trip: TripSummary) {
        showProgress()
        StartTrip(trip.id, trip.code).execute()
    }

    fun acceptTrip(id: Long, code: String?) {
        showProgress()
        AcceptTrip(id, code).execute()
    }

    /**
     * Accept and reject successes reload the current tab, so the handled trip leaves the list and
     * the counts refresh.
     */
    @Subscribe
    fun on(result: NetworkEvents.AcceptTripSuccess) {
        showToastMessage(getString(R.string.job_accepted))
        reloadTrips()
    }

    @Subscribe
    fun on(result: NetworkEvents.RejectTripSuccess) {
        showToastMessage(getString(R.string.job_rejected))
        reloadTrips()
    }

    /**
     * A started trip moves the driver to the in-progress tab, which reloads it.
     */
    @Subscribe
    fun on(result: NetworkEvents.StartTripSuccess) {
        showToastMessage(R.string.job_started)
        selectInProgressTab()
    }

    /**
     * Failures reload the tab first, so the list shows the server state again, and then show the
     * error text.
     */
    @Subscribe
    fun on(result: NetworkEvents.AcceptTripFailure) {
        refresh()
        showToastMessage(result.content)
    }

    @Subscribe
    fun on(result: NetworkEvents.RejectTripFailure) {
        refresh()
        showToastMessage(result.content)
    }

    @Subscribe
    fun on(result: NetworkEvents.StartTripFailure) {
        refresh()
        showToastMessage(R.string.please_try_again)
    }

    /**
     * Responses that come after the driver has left the in-progress tab are ignored. Only page 1
     * updates the active-trip flag and the trip given to the location service, so later pages do
     * not override them. Re-selecting the tab causes no reload, because the mode is unchanged.
     */
    @Subscribe
    fun on(response: NetworkEvents.GetInProgressTripsSuccess) {
        if (!isInProgressMode()) return
        // The first in-progress trip goes with each location fix and sets the in-trip interval.
        if (response.content.pageIndex == 1) {
            DriverService.setDriverHasActiveTrip(response.content.data.isNotEmpty())
            LocationService.getInstance().onInProgress(response.content.data.firstOrNull())
        }
        onTripsLoaded(response.content)
        navigationTabStripView.selectByIndex(DashboardMode.IN_PROGRESS.position)

        // An empty list stops here, so no follow-up requests or duty prompt occur.
        val firstTrip = response.content.data.firstOrNull() ?: return


        // After the trips are loaded, make all the pending calls to the endpoints for remaining info
        response.content.data.forEach {
            // A flight status is requested for every loaded trip, and notes only for trips that
            // lack them. The answers come back through the GetFlightStatusSuccess and
            // GetNotesSuccess handlers.
            GetFlightStatus(it.id, it.code).execute()

            if (it.isMissingNotes) {
                GetNotes(it.id, it.code).execute()
            }
        }

        // An active trip while off duty brings up a non-cancelable dialog naming the first trip's
        // confirmation number. Its OK button starts the go-on-duty flow.
        if (!DriverService.getOnDuty()) {
            CustomDialogUtils
                    .builder(this)
                    .content(getString(R.string.active_on_duty, firstTrip.confNumber))
                    .onPositive(R.string.ok) { dutyController.goOnDuty() }
                    .cancelable(false).show()
        }
        val trip = pickActiveTrip(response.content.data)

        trip?.let {
            GetWaitTime(it.id, it.code).execute()
        }

    }

    @Subscribe
    fun on(response: NetworkEvents.GetWaitTimeSuccess) {
        val waitTimeInfo = response.content
        WaitTimeManager.getInstance().updateWaitTime(waitTimeInfo.tripId, waitTimeInfo.tripCode,
                waitTimeInfo.dateTimeStart, waitTimeInfo.elapsed, waitTimeInfo.openWaitTime)
    }

    /**
     * Upcoming trips also request flight statuses, and applyFlightStatuses accepts upcoming mode
     * as well as in-progress mode.
     */
    @Subscribe
    fun on(response: NetworkEvents.GetUpcomingTripsSuccess) {
        if (!isUpcomingMode()) return
        onTripsLoaded(response.content)

        response.content.data.forEach {
            GetFlightStatus(it.id, it.code).execute()
        }
    }

    @Subscribe
    fun on(response: NetworkEvents.GetPendingTripsSuccess) {
        if (!isPendingMode()) return
        onTripsLoaded(response.content)
    }

    @Subscribe
    fun on(event: NetworkEvents.GetDriverProfileSuccess) {
        headerView.update(event.content)
    }

    @Subscribe
    fun on(result: NetworkEvents.GetFlightStatusSuccess) {
        applyFlightStatuses(result.content)
    }

    /**
     * Finds the loaded trip by id and copies in the notes, redrawing that row, only when the
     * trip's hasNotes flag is set. Unknown ids are ignored.
     */
    @Subscribe
    fun on(response: NetworkEvents.GetNotesSuccess) {
        if (!isInProgressMode() && trips.isEmpty()) return

        val position = trips.data.indexOfFirst { it.id == response.content.id }
        if (position == -1) return
        val note = trips[position]

        if (note.hasNotes) {
            trips[position].copyNotes(response.content)
            recyclerView.adapter?.notifyItemChanged(position)
        }
    }

    @Subscribe
    fun on(response: NetworkEvents.GetNotesFailure) {
        if (!isInProgressMode() && trips.isEmpty()) return

        // The failure content is the trip id and may be null; a null id matches no trip. A matched
        // trip gets the failure message in place of its notes.
        val position = trips.data.indexOfFirst { response.content != null && it.id == response.content }
        if (position == -1) return
        val note = trips[position]

        if (note.hasNotes) {
            trips[position].notes = resources.getString(R.string.get_notes_failure_message)
            recyclerView.adapter?.notifyItemChanged(position)
        }
    }

    /**
     * The badge shows the count but becomes INVISIBLE at zero, so it keeps its space in the tab
     * strip.
     */
    @Subscribe
    fun on(count: NetworkEvents.GetPendingTripsCountSuccess) {
        pendingTripsCnt.text = count.content.toString()
        pendingTripsCnt.visibility = if (count.content > 0) View.VISIBLE else View.INVISIBLE
    }

    @Subscribe
    fun on(count: NetworkEvents.GetUpcomingTripsCountSuccess) {
        upcomingTripsCnt.text = count.content.toString()
        upcomingTripsCnt.visibility = if (count.content > 0) View.VISIBLE else View.INVISIBLE
    }

    @Subscribe
    fun on(count: NetworkEvents.GetInProgressTripsCountSuccess) {
        inProgressTripsCnt.text = count.content.toString()
        inProgressTripsCnt.visibility = if (count.content > 0) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The position is the tab index in the strip and in the badge lookup. fromPosition returns
     * null for any index outside 0 to 2.
     */
    enum class DashboardMode(val position: Int) {
        PENDING(0),
        UPCOMING(1),
        IN_PROGRESS(2);

        companion object {
            fun fromPosition(position: Int): DashboardMode? {
                for (mode in DashboardMode.values()) {
                    if (mode.position == position) return mode
                }

                return null
            }
        }
    }

    /**
     * Assigned only as the initial controller before onCreate calls setMode. Its request fetches
     * completed trips from the in-progress cutoff date.
     */
    private class DefaultModeController() : DashboardModeController<BaseTripCardView> {
        override fun getPagedRequest(): PagedGetRequest = GetCompletedTrips(DateUtils.inProgressCutoffDate())
        private var trips = PagedList<TripDetails>()
        override fun getTrips() = trips
        override fun setTrips(trips: PagedList<TripDetails>) { this.trips = trips }
        override fun getNoDataMessage(): String = "None"
        fun bindCard(view: CompletedTripCardView, trip: TripDetails) {

        }

        override fun dispose() {

        }

        override fun update(view: BaseTripCardView, trip: TripDetails) {
            bindCard(view as CompletedTripCardView, trip)
        }
    }

    companion object {
        /**
         * Passed as the timeout of the cancel-action dialog that comes before a status update.
         */
        const val JOB_ACTION_TIMEOUT = 3
    }

}
