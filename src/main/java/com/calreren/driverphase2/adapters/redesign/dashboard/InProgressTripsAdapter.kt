/*
 * Drives the dashboard's in-progress mode. It holds the current page of trips, builds the paged
 * request that loads them, and shows each trip in a TripInProgressCardView whose buttons open
 * dialogs, screens or timers through the DashboardActivity. Binding a row first sets the holder's
 * trip, whose setter renders the card; update then attaches every card action and renders the card
 * again along with the flight-tracking button state. Tapping a card opens job details, and each
 * action handler passes the trip on to a dialog, the dashboard or WaitTimeManager.
 */
package com.calreren.driverphase2.adapters.redesign.dashboard

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calreren.driverphase2.App
import com.calreren.driverphase2.R
import com.calreren.driverphase2.managers.WaitTimeManager
import com.calreren.driverphase2.map.MapDirectionsUtils
import com.calreren.driverphase2.models.Route
import com.calreren.driverphase2.models.SortOrder
import com.calreren.driverphase2.models.TripDetails
import com.calreren.driverphase2.network.trips.GetInProgressTrips
import com.calreren.driverphase2.network.trips.PagedGetRequest
import com.calreren.driverphase2.ui.activities.DashboardActivity
import com.calreren.driverphase2.ui.activities.GreetingSignActivityNew
import com.calreren.driverphase2.ui.activities.JobDetailsActivity
import com.calreren.driverphase2.ui.dialogs.specialized.ContactPassengerDialog
import com.calreren.driverphase2.ui.dialogs.specialized.RouteOverviewDialog
import com.calreren.driverphase2.ui.dialogs.specialized.TripRequirementsDialog
import com.calreren.driverphase2.ui.views.trip.TripInProgressCardView
import com.calreren.driverphase2.utils.AnimationTransitionInfo
import com.calreren.driverphase2.utils.CustomDialogUtils
import com.calreren.driverphase2.utils.DateUtils
import com.calreren.driverphase2.utils.FlightTrackingUtils
import com.calreren.driverphase2.utils.PagedList
import com.calreren.driverphase2.utils.TripUtils
import java.util.Date

