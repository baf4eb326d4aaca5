/*
 * Makes a collapsible section. Subclasses supply a header and a content container from their
 * layout, and bindViews wires a header tap to switch between the expanded and collapsed states. A
 * section starts expanded once bound. Collapsing dims the header and hides the container, and
 * expanded tracks the current state.
 */
package com.calreren.driverphase2.ui.views.updatejob

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.CallSuper
import com.calreren.driverphase2.ui.views.BaseCompoundView
import com.calreren.driverphase2.ui.views.updatejob.items.UpdateJobBaseItemView
import com.calreren.driverphase2.utils.ViewUtils

abstract class BaseUpdateJobView : BaseCompoundView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle)

    abstract val containerView: View

    abstract val headerView: View

    abstract fun bindViewsImpl(contentView: View)

    /**
     * Subclass lookups run before the listener and expand(), because both read headerView and
     * containerView, which subclasses assign in bindViewsImpl.
     */
    @CallSuper
    override fun bindViews(contentView: View) {
        super.bindViews(contentView)
        bindViewsImpl(contentView)
        headerView.setOnClickListener {
            toggleExpanded(it)
        }
        expand()
    }

    var expanded = false

    private fun toggleExpanded(clickedView: View) {
        if (expanded) {
            collapse()
        } else {
            expand()
        }
    }

    /**
     * Dims the header instead of hiding it, so it stays visible and tappable to expand again. The
     * soft keyboard is hidden as well.
     */
    fun collapse() {
        headerView.alpha = collapsedAlpha
        containerView.visibility = View.GONE
        expanded = false
        ViewUtils.hideSoftKeyboard(headerView)
    }

    fun expand() {
        headerView.alpha = 1F
        containerView.alpha = 1F
        containerView.visibility = View.VISIBLE
        expanded = true
    }

    /**
     * A null item is ignored. Otherwise the flag picks enableInteraction or disableInteraction.
     */
    fun setEnabled(view: UpdateJobBaseItemView?, enabled: Boolean) {
        if (view == null) return

        if (enabled) {
            view.enableInteraction()
        } else {
            view.disableInteraction()
        }
    }

    companion object {
        const val collapsedAlpha = 0.62352943F
    }
}
