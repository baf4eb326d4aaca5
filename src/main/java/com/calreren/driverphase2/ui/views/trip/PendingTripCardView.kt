/*
 * Shows a pending trip card with accept and reject buttons, and swaps them for a cancel button and
 * a countdown label while an action is waiting to complete. bindViews wires each button to a click
 * handler. The handler records whether the trip is being accepted, then passes the bound
 * tripDetails to onAcceptAction, onRejectAction or onCancelAction. Those callbacks default to
 * no-ops and can be replaced directly or through setListener. The host calls
 * cancelableActionMode(mode, animated) to switch the buttons and cancelableActionMode(secondsLeft)
 * to update the countdown, whose wording depends on the flag the last click set.
 */
package com.calreren.driverphase2.ui.views.trip

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.calreren.driverphase2.R
import com.calreren.driverphase2.models.TripDetails
import com.calreren.driverphase2.models.TripSummary
import com.calreren.driverphase2.services.AnimationService
import com.calreren.driverphase2.ui.views.RequirementIconsView
import com.calreren.driverphase2.ui.views.common.ActiveActionRippleButtonView
import com.calreren.driverphase2.ui.views.common.PassiveActionRippleButtonView

class PendingTripCardView : BaseTripCardView, CancelableActionModeListener {

    // private
    private var accepting = false
    lateinit var acceptButton: ActiveActionRippleButtonView
    lateinit var rejectButton: PassiveActionRippleButtonView
    lateinit var cancelButton: PassiveActionRippleButtonView
    private lateinit var cancelInTextView: TextView
    private lateinit var requirementIconsView: RequirementIconsView

