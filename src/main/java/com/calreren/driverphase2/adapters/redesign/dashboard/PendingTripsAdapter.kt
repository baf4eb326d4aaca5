/*
 * Lists pending trips as PendingTripCardView cards and lets the driver accept or reject a trip
 * through a cancelable countdown. The dashboard supplies the PagedList through setTrips and gets
 * the paged request from getPagedRequest. Each bind goes through update, which rebinds the card's
 * accept, reject and cancel callbacks and redraws the pending state. One actionHandler serves both
 * actions, and acceptingTrip or rejectingTrip records the trip it is acting on; the end callback
 * calls the dashboard's acceptTrip or rejectTrip, and dispose cancels any running countdown.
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
import com.calreren.driverphase2.network.trips.GetPendingTrips
import com.calreren.driverphase2.network.trips.PagedGetRequest
import com.calreren.driverphase2.ui.activities.DashboardActivity
import com.calreren.driverphase2.ui.activities.JobDetailsActivity
import com.calreren.driverphase2.ui.views.trip.PendingTripCardView
import com.calreren.driverphase2.utils.CancelableActionHandler
import com.calreren.driverphase2.utils.DateUtils
import com.calreren.driverphase2.utils.PagedList

class PendingTripsAdapter(val dashboard: DashboardActivity) : RecyclerView.Adapter<PendingTripsAdapter.ViewHolder>(),
    DashboardModeController<PendingTripCardView> {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * A non-null value redraws the card before it is stored; null only clears the field and
         * leaves the card as drawn.
         */
        var tripDetails: TripDetails? = null
            set(value) {
                value?.let { (itemView as PendingTripCardView).updateUI(it) }
                field = value
            }
    }


    private var trips: PagedList<TripDetails> = PagedList(null)
    override fun getTrips() = trips
    override fun setTrips(trips: PagedList<TripDetails>) { this.trips = trips }

    /**
     * Set by the accept countdown's start callback and cleared on cancel or end; isPendingAction
     * and the tick and end callbacks read it.
     */
    private var acceptingTrip: TripSummary? = null
    private var rejectingTrip: TripSummary? = null
    /**
     * Handler for the current countdown, shared by accept and reject; its own cancel and end
     * callbacks set it back to null.
     */
    private var actionHandler: CancelableActionHandler? = null

    override fun dispose() {
        actionHandler?.cancel()
    }

    override fun getItemCount(): Int = trips.size

    override fun getNoDataMessage(): String {
            return App.getInstance().resources.getString(R.string.no_pending_approvals)
        }

    /**
     * Requests the first page of 50 pending trips in ascending order, from the default start date
     * to the far-future bound; the !! throws if the default start date is null.
     */
    override fun getPagedRequest(): PagedGetRequest
        = GetPendingTrips(
            DateUtils.pendingTripsDefaultFromParam()!!,
            DateUtils.farFuture(),
            SortOrder.ASCENDING
        )
            .setPageInfo(1, 50)


    /**
     * With a trip, returns true only if it matches the trip being accepted, which is checked
     * first, or, when nothing is being accepted, the trip being rejected; it returns false when
     * nothing is pending. Without a trip, returns true whenever either action is pending. Example:
     * while trip 7 is being accepted, asking about 9 gives false and asking with no argument gives
     * true.
     */
    private fun isPendingAction(tripSummary: TripSummary? = null): Boolean {
        tripSummary?.let {
            acceptingTrip?.let { return tripSummary.id == it.id }
            rejectingTrip?.let { return tripSummary.id == it.id }
        }
        return acceptingTrip != null || rejectingTrip != null
    }

    /**
     * The holder setter already redraws the card; update then rebinds the callbacks and applies
     * the countdown overlay.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tripDetails = trips[position]
        update(holder.itemView as PendingTripCardView, trips[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(PendingTripCardView(parent.context).apply {
            // Tapping the card opens job details for that trip in pending mode.
            onCardSelectedCallback = {
                JobDetailsActivity.Builder(
                    tripId = it.id,
                    tripCode = it.code,
                    showPendingView = true
                )
                    .open(dashboard)
            }
        })
    }

    /**
     * Callbacks are rebound on every bind so that a recycled card's lambdas refer to this card
     * view.
     */
    override fun update(cardView: PendingTripCardView, trip: TripDetails) {
        bindCardActions(cardView)

        cardView.updateUI(trip)

        // The card for the trip in countdown is drawn in pending mode and shows the handler's
        // current count; every other card is drawn without the overlay.
        if (isPendingAction(trip)) {
            cardView.cancelableActionMode(true, false)
            actionHandler?.let { cardView.cancelableActionMode(it.currentCount) }
        } else {
            cardView.cancelableActionMode(false, false)
        }
    }

    private fun bindCardActions(cardView: PendingTripCardView) {
        cardView.onAcceptAction = { trip -> startAcceptCountdown(cardView, trip) }

        cardView.onRejectAction = { trip -> startRejectCountdown(cardView, trip) }

        cardView.onCancelAction = { trip -> updateCancelState(cardView, trip) }
    }


    private fun startAcceptCountdown(pendingTripCardView: PendingTripCardView, summary: TripSummary) {
        // Does nothing while any accept or reject is pending.
        if (isPendingAction()) return

        actionHandler = CancelableActionHandler().apply {
            onCountdownStart = {
                acceptingTrip = summary
                pendingTripCardView.cancelableActionMode(true, true)
                pendingTripCardView.cancelableActionMode(it.toInt())
            }
            // Each tick asks the dashboard to reload the accepting trip, but only while the
            // countdown still belongs to this summary.
            onTick = {
                acceptingTrip?.let {
                    if (summary.id == it.id) {
                        dashboard.reload(acceptingTrip)
                    }
                }
            }
            onCancel = { acceptingTrip = null; actionHandler = null }
            // State is cleared before acceptTrip, so later binds no longer treat this trip as
            // pending.
            onCountdownEnd = {
                acceptingTrip?.let {
                    if (summary.id == it.id) {
                        acceptingTrip = null; actionHandler = null
                        dashboard.acceptTrip(summary.id, summary.code)
                    }
                }
            }
        }

        // Starts a count of 3; from here the callbacks above drive the card.
        actionHandler?.start(3)
    }

    private fun updateCancelState(pendingTripCardView: PendingTripCardView, summary: TripSummary) {
        // Cancels the running countdown only when this card's trip is the pending one; in both
        // cases the card leaves pending mode, and true is passed as the second argument only for
        // the cancelled trip.
        if (isPendingAction(summary)) {
            actionHandler?.cancel()
            pendingTripCardView.cancelableActionMode(false, true)
        } else {
            pendingTripCardView.cancelableActionMode(false, false)
        }
    }

    private fun startRejectCountdown(pendingTripCardView: PendingTripCardView, summary: TripSummary) {
        // Uses the same guard and flow as the accept countdown, but tracks rejectingTrip and ends
        // in dashboard.rejectTrip.
        if (isPendingAction()) return

        actionHandler = CancelableActionHandler().apply {
            onCountdownStart = {
                rejectingTrip = summary
                pendingTripCardView.cancelableActionMode(true, true)
                pendingTripCardView.cancelableActionMode(it.toInt())
            }
            onTick = {
                rejectingTrip?.let {
                    if (summary.id == it.id) {
                        dashboard.reload(rejectingTrip)
                    }
                }
            }
            onCancel = { rejectingTrip = null; actionHandler = null }
            onCountdownEnd = {
                rejectingTrip?.let {
                    if (summary.id == it.id) {
                        rejectingTrip = null; actionHandler = null
                        dashboard.rejectTrip(summary.id, summary.code)
                    }
                }
            }
        }

        actionHandler?.start(3)
    }
}
