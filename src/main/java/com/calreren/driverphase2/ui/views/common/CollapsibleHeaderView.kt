package com.calreren.driverphase2.ui.views.common

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calreren.driverphase2.R

/**
 * A FrameLayout that collapses as content scrolls; [resetSize] expands it again.
 *
 * Collapsing is done by setting the top margin of this view to a successively negative value.
 */
class CollapsibleHeaderView : FrameLayout {

    /**
     * In pixels. Stays 0 without attributes, letting the header collapse to zero visible height.
     */
    private var collapsedHeight : Int = 0
    private var scrollDelta = 0
    /**
     * Captured once from height on the first scroll offset. The top margin moves the view without
     * resizing it.
     */
    private var expandedHeight : Int? = null

    constructor(context : Context) : super(context)

    constructor(context : Context, attributeSet : AttributeSet?) : super(context, attributeSet) {
        readAttributes(attributeSet)
    }

    constructor(context : Context, attributeSet : AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        readAttributes(attributeSet)
    }

    constructor(context : Context, attributeSet : AttributeSet?, defStyle: Int, defStyleRes: Int) : super(context, attributeSet, defStyle, defStyleRes) {
        readAttributes(attributeSet)
    }

    private fun readAttributes(attributeSet: AttributeSet?){
        attributeSet?.let {
            val attrs = context.obtainStyledAttributes(attributeSet, R.styleable.CollapsibleHeaderView)
            // first attribute of the styleable: the collapsed height
            collapsedHeight = attrs.getDimensionPixelSize(0, 0)
            attrs.recycle()

        }

    }

    /**
     * Expand (reset) this view by setting its topMargin back to 0
     *
     * @param animated If true, animate the progress of topMargin changes.
     *
     */
    fun resetSize(animated: Boolean) {
        if (animated) {

            (layoutParams as? MarginLayoutParams)?.topMargin?.takeIf { it != 0 }?.let {
                // Animates from the current margin to 0 over 300 ms. Skipped when the margin is
                // already 0 or the params carry no margins.
                val animator = ValueAnimator.ofInt(it, 0)

                animator.addUpdateListener { valueAnimator ->
                    val animatedValue = valueAnimator.animatedValue as Int
                    // Reassigning layoutParams requests a layout, so each frame's margin is
                    // applied.
                    layoutParams = (layoutParams as? MarginLayoutParams)?.let { params ->
                        params.topMargin = animatedValue
                        params
                    }
                }

                animator.duration = 300 // Set the duration of the animation in milliseconds
                animator.start()
            }

        } else {
            layoutParams = (layoutParams as? MarginLayoutParams)?.let { params ->
                params.topMargin = 0
                params
            }

        }
    }

    fun onScroll(scrollView: ScrollView, delta: Int){

        // scrollY is 0 at the top, which forces the header to fully expand.
        val canCollapse = scrollView.scrollY
        applyScrollOffset(canCollapse, delta)

    }

    fun onScroll(recyclerView: RecyclerView, delta: Int){

        // 0 only while the first item is fully visible. Otherwise it is null, and null never
        // forces expansion. A manager that is not a LinearLayoutManager also gives null.
        val allowed = (recyclerView.layoutManager as? LinearLayoutManager)?.let {
            val first = it.findFirstCompletelyVisibleItemPosition()
            if(first == 0) 0 else null
        }

        applyScrollOffset(allowed, delta)

    }

    fun applyScrollOffset(offset: Int?, delta: Int) {

        val expandedHeight = this.expandedHeight ?: height.also { this.expandedHeight = it }
        val params = (layoutParams as? MarginLayoutParams) ?: return

        val currentMargin = params.topMargin

        val lastDelta = this.scrollDelta
        val diff = delta - lastDelta

        // whether the scroll keeps going the same way as the last change
        val sameDirection = (delta < 0 && diff < 0) || (delta >= 0 && diff >= 0)

        // halve the delta if it jumps to more than twice the last one
        // round it out to 1 or -1 if last delta was 0
        var newDelta = delta
        // Smoothing. When lastDelta is 0, delta 30 becomes 1. When lastDelta is 5, delta 12
        // becomes 6 and delta 10 stays 10.
        if (lastDelta == 0){
            newDelta = when{
                delta < 0 -> -1
                delta == 0 -> 0
                else -> 1
            }
        }else if(Math.abs(delta) > 2 * Math.abs(lastDelta)){
            newDelta /= 2
        }


        // A positive delta makes the margin more negative, which collapses the header.
        var newMargin = currentMargin - newDelta

        val totalHeight = expandedHeight
        // Example: expanded height 200 and collapsed height 56 keep the margin within -144..0.
        val maxMargin = totalHeight - collapsedHeight

        if(-newMargin > maxMargin){
            newMargin = -maxMargin
        }

        if (newMargin > 0 || offset == 0) {
            newMargin = 0
        }

        if (newMargin != currentMargin && sameDirection) {
            (layoutParams as MarginLayoutParams).topMargin = newMargin
            // Reassigning layoutParams requests a layout so the new margin takes effect.
            layoutParams = layoutParams
        }

        // Stores the computed margin change, not the raw delta, even when it was not applied.
        // Example: margin 0, delta 10 and lastDelta 0 give a new margin of -1, so scrollDelta
        // becomes -1.
        this.scrollDelta = newMargin - currentMargin
    }

}
