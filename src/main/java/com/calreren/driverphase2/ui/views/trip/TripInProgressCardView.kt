/*
 * Shows an in-progress trip as a card whose buttons and holders are found once in bindViews and
 * refreshed from a TripDetails in updateUI. Each click goes through a companion lambda that reads
 * the card's current tripDetails and calls one of the replaceable action properties, which callers
 * set directly or through the deprecated Listener. Wait-time display and clicks both read the
 * WaitTimeManager singleton's isWaiting flag and tripId. The view fields are lateinit, so
 * bindViews must run before updateUI or enableFlightTrackingButton.
 */
package com.calreren.driverphase2.ui.views.trip

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.calreren.driverphase2.R
import com.calreren.driverphase2.managers.WaitTimeManager
import com.calreren.driverphase2.models.TripDetails
import com.calreren.driverphase2.models.TripSummary
import com.calreren.driverphase2.models.redesign.ReservationState
import com.calreren.driverphase2.ui.views.common.RippleButtonView
import com.calreren.driverphase2.utils.TripUtils

class TripInProgressCardView : BaseTripCardView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Each of these is assigned only in bindViews; reading one before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var goToGoogleMapsButton: RippleButtonView
    private lateinit var callButton: RippleButtonView
    private lateinit var trackFlightButton: RippleButtonView
    private lateinit var showRequirements: RippleButtonView
    private lateinit var stateTextView: TextView
    private lateinit var stopsHolder: RelativeLayout
    private lateinit var additionalStopsTextView: TextView
    private lateinit var statusChangeHolder: RelativeLayout
    private lateinit var waitTimeTextView: TextView
    private lateinit var waitTimeHolder: RelativeLayout

    /**
     * Every action starts as a no-op shared from the companion, so a click before any caller
     * assigns one does nothing.
     */
    var onShowFlightAction: (TripDetails) -> Unit = defaultShowFlightAction
    var onShowDirectionsAction: (TripDetails) -> Unit = defaultShowDirectionsAction
    var onCallPassengerAction: (TripDetails) -> Unit = defaultCallPassengerAction
    var onPaymentAction: (TripDetails) -> Unit = defaultPaymentAction
    var onShowRequirementsAction: (TripDetails) -> Unit = defaultShowRequirementsAction
    var onShowAdditionalLocationsAction: (TripDetails) -> Unit = defaultShowAdditionalLocationsAction
    var onChangeStatusAction: (TripDetails) -> Unit = defaultChangeStatusAction
    var onStartWaitTimeAction: (TripDetails) -> Unit = defaultStartWaitTimeAction
    var onStopWaitTimeAction: (TripDetails) -> Unit = defaultStopWaitTimeAction

    override fun getLayoutId(): Int = R.layout.trip_in_progress_card_view
    /**
     * This getter calls findViewById on each access rather than caching the view.
     */
    override val hitbox: View get() = findViewById(R.id.hitbox)

    // The wait time actions are not part of the listener and are left unchanged here
    fun setListener(listener: Listener?) {
        // A non-null listener replaces seven actions with forwarders; payment becomes a no-op
        // because Listener has no payment method. Null restores the companion defaults, so no
        // reference to an earlier listener is kept.
        if (listener != null) {
            onShowFlightAction = { details -> listener.onShowFlightInfo(details) }
            onShowDirectionsAction = { details -> listener.onGoToGoogleMap(details) }
            onCallPassengerAction = { details -> listener.onCall(details) }
            onPaymentAction = { _ -> }
            onShowRequirementsAction = { details -> listener.onShowRequirementsAction(details) }
            onShowAdditionalLocationsAction = { details -> listener.onShowAdditionalLocationsAction(details) }
            onChangeStatusAction = { details -> listener.onChangeStatusAction(details) }
        } else {
            onShowFlightAction = defaultShowFlightAction
            onShowDirectionsAction = defaultShowDirectionsAction
            onCallPassengerAction = defaultCallPassengerAction
            onPaymentAction = defaultPaymentAction
            onShowRequirementsAction = defaultShowRequirementsAction
            onShowAdditionalLocationsAction = defaultShowAdditionalLocationsAction
            onChangeStatusAction = defaultChangeStatusAction
        }
    }

    override fun bindViews(contentView: View) {
        // The base class binds its own views first, then this card looks up its specific ones in
        // the same content view.
        super.bindViews(contentView)
        goToGoogleMapsButton = contentView.findViewById<RippleButtonView>(R.id.open_map)
        callButton = contentView.findViewById<RippleButtonView>(R.id.call)
        trackFlightButton = contentView.findViewById<RippleButtonView>(R.id.track_flight)
        showRequirements = contentView.findViewById<RippleButtonView>(R.id.requirements)
        stateTextView = contentView.findViewById<TextView>(R.id.state_value)
        additionalStopsTextView = contentView.findViewById<TextView>(R.id.additional_locations)
        stopsHolder = contentView.findViewById<RelativeLayout>(R.id.stops_holder)
        statusChangeHolder = contentView.findViewById<RelativeLayout>(R.id.status_holder)
        waitTimeTextView = contentView.findViewById<TextView>(R.id.stop_wait_time_text_view)
        waitTimeHolder = contentView.findViewById<RelativeLayout>(R.id.wait_time_holder)

        // Each lambda receives this card rather than a trip, so the trip is read from tripDetails
        // at click time; if tripDetails is null the click is ignored.
        callButton.setOnClickListener { onCallPassengerClicked(this, it) }
        goToGoogleMapsButton.setOnClickListener { onOpenMapClicked(this, it) }
        trackFlightButton.setOnClickListener { onTrackFlightClicked(this, it) }
        stopsHolder.setOnClickListener { onStopsClicked(this, it) }
        showRequirements.setOnClickListener { onShowRequirementsClicked(this, it) }
        statusChangeHolder.setOnClickListener { onStatusChangeClicked(this, it) }
        waitTimeHolder.setOnClickListener { onWaitTimeClicked(this, it) }
    }

    @Deprecated("Use callbacks")
    interface Listener {
        fun onShowFlightInfo(trip: TripDetails)
        fun onGoToGoogleMap(trip: TripDetails)
        fun onCall(trip: TripDetails)
        fun onShowRequirementsAction(details: TripDetails)
        fun onShowAdditionalLocationsAction(details: TripDetails)
        fun onChangeStatusAction(details: TripDetails)
    }

    override fun updateUI(trip: TripDetails) {
        super.updateUI(trip)
        // The call button is always enabled when TripUtils.isGLTrip is true; otherwise it is
        // enabled only when passengerPhone is non-null.
        val phone = if (TripUtils.isGLTrip(trip)) "+15555550100" else trip.passengerPhone
        callButton.isEnabled = phone != null
        updateStopsVisibility(trip)
        // Unlike its siblings, this reads the card's tripDetails property rather than the trip
        // argument.
        updateStateText()
        updateRequirementsState(trip)
        updateWaitTimeVisibility(trip)
    }

    /**
     * With state ON_LOCATION and no wait running, the holder shows Start. If the manager is timing
     * this trip, it shows Stop. If it is timing another trip, the holder is hidden whatever the
     * state. A trip in any other state that is not being timed stays hidden.
     */
    private fun updateWaitTimeVisibility(trip: TripDetails?) {
        if (trip == null) return
        val showStartWaitTimeStates = listOf(ReservationState.ON_LOCATION, ReservationState.DRIVING_PASSENGER)
        val showStartWaitTime = showStartWaitTimeStates.contains(trip.reservationState)

        // Resetting to GONE first keeps an earlier VISIBLE from lingering when the trip no longer
        // qualifies.
        waitTimeHolder.visibility = View.GONE

        if (showStartWaitTime || isWaitingForTrip(trip)) {
            waitTimeHolder.visibility = View.VISIBLE
            waitTimeTextView.text = resources.getString(R.string.start)
        }

        if (WaitTimeManager.getInstance().isWaiting) {
            if (trip.id == WaitTimeManager.getInstance().tripId) {
                waitTimeTextView.text = resources.getString(R.string.stop)
            } else {
                waitTimeHolder.visibility = View.GONE
            }
        }
    }

    private fun updateStopsVisibility(trip: TripDetails) {
        stopsHolder.visibility = View.GONE
        // Only routings that TripUtils.stops returns are counted. For example, two stops give "2
        // ADDITIONAL LOCATIONS", and zero stops leave the holder hidden.
        val stops = TripUtils.stops(trip.routings)
        val stopsCount = stops.size
        if (stopsCount > 0) {
            stopsHolder.visibility = View.VISIBLE
            additionalStopsTextView.text = stopsCount.toString() + " ADDITIONAL LOCATIONS"
        }
    }

    private fun updateRequirementsState(trip: TripDetails) {
        // With requirements and missing notes, the button is enabled at alpha 0.5. With
        // requirements and no missing notes, it uses alpha 1.0. Without requirements, it is
        // disabled at alpha 0, so it is invisible but still takes layout space.
        val disabledAlpha = if (trip.isMissingNotes) 0.5f else 1.0f
        val hasRequirements = trip.hasAdditionalRequirements()
        showRequirements.isEnabled = hasRequirements
        showRequirements.alpha = if (hasRequirements) disabledAlpha else 0f
    }

    private fun updateStateText() {
        // The text falls back from statusDescription to the reservation state's title, then to an
        // empty string, which is also the result when tripDetails is null.
        var stateText = tripDetails?.statusDescription
        if (stateText == null) {
            stateText = tripDetails?.reservationState?.title()
        }

        if (stateText == null) {
            stateText = ""
        }

        stateTextView.text = stateText
    }

    private fun isWaitingForTrip(trip: TripSummary): Boolean {
        // This is true only while the manager is waiting and its tripId equals this trip's id.
        // updateWaitTimeVisibility passes a TripDetails here, so TripDetails must be usable as a
        // TripSummary.
        return WaitTimeManager.getInstance().isWaiting && trip.id == WaitTimeManager.getInstance().tripId
    }

    fun enableFlightTrackingButton(enable: Boolean) {
        // updateUI never changes this button, so the state set here stays across later updates.
        trackFlightButton.isEnabled = enable
    }

    companion object {
        /**
         * These lambdas are single instances shared by every card and hold no per-card state; the
         * card arrives as the first argument.
         */
        private val onCallPassengerClicked = { view: TripInProgressCardView, _: View -> view.tripDetails?.let { view.onCallPassengerAction(it) } }
        private val onOpenMapClicked = { view: TripInProgressCardView, _: View -> view.tripDetails?.let { view.onShowDirectionsAction(it) } }
        private val onTrackFlightClicked = { view: TripInProgressCardView, _: View -> view.tripDetails?.let { view.onShowFlightAction(it) } }
        private val onShowRequirementsClicked = { view: TripInProgressCardView, _: View -> view.tripDetails?.let { view.onShowRequirementsAction(it) } }
        private val onStopsClicked = { view: TripInProgressCardView, _: View -> view.tripDetails?.let { view.onShowAdditionalLocationsAction(it) } }
        private val onStatusChangeClicked = { view: TripInProgressCardView, _: View -> view.tripDetails?.let { view.onChangeStatusAction(it) } }
        // While waiting, only the trip being timed can stop the wait time
        private val onWaitTimeClicked = { view: TripInProgressCardView, _: View ->
            view.tripDetails?.let { details ->
                if (WaitTimeManager.getInstance().isWaiting) {
                    // While another trip is being timed, the click does nothing;
                    // updateWaitTimeVisibility hides the holder in that case.
                    if (WaitTimeManager.getInstance().tripId == details.id) {
                        view.onStopWaitTimeAction(details)
                    }
                } else {
                    // With no wait running, any card with tripDetails can start one, since the
                    // manager state is checked here rather than the card's reservation state.
                    view.onStartWaitTimeAction(details)
                }
            }
        }

        /**
         * Keeping the defaults as shared companion values lets setListener(null) put back the same
         * no-op instances the properties start with.
         */
        private val defaultShowFlightAction = { _: TripDetails -> }
        private val defaultShowDirectionsAction = { _: TripDetails -> }
        private val defaultCallPassengerAction = { _: TripDetails -> }
        private val defaultPaymentAction = { _: TripDetails -> }
        private val defaultShowRequirementsAction = { _: TripDetails -> }
        private val defaultShowAdditionalLocationsAction = { _: TripDetails -> }
        private val defaultChangeStatusAction = { _: TripDetails -> }
        private val defaultStartWaitTimeAction = { _: TripDetails -> }
        private val defaultStopWaitTimeAction = { _: TripDetails -> }
    }
}