    /**
     * All three callbacks start as no-ops. Assigning one here and calling setListener overwrite
     * each other, so whichever runs last wins.
     */
    var onAcceptAction: (TripSummary) -> Unit = { defaultOnAccept(it) }
    var onRejectAction: (TripSummary) -> Unit = { defaultOnReject(it) }
    var onCancelAction: (TripSummary) -> Unit = { defaultOnCancel(it) }

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr)
    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(context, attr, defStyleAttr)

    override fun getLayoutId(): Int
        = R.layout.pending_trip_card_view

    override fun bindViews(contentView: View) {
        super.bindViews(contentView)

        // Find the views
        acceptButton = contentView.findViewById(R.id.accept_button_holder)
        rejectButton = contentView.findViewById(R.id.reject_button_holder)
        cancelButton = contentView.findViewById(R.id.cancel_button_holder)
        cancelInTextView = contentView.findViewById(R.id.cancel_in_text_view)
        requirementIconsView = findViewById(R.id.requirement_icons_view)

        // Setup listeners for buttons
        acceptButton.setOnClickListener { ev -> handleAcceptClick(this, ev) }
        rejectButton.setOnClickListener { ev -> handleRejectClick(this, ev) }
        cancelButton.setOnClickListener { ev -> handleCancelClick(this, ev) }
    }

    // -----------------------------
    //  overrides...
    // -----------------------------
    override val hitbox: View get() = findViewById(R.id.hitbox)

    override fun updateUI(trip: TripDetails) {
        super.updateUI(trip)
        requirementIconsView.updateUI(trip)
    }

    /**
     * When mode is true, the cancel button and countdown text appear and accept and reject
     * disappear; false reverses this. With animated false, every change happens at once with no
     * fade.
     */
    override fun cancelableActionMode(mode: Boolean, animated: Boolean) {

        if (mode) {

            // Make cancel visible
            showAnimated(cancelButton, animated)
            showAnimated(cancelInTextView, animated)

            // Make accept and reject invisible
            hideAnimated(acceptButton, animated)
            hideAnimated(rejectButton, animated)

        } else {

            // Make cancel invisible
            hideAnimated(cancelButton, animated)
            hideAnimated(cancelInTextView, animated)

            // Make accept and reject visible
            showAnimated(acceptButton, animated)
            showAnimated(rejectButton, animated)
        }
    }

    /**
     * For example, after an accept click with secondsLeft 5 the label reads "Accepting trip in 5".
     * After a reject click it reads "Rejecting trip in 5".
     */
    override fun cancelableActionMode(secondsLeft: Int) {
        val textValue = if (accepting) {
            "Accepting trip in $secondsLeft"
        } else {
            "Rejecting trip in $secondsLeft"
        }
        cancelInTextView.text = textValue
    }

    // ---------------------
    //  Animation...
    // ---------------------
    fun showAnimated(view: View, animated: Boolean) {
        view.visibility = VISIBLE
        if (animated && view.alpha == 0f) {
            AnimationService.on(view) { fadeToDimmed(this) }
        } else {
            view.alpha = 1f
        }
    }

    /**
     * A fade-out runs only from alpha exactly 1. Otherwise the view is hidden and set to alpha 0
     * at once, which lets a later animated showAnimated fade it back in.
     */
    fun hideAnimated(view: View, animated: Boolean) {
        if (animated && view.alpha == 1f) {
            AnimationService.on(view) { fadeOutThenHide(view, this) }
        } else {
            view.visibility = GONE
            view.alpha = 0f
        }
    }

    // -----------------------
    //  Animations...
    // -----------------------

    private fun fadeToDimmed(action: AnimationService.Action) {
        action.alpha(1f, 0.3f)
    }

    /**
     * GONE is applied in the then step after the alpha step, so the view stays laid out while it
     * fades.
     */
    private fun fadeOutThenHide(view: View, action: AnimationService.Action) {
        action.alpha(0f, 0.1f)
        action.then { hideAfterFade(view, this) }
    }

    private fun hideAfterFade(view: View, action: AnimationService.Action) {
        action.run { view.visibility = GONE }
    }

    // ----------------------------
    //  Click handlers...
    // ----------------------------
    private fun handleAcceptClick(view: PendingTripCardView, ev: View) {
        // The flag is set before the callback runs, so any countdown the callback starts shows the
        // right word.
        view.accepting = true
        view.tripDetails?.let { details -> view.onAcceptAction(details) }
    }

    private fun handleRejectClick(view: PendingTripCardView, ev: View) {
        view.accepting = false
        view.tripDetails?.let { details -> view.onRejectAction(details) }
    }

    private fun handleCancelClick(view: PendingTripCardView, ev: View) {
        view.tripDetails?.let { details -> view.onCancelAction(details) }
    }

    @Deprecated(message = "Use callbacks")
    interface Listener {
        fun onAccept(summary: TripSummary?)
        fun onReject(summary: TripSummary?)
        fun onCancel(summary: TripSummary?)
    }

    // ---------------------------
    //  old implementation...
    // ---------------------------
    fun setListener(listener: Listener?) {

        fun notifyAccept(listener: Listener, summary: TripSummary) = listener.onAccept(summary)
        fun notifyReject(listener: Listener, summary: TripSummary) = listener.onReject(summary)
        fun notifyCancel(listener: Listener, summary: TripSummary) = listener.onCancel(summary)

        fun noOpAccept(summary: TripSummary) = Unit
        fun noOpReject(summary: TripSummary) = Unit
        fun noOpCancel(summary: TripSummary) = Unit

        if (listener == null) {

            onAcceptAction = { noOpAccept(it) }
            onRejectAction = { noOpReject(it) }
            onCancelAction = { noOpCancel(it) }

        } else {

            onAcceptAction = { notifyAccept(listener, it) }
            onRejectAction = { notifyReject(listener, it) }
            onCancelAction = { notifyCancel(listener, it) }
        }
    }

    // ------------------------------------
    //  no-op default actions...
    // ------------------------------------
    private fun defaultOnAccept(summary: TripSummary) = run { }
    private fun defaultOnReject(summary: TripSummary) = run { }
    private fun defaultOnCancel(summary: TripSummary) = run { }
}