class InProgressTripsAdapter(val dashboard: DashboardActivity)
    : RecyclerView.Adapter<InProgressTripsAdapter.ViewHolder>(),
    DashboardModeController<TripInProgressCardView> {

    /**
     * Starts from PagedList(null) and is replaced wholesale by setTrips, which does not notify the
     * adapter.
     */
    private var trips: PagedList<TripDetails> = PagedList(null)
    override fun getTrips() = trips
    override fun setTrips(trips: PagedList<TripDetails>) { this.trips = trips }

    override fun getItemCount(): Int = trips.size

    override fun getNoDataMessage(): String {
        return App.getInstance().resources.getString(R.string.no_trip_in_progress)
    }

    /**
     * Requests trips from the in-progress cutoff date up to a far-future date in ascending order,
     * starting at page 1 with 10 trips per page.
     */
    override fun getPagedRequest(): PagedGetRequest {
        val start: Date = DateUtils.inProgressCutoffDate()
        val end: Date = DateUtils.farFuture()
        return GetInProgressTrips(start, end, SortOrder.ASCENDING)
            .setPageInfo(1, 10)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The setter already renders the card; update then attaches the actions and renders it
        // once more.
        holder.tripDetails = trips[position]
        update(holder.itemView as TripInProgressCardView, trips[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(TripInProgressCardView(parent.context).apply {
            // Set only once per card, at creation, so a card tap always opens job details no
            // matter how many times the card is rebound.
            onCardSelectedCallback = { openJobDetails(it) }
        })
    }

    /**
     * Runs on every bind and reassigns every action handler on the card. Each handler takes the
     * trip as its argument instead of capturing it.
     */
    private fun bindCardActions(view: TripInProgressCardView) {
        view.apply {
            onShowFlightAction = { showFlightInfo(it) }
            onShowDirectionsAction = { showRouteSelection(view, it) }
            onCallPassengerAction = { callPassenger(it) }
            onShowAdditionalLocationsAction = { showAdditionalLocations(it) }
            onShowRequirementsAction = { showRequirements(it) }
            onChangeStatusAction = { changeStatus(it) }
            onChangeToVehicleWithId = { _, vehicleId: Int, trip: TripDetails -> changeVehicleForTrip(this, vehicleId, trip)}
            onStartWaitTimeAction = { startWaitTimer(it) }
            onStopWaitTimeAction = { stopWaitTimer(it) }
        }
    }

    private fun showFlightInfo(it: TripDetails) = FlightTrackingUtils.trackFlight(dashboard, it)

    private fun changeVehicleForTrip(view: TripInProgressCardView, modelId: Int, trip: TripDetails) {
        dashboard.changeVehicle(modelId, trip)
    }

    private fun startWaitTimer(it: TripDetails) {
        // Wait time is keyed by both the trip id and the trip code, and stopWaitTimer passes the
        // same pair.
        WaitTimeManager.getInstance().startWaitTime(it.id, it.code)
    }

    private fun stopWaitTimer(it: TripDetails) {
        WaitTimeManager.getInstance().stopWaitTime(it.id, it.code)
    }

    private fun showRouteSelection(view: TripInProgressCardView, trip: TripDetails) {
        CustomDialogUtils.showRouteSelectionDialog(view.context, trip)
    }

    private fun callPassenger(trip: TripDetails) {
        // If the trip has no passenger phone, no dialog is shown.
        trip.passengerPhone?.let {
            ContactPassengerDialog(dashboard, it, TripUtils.passengerName(trip)).show()
        }
    }

    private fun showAdditionalLocations(trip: TripDetails) {
        RouteOverviewDialog(
            dashboard,
            trip = trip,
            open = { openMapsPreview(trip, it) }
        ).show()
    }

    private fun openMapsPreview(trip: TripDetails, route: Route) {
        MapDirectionsUtils.openMapsWithRoutePreview(trip, dashboard)
    }

    private fun showRequirements(trip: TripDetails) {
        // Trips flagged as missing notes open no requirements dialog.
        if (trip.isMissingNotes) return

        TripRequirementsDialog(
            dashboard,
            trip,
            openGreetingSign = { openGreetingSign(trip) }
        ).show()
    }

    private fun openGreetingSign(trip: TripDetails) {
        dashboard.openActivity(
            GreetingSignActivityNew::class.java,
            AnimationTransitionInfo.next(),
            GreetingSignActivityNew.newBundle(trip)
        )
    }

    private fun changeStatus(trip: TripDetails) {
        // Does not start a second coordinator while one is already running, so repeated taps do
        // not stack status updates.
        if (!dashboard.updateStatusViewBridge.isCoordinatorRunning) {
            dashboard.updateStatusViewBridge
                .with(trip)
                .startCoordinator()
        }
    }

    private fun openJobDetails(trip: TripDetails) {
        JobDetailsActivity.Builder(
            trip.id,
            trip.code,
            true,
            fromEvent = true
        ).open(dashboard)
    }

    /**
     * Called from onBindViewHolder. The flight button is enabled only when TripUtils finds flight
     * info for the trip.
     */
    override fun update(cardView: TripInProgressCardView, trip: TripDetails) {
        bindCardActions(cardView)
        cardView.updateUI(trip)
        cardView.enableFlightTrackingButton(TripUtils.getFlightInfo(trip) != null)
    }

    override fun dispose() {}

    class ViewHolder(itemView: TripInProgressCardView)
        : RecyclerView.ViewHolder(itemView) {
        /**
         * Setting a non-null trip renders the card at once. Setting null only clears the field and
         * leaves the card showing its previous trip.
         */
        var tripDetails: TripDetails? = null
            set(value) {
                value?.let {
                    with(itemView as TripInProgressCardView) {
                        updateUI(it)
                    }
                }
                field = value
            }
    }
}
