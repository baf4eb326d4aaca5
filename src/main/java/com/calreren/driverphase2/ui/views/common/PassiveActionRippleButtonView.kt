/*
 * A RippleButtonView variant with fixed passive styling and the action ripple button layout. Each
 * constructor, after the superclass has finished, swaps the secondary background color in the
 * external setup data, sets the foreground color and replaces the holder's background with a
 * bordered ripple drawable.
 */
package com.calreren.driverphase2.ui.views.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.calreren.driverphase2.R

class PassiveActionRippleButtonView: RippleButtonView{

    constructor(context: Context) : super(context) {
        setupStyles()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupStyles()
    }
    constructor(context: Context,  attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupStyles()
    }

    @LayoutRes
    final override fun getLayoutId() =
            R.layout.view_common_action_ripple_button_view

    private fun setupStyles() {
        // copy keeps every other field of the current setup data and changes only
        // backgroundColorSecondary.
        setExternalSetupData(getExternalSetupData().copy(backgroundColorSecondary = ContextCompat.getColor(context, R.color.on_accent)))
        setCurrentForegroundColor(ContextCompat.getColor(context, R.color.secondary_light))
        // This lookup relies on the layout from getLayoutId already being inflated when the
        // superclass constructor returns.
        findViewById<View>(R.id.button_holder).background = ContextCompat.getDrawable(context, R.drawable.passive_ripple_background_with_border)
    }
}
