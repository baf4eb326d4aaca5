/*
 * An upcoming-trip card that shows start, change-status and cancel buttons and can switch into a
 * countdown mode with only cancel and a countdown label showing. bindViews looks up the child
 * views and wires the clicks so that each one passes the bound tripDetails to an action lambda.
 * setListener adapts the deprecated Listener into those lambdas. The first cancelableActionMode
 * overload swaps which buttons are visible, and the second writes the countdown text, with wording
 * chosen by isStarting. The views are lateinit, so bindViews must have run before the mode methods
 * or buttonsVisibility are used.
 */
package com.calreren.driverphase2.ui.views.trip

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.calreren.driverphase2.R
import com.calreren.driverphase2.models.TripDetails
import com.calreren.driverphase2.models.TripSummary
import com.calreren.driverphase2.services.AnimationService
import com.calreren.driverphase2.ui.views.RequirementIconsView
import com.calreren.driverphase2.ui.views.common.ActiveActionRippleButtonView
import com.calreren.driverphase2.ui.views.common.PassiveActionRippleButtonView

class UpcomingTripCardView : BaseTripCardView, CancelableActionModeListener {
    @Deprecated("Use callbacks")
    interface Listener {
        fun onStart(trip: TripSummary?)
        fun onCancel(trip: TripSummary?)
        fun onChangeStatus(trip: TripSummary?)
    }

    lateinit var buttonsHolder: RelativeLayout
    lateinit var startButton: ActiveActionRippleButtonView
    lateinit var changeStatusButton: PassiveActionRippleButtonView
    lateinit var cancelButton: PassiveActionRippleButtonView
    private lateinit var cancelInTextView: TextView
    private lateinit var requirementIconsView: RequirementIconsView
    /**
     * Set true by the start click and false by the change-status click, while the cancel click
     * leaves it alone; it is read only to choose the countdown wording.
     */
    private var isStarting = false

    /**
     * The defaults do nothing, so clicks made before any action or listener is set are ignored.
     */
    var onStartAction: (TripSummary) -> Unit = { }
    var onCancelAction: (TripSummary) -> Unit = { }
    var onChangeStatusAction: (TripSummary) -> Unit = { }

    private fun fadeIn(view: View, animated: Boolean) {
        view.visibility = View.VISIBLE

        // A fade runs only from fully transparent; any other alpha, such as 0.5, snaps straight to
        // 1.
        if (animated && view.alpha == 0f) {
            AnimationService.on(view) {
                alpha(1f, 0.3f)
            }
        } else {
            view.alpha = 1f
        }
    }

    private fun fadeOut(view: View, animated: Boolean) {
        // A fade runs only from fully opaque; otherwise the view is hidden at once and alpha is
        // reset to 0, so a later fadeIn can fade it in.
        if (!animated || view.alpha != 1f) {
            view.visibility = View.GONE
            view.alpha = 0f
            return
        }

        AnimationService.on(view) {
            alpha(0f, 0.1f)
            then {
                run {
                    view.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The animated flag selects the mode: true shows cancel and the countdown and hides the other
     * two buttons, and false does the reverse; the animation flag only controls fading.
     */
    override fun cancelableActionMode(animated: Boolean, animation: Boolean) {
        if (animated) {
            fadeIn(cancelButton, animation)
            fadeIn(cancelInTextView, animation)

            fadeOut(changeStatusButton, animation)
            fadeOut(startButton, animation)
        } else {
            fadeOut(cancelButton, animation)
            fadeOut(cancelInTextView, animation)

            fadeIn(changeStatusButton, animation)
            fadeIn(startButton, animation)
        }
    }

    override fun cancelableActionMode(seconds: Int) {
        // For example, if start was tapped and seconds is 3, the text is "Starting trip in 3".
        cancelInTextView.text = if(isStarting) "Starting trip in $seconds" else "Rejecting trip in $seconds"
    }

    fun setListener(listener: Listener?) {
        if (listener != null) {
            // The lambdas capture the listener, and passing null resets all three to no-ops.
            onStartAction = { trip -> listener.onStart(trip) }
            onCancelAction = { trip -> listener.onCancel(trip) }
            onChangeStatusAction = { trip -> listener.onChangeStatus(trip) }
        } else {
            onStartAction = { }
            onCancelAction = { }
            onChangeStatusAction = { }
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attr: AttributeSet?) : super(context, attr)

    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) :
        super(context, attr, defStyleAttr)

    override fun getLayoutId(): Int
        = R.layout.upcoming_trip_card_view

    override val hitbox: View
        get() = findViewById(R.id.hitbox)

    override fun bindViews(contentView: View) {
        super.bindViews(contentView)

        buttonsHolder = contentView.findViewById(R.id.buttons_holder)
        startButton = contentView.findViewById(R.id.start_button_holder)
        changeStatusButton = contentView.findViewById(R.id.change_status_button_holder)
        cancelButton = contentView.findViewById(R.id.cancel_button_holder)
        cancelInTextView = contentView.findViewById(R.id.cancel_in_text_view)

        // This is looked up through this view rather than through contentView.
        requirementIconsView = findViewById(R.id.requirement_icons_view)

        startButton.setOnClickListener {
            isStarting = true
            // When no trip is bound, the click has no effect.
            tripDetails?.let {
                onStartAction(it)
            }
        }
        changeStatusButton.setOnClickListener {
            isStarting = false
            tripDetails?.let {
                onChangeStatusAction(it)
            }
        }
        cancelButton.setOnClickListener {
            tripDetails?.let {
                onCancelAction(it)
            }
        }
    }

    var buttonsVisibility: Boolean
        get() = buttonsHolder.visibility == View.VISIBLE
        set(value) {
            // GONE rather than INVISIBLE, so the hidden holder takes no layout space.
            buttonsHolder.visibility = if (value) View.VISIBLE else View.GONE
        }

    override fun updateUI(trip: TripDetails) {
        super.updateUI(trip)
        // The requirement icons refresh from the same trip after the base card updates.
        requirementIconsView.updateUI(trip)
    }
}
