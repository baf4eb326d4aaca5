/*
 * Lists paged trips and picks one of four card views for each row from the trip's reservation
 * state, then passes card taps to a selection callback. getItemViewType maps the state to a
 * view-type constant, onCreateViewHolder turns that constant into the matching card, and
 * onBindViewHolder fills the card from the trip at that position. The selection listener is copied
 * into each card when the card is created, so it must be set before rows are built to reach them.
 */
package com.calreren.driverphase2.adapters.redesign

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calreren.driverphase2.models.TripDetails
import com.calreren.driverphase2.models.TripSummary
import com.calreren.driverphase2.ui.views.redesign.trips.TripsCompletedTripCardView
import com.calreren.driverphase2.ui.views.redesign.trips.TripsPendingTripCardView
import com.calreren.driverphase2.ui.views.redesign.trips.TripsTripInProgressCardView
import com.calreren.driverphase2.ui.views.redesign.trips.TripsUpcomingTripCardView
import com.calreren.driverphase2.ui.views.trip.BaseTripCardView
import com.calreren.driverphase2.utils.PagedList
import com.calreren.driverphase2.utils.TripUtils
import java.lang.ref.WeakReference

class TripsAdapter(ctx: Context,
                   trips: PagedList<TripDetails>)
    : RecyclerView.Adapter<TripsAdapter.ViewHolder>() {

    companion object {
        const val IN_PROGRESS_VIEW_TYPE = 0
        const val COMPLETED_VIEW_TYPE = 1
        const val UPCOMING_VIEW_TYPE = 2
        const val PENDING_VIEW_TYPE = 3
    }

    private var onTripSelected: ((TripDetails) -> Unit)? = null
    fun setOnTripSelected(listener: ((TripDetails) -> Unit)?) { onTripSelected = listener }

    /**
     * This list is public and can be replaced. Callers who assign a new list must also notify the
     * adapter themselves, because the default setter does nothing else.
     */
    var trips: PagedList<TripDetails> = trips

    /**
     * The context is held weakly, so card creation uses whatever contextRef.get() returns at that
     * moment, which is null once the context has been collected.
     */
    private val contextRef = WeakReference(ctx)

    @Deprecated("Use onTripSelected callback")
    fun setOnTripSelectedListener(listener: (TripDetails) -> Unit) {
        onTripSelected = listener
    }

    override fun getItemCount(): Int = trips.size

    override fun getItemViewType(position: Int): Int {
        // Every element must be a TripSummary, or the cast throws ClassCastException.
        val trip = trips[position] as TripSummary
        // Order matters here: a state that matches several checks takes the first match, so
        // upcoming beats pending and pending beats in progress. Any state that matches none of
        // them is shown as completed.
        return when {
            TripUtils.isTripUpcoming(trip.reservationState) -> UPCOMING_VIEW_TYPE
            TripUtils.isTripPending(trip.reservationState) -> PENDING_VIEW_TYPE
            TripUtils.isTripInProgress(trip.reservationState) -> IN_PROGRESS_VIEW_TYPE
            else -> COMPLETED_VIEW_TYPE
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Plain ViewHolder rows from the fallback branch have no card and are left unbound.
        if (holder is TripViewHolder) {
            holder.tripView.updateUI(trips[position] as TripDetails)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val tripView: BaseTripCardView
        tripView = when (viewType) {
            IN_PROGRESS_VIEW_TYPE -> TripsTripInProgressCardView(contextRef.get())
            UPCOMING_VIEW_TYPE -> TripsUpcomingTripCardView(contextRef.get())
            PENDING_VIEW_TYPE -> TripsPendingTripCardView(contextRef.get())
            COMPLETED_VIEW_TYPE -> TripsCompletedTripCardView(contextRef.get())
            else -> return ViewHolder(View(contextRef.get()))
        }
        // The listener is copied at creation, so cards built before setOnTripSelected was called
        // keep the old listener.
        tripView.onCardSelectedCallback = onTripSelected
        return TripViewHolder(tripView)
    }

    class TripViewHolder(var tripView: BaseTripCardView)
        : ViewHolder(tripView)

    open class ViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView)

}
