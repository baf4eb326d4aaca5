/*
 * Lists upcoming trips as UpcomingTripCardView cards and handles starting a trip, changing its
 * status and switching its vehicle. Action buttons appear only on the first card. Starting a trip
 * requires on-duty status and runs a cancelable countdown of 3, held in startActionHandler and
 * startingTrip; the countdown is launched only from the continuation passed to
 * TripInFutureWarningDialog.showIfNeeded, and its end callback calls dashboard.startTrip. Each
 * bind goes through update, which rebinds the card callbacks and redraws the countdown state.
 * Status changes pass the trip to the dashboard's updateStatusViewBridge coordinator, and dispose
 * cancels any running start countdown.
 */
package com.calreren.driverphase2.adapters.redesign.dashboard

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calreren.driverphase2.App
import com.calreren.driverphase2.R
import com.calreren.driverphase2.models.SortOrder
import com.calreren.driverphase2.models.TripDetails
import com.calreren.driverphase2.models.TripSummary
import com.calreren.driverphase2.network.trips.GetUpcomingTrips
import com.calreren.driverphase2.network.trips.PagedGetRequest
import com.calreren.driverphase2.services.DriverService
import com.calreren.driverphase2.ui.activities.DashboardActivity
import com.calreren.driverphase2.ui.activities.JobDetailsActivity
import com.calreren.driverphase2.ui.dialogs.alerts.InfoAlert
import com.calreren.driverphase2.ui.dialogs.specialized.TripInFutureWarningDialog
import com.calreren.driverphase2.ui.views.trip.UpcomingTripCardView
import com.calreren.driverphase2.utils.CancelableActionHandler
import com.calreren.driverphase2.utils.DateUtils
import com.calreren.driverphase2.utils.PagedList

