package com.calreren.driverphase2.ui.views.payment

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.calreren.driverphase2.R
import com.calreren.driverphase2.services.AnimationService
import com.calreren.driverphase2.ui.views.BaseCompoundView
import com.calreren.driverphase2.utils.ViewUtils

class PaymentMethodItemView : BaseCompoundView {

    var primaryText: String = ""
        set(value) {
            setPrimaryTextViews(value)
            field = value
        }

    var secondaryText: String = ""
        set(value) {
            setSecondaryTextViews(value)
            field = value
        }

    var onSelectedActionCallback : (() -> Unit)? = null

    private lateinit var defaultPrimaryTextTextView: TextView
    private lateinit var defaultSecondaryTextTextView: TextView
    private lateinit var selectedPrimaryTextView: TextView
    private lateinit var selectedSecondaryTextTextView: TextView
    private lateinit var defaultArrowView: ImageView
    private lateinit var selectedArrowView: ImageView
    private lateinit var defaultStateHolder: RelativeLayout
    private lateinit var selectedStateViewHolder: RelativeLayout

    /**
     * Each constructor hides the selected layer after the base constructor returns; this reads the
     * lateinit selectedStateViewHolder, so the views must already be bound by then or the access
     * throws.
     */
    constructor(context : Context) : super(context) {
        hideSelectedState()
    }

    constructor(context : Context, attrs: AttributeSet?) : super(context, attrs) {
        hideSelectedState()
    }

    constructor(context : Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        hideSelectedState()
    }

    override fun getLayoutId() = R.layout.view_payment_method_item

    /**
     * Binds the text, arrow and holder views of both layers from the inflated layout.
     */
    override fun bindViews(contentView : View) {
        super.bindViews(contentView)

        defaultPrimaryTextTextView = findViewById(R.id.default_state_primary_text)
        defaultSecondaryTextTextView = findViewById(R.id.default_state_secondary_text)
        selectedPrimaryTextView = findViewById(R.id.selected_state_primary_text)
        selectedSecondaryTextTextView = findViewById(R.id.selected_state_secondary_text)
        defaultArrowView = findViewById(R.id.default_state_arrow)
        selectedArrowView = findViewById(R.id.selected_state_arrow)
        defaultStateHolder = findViewById(R.id.default_state_holder)
        selectedStateViewHolder = findViewById(R.id.selected_state_holder)
    }

    // Fades the selected state in on press and out on release; the callback fires only on release
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                animateSelectedIn()

                // Returning true on ACTION_DOWN claims the gesture, so the following UP or CANCEL
                // reaches this view.
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancelled touch only fades the layer back out and does not run the selection
                // callback.
                animateSelectedOut { doNothing() }

                return true
            }
            MotionEvent.ACTION_UP -> {
                // The selection callback is handed to the fade-out instead of being called here,
                // so it runs through the animation action's then step.
                animateSelectedOut { invokeSelectedAction(this) }
                return true
            }
            else -> {}

        }

        // Other actions, such as moves, go to the default View handling.
        return super.onTouchEvent(event)
    }

    fun animateSelectedIn() {

        val duration = ViewUtils.getShortAnimTimeSeconds()
        AnimationService.on(selectedStateViewHolder) {
            fadeInSelected(duration, this)
        }
    }

    /**
     * thenCallback may be null; the fade still runs, but nothing is invoked afterwards.
     */
    fun animateSelectedOut(thenCallback: (() -> Any?)?) {

        val duration = ViewUtils.getShortAnimTimeSeconds()
        AnimationService.on(selectedStateViewHolder) {
            fadeOutSelectedThen(duration, thenCallback, this)
        }
    }

    private fun invokeSelectedAction(methodItemView: PaymentMethodItemView) {
        methodItemView.onSelectedActionCallback?.invoke()
    }

    private fun doNothing() {}

    private fun fadeInSelected(duration: Float, action: AnimationService.Action) {
        action.alpha(1f, duration)
    }

    private fun fadeOutSelectedThen(duration: Float, thenCallback: (() -> Any?)?, action: AnimationService.Action) {
        action.alpha(0f, duration)
        // The callback is registered on the action after the alpha step, which chains it behind
        // the fade-out.
        action.then { runThenCallback(thenCallback, this) }
    }

    private fun runThenCallback(thenCallback: (() -> Any?)?, actionThen: AnimationService.Action) {
        // run is called on the action passed into then, with the callback invocation as its block.
        actionThen.run {
            invokeCallback(thenCallback)
        }
    }

    private fun invokeCallback(thenCallback: (() -> Any?)?) {
        thenCallback?.invoke()
    }

    private fun setPrimaryTextViews(value: String) {
        selectedPrimaryTextView.text = value
        defaultPrimaryTextTextView.text = value
    }

    private fun setSecondaryTextViews(value: String) {
        selectedSecondaryTextTextView.text = value
        defaultSecondaryTextTextView.text = value
    }

    private fun hideSelectedState() {
        selectedStateViewHolder.alpha = 0f
    }
}
