/*
 * Restyles RippleButtonView as an accent-coloured active button. Every constructor applies the
 * accent secondary background, the on-accent foreground and the active ripple background. The
 * setEnabled override restores the foreground after the base handles the state change, and shows a
 * disabled button at half opacity.
 */
package com.calreren.driverphase2.ui.views.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.calreren.driverphase2.R

class ActiveActionRippleButtonView : RippleButtonView {

    constructor(context : Context) : super(context) {
        applyActiveStyle()

    }

    constructor(context : Context, attributeSet : AttributeSet?) : super(context, attributeSet) {
        applyActiveStyle()
    }

    constructor(context : Context, attributeSet : AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        applyActiveStyle()
    }


    override fun getLayoutId(): Int {
        return R.layout.view_common_action_ripple_button_view
    }

    fun applyActiveStyle() {

        // Copies the current setup data and replaces only the secondary background colour, so the
        // other settings are kept.
        setExternalSetupData(getExternalSetupData().copy(
            backgroundColorSecondary = ContextCompat.getColor(context, R.color.accent)
        ))
        setCurrentForegroundColor(ContextCompat.getColor(context, R.color.on_accent))
        findViewById<View>(R.id.button_holder).background = ContextCompat.getDrawable(context, R.drawable.active_ripple_background_with_border)


    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The base recolors the foreground for the state; this button keeps its on-accent one.
        setCurrentForegroundColor(ContextCompat.getColor(context, R.color.on_accent))
        // Enabled buttons are fully opaque, and disabled buttons drop to half opacity, because the
        // foreground colour no longer signals the state.
        if (enabled) {
            alpha = 1f
        } else {
            alpha = .5f

        }
    }

}