class UpcomingTripsAdapter(val dashboard: DashboardActivity) : RecyclerView.Adapter<UpcomingTripsAdapter.ViewHolder>(),
    DashboardModeController<UpcomingTripCardView> {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Reads and writes the card's own button visibility; onBindViewHolder sets it for every
         * position.
         */
        var buttonsVisibility: Boolean
            get() = (itemView as UpcomingTripCardView).buttonsVisibility
            set(value) {
                (itemView as UpcomingTripCardView).buttonsVisibility = value
            }

        /**
         * A non-null value redraws the card before it is stored; null only clears the field.
         */
        var tripDetails: TripDetails? = null
            set(value) {
                value?.let { (itemView as UpcomingTripCardView).updateUI(it) }
                field = value
            }
    }


    private var trips: PagedList<TripDetails> = PagedList(null)
    override fun getTrips() = trips
    override fun setTrips(trips: PagedList<TripDetails>) { this.trips = trips }

    /**
     * Trip whose start countdown is running; set in the countdown's start callback and cleared on
     * cancel or end.
     */
    private var startingTrip: TripSummary? = null
    private var startActionHandler: CancelableActionHandler? = null

    override fun dispose() {
        startActionHandler?.cancel()
    }

    override fun getItemCount(): Int = trips.size

    override fun getNoDataMessage(): String {
            return App.getInstance().resources.getString(R.string.no_upcoming_trips)
        }

    /**
     * Requests the first page of 50 upcoming trips in ascending order, from the default start date
     * to the far-future bound, with an empty string as the third argument; the !! throws if the
     * default start date is null.
     */
    override fun getPagedRequest(): PagedGetRequest
        = GetUpcomingTrips(
            DateUtils.upcomingTripsDefaultFromParam()!!,
            DateUtils.farFuture(),
            "",
            SortOrder.ASCENDING
        )
            .setPageInfo(1, 50)


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only position 0 shows the buttons, and the value is set on every bind so a recycled
        // holder never keeps a stale setting.
        holder.buttonsVisibility = (position == 0)

        holder.tripDetails = trips[position]
        update(holder.itemView as UpcomingTripCardView, trips[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(UpcomingTripCardView(parent.context).apply {
            onCardSelectedCallback = {
                if (trips.data.indexOf(it) == 0) {
                    JobDetailsActivity.Builder(tripId = it.id, tripCode = it.code,
                        enableNavigation = true, showNavigationButton = true, showAlertDialogs = true)
                        .open(dashboard)
                } else {
                    JobDetailsActivity.Builder(tripId = it.id, tripCode = it.code,
                        enableNavigation = true, showAlertDialogs = true)
                        .open(dashboard)
                }
            }
        })
    }

    /**
     * Callbacks are rebound on each bind so their lambdas refer to this recycled card view.
     */
    override fun update(cardView: UpcomingTripCardView, trip: TripDetails) {
        bindCardActions(cardView)

        cardView.updateUI(trip)

        // for handling ui when action is pending on a trip
        if (isStartingTrip(trip)) {
            cardView.cancelableActionMode(true, false)
            // While this trip counts down, the rebound card shows the handler's current count.
            startActionHandler?.let { cardView.cancelableActionMode(it.currentCount) }
        } else {
            cardView.cancelableActionMode(false, false)
        }
    }

    private fun startStartCountdown(cardView: UpcomingTripCardView, tripSummary: TripSummary) {
        // Returns only when this same trip is already counting down.
        if (isStartingTrip(tripSummary)) {
            return
        }

        // If the driver is off duty, a non-cancelable alert explains why and the method returns
        // before any handler is built.
        if (!DriverService.getOnDuty()) {
            InfoAlert(
                dashboard,
                messageId = R.string.must_be_on_duty_to_start_trip,
                positiveButtonTextId = R.string.ok,
                title = "",
                onPositiveClick = {},
                cancelable = false
            ).show()
            return
        }

        // The handler is only built here; it starts counting only when showIfNeeded invokes the
        // first callback, and the second callback does nothing.
        startActionHandler = CancelableActionHandler().apply {
            onCountdownStart = {
                startingTrip = tripSummary
                cardView.cancelableActionMode(true, true)
                cardView.cancelableActionMode(it.toInt())
            }
            onTick = {
                startingTrip?.let {
                    if (tripSummary.id == it.id) {
                        dashboard.reload(startingTrip)
                    }
                }
            }
            onCancel = { startingTrip = null; startActionHandler = null }
            // startingTrip and the handler are cleared before startTrip, so later binds draw this
            // card without the overlay.
            onCountdownEnd = {
                startingTrip?.let {
                    if (tripSummary.id == it.id) {
                        startingTrip = null; startActionHandler = null
                        dashboard.startTrip(tripSummary)
                    }
                }
            }
        }

        TripInFutureWarningDialog.showIfNeeded(dashboard, tripSummary, {
            startActionHandler?.start(3)
        }, {

        })
    }

    private fun updateCancelState(cardView: UpcomingTripCardView, tripSummary: TripSummary) {
        // Cancels only when this card's trip is the one starting; the card leaves pending mode in
        // both cases, and true is passed as the second argument only for the cancelled trip.
        if (isStartingTrip(tripSummary)) {
            startActionHandler?.cancel()
            cardView.cancelableActionMode(false, true)
        } else {
            cardView.cancelableActionMode(false, false)
        }
    }

    /**
     * With a trip, returns true only if it is the trip counting down, and false when nothing is
     * counting down. Without a trip, returns true whenever a start countdown is running. Example:
     * while trip 4 is starting, asking about 4 gives true, asking about 5 gives false, and asking
     * with null gives true.
     */
    private fun isStartingTrip(tripSummary: TripSummary?): Boolean {
        if (tripSummary != null) {
            startingTrip?.let { return tripSummary.id == it.id }
        }

        return startingTrip != null
    }

    private fun bindCardActions(cardView: UpcomingTripCardView) {
        cardView.onStartAction = { trip -> startStartCountdown(cardView, trip) }

        cardView.onCancelAction = { trip -> updateCancelState(cardView, trip) }

        cardView.onChangeStatusAction = { trip -> changeTripStatus(trip) }

        // The first callback argument is ignored; the vehicle id and trip go straight to the
        // dashboard.
        cardView.onChangeToVehicleWithId = { _, vehicleId, trip ->
            dashboard.changeVehicle(vehicleId, trip)
        }
    }

    private fun changeTripStatus(tripSummary: TripSummary?) {
        // A null summary blocks the change while any start is pending; a given summary blocks it
        // only when it is the trip being started.
        val isTripChanging = isStartingTrip(tripSummary)
        if (isTripChanging) return

        if (!DriverService.getOnDuty()) {
            InfoAlert(
                dashboard,
                messageId = R.string.must_be_on_duty_to_change_trip_status,
                positiveButtonTextId = R.string.ok,
                title = "",
                onPositiveClick = {},
                cancelable = false
            ).show()
            return
        }

        // The coordinator starts only for a non-null trip and only when none is already running.
        if (tripSummary != null && !dashboard.updateStatusViewBridge.isCoordinatorRunning) {
            dashboard.updateStatusViewBridge.with(tripSummary).startCoordinator()
        }
    }
}
