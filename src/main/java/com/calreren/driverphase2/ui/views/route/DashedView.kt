/*
 * Draws a vertical dashed line down the horizontal center of the view, using a stroke width, dash
 * length, gap and color that come from XML attributes or are set on the public fields.
 */
package com.calreren.driverphase2.ui.views.route

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.calreren.driverphase2.R
import com.calreren.driverphase2.ui.views.StyleableView
import com.calreren.driverphase2.ui.views.setupStyle

class DashedView : View, StyleableView {

    /**
     * With no attributes, setupStyle is not called and the dash fields keep their declared
     * defaults.
     */
    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setupStyle(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupStyle(attrs)
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        setupStyle(attrs)
    }

    override fun getStyleableId() = R.styleable.DashedView

    var dashWidth = 0F
    var dashLength = 0F
    var dashGap = 0F
    var dashColor = Color.BLACK

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        val paint = Paint()
        paint.color = dashColor
        paint.strokeWidth = dashWidth

        // Each dash starts where the previous gap ends. With height 10, length 2 and gap 1, dashes
        // start at y 0, 3, 6 and 9, and the last one reaches 11, past the bottom edge.
        var y = 0F
        while (y < height) {
            canvas.drawLine(width / 2F, y, width / 2F, y + dashLength, paint)
            y += dashLength + dashGap
        }
    }

    /**
     * Reads attributes by index in the styleable array; unset dimensions fall back to 1 and the
     * color to black.
     */
    override fun getParams(ta: TypedArray) {
        dashWidth = ta.getDimension(3, 1F)
        dashLength = ta.getDimension(2, 1F)
        dashGap = ta.getDimension(1, 1F)
        dashColor = ta.getColor(0, Color.BLACK)
    }
}
