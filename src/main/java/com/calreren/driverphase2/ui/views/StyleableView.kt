/*
 * Lets any View that implements StyleableView read its styleable attributes into getParams,
 * recycling the array afterward; null attributes skip this.
 */
package com.calreren.driverphase2.ui.views

import android.util.AttributeSet
import android.view.View

fun <T> T.setupStyle(attrs: AttributeSet?)
where T: View, T: StyleableView {

    attrs?.let {
        context.obtainStyledAttributes(it, getStyleableId()).apply {
            getParams(this)
            recycle()
        }
    }
}
