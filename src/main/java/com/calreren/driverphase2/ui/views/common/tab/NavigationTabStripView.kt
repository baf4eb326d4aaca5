/*
 * Tab strip that records the TextView with id cnt from each tab's custom view, so callers can
 * fetch it by position and set badge counts. Every addView overload adds the child first and then
 * inspects the last tab, whatever index the child was added at.
 */
package com.calreren.driverphase2.ui.views.common.tab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.calreren.driverphase2.R

class NavigationTabStripView : TabLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Indices follow registration order and skip tabs without a badge view, so they can differ
     * from tab indices. getBadgeCntView throws for an index that is out of range.
     */
    private val badgeCntViews = mutableListOf<TextView>()

    private fun registerLastTabBadge() {
        getTabAt(tabCount - 1)?.customView?.let {
            val tvBadgeCnt: TextView? = it.findViewById(R.id.cnt)
            if (tvBadgeCnt != null) {
                badgeCntViews.add(tvBadgeCnt)
            }
        }
    }

    override fun addView(child: View?) {
        super.addView(child)
        registerLastTabBadge()
    }

    override fun addView(child: View?, index: Int) {
        super.addView(child, index)
        registerLastTabBadge()
    }

    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        super.addView(child, params)
        registerLastTabBadge()
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        registerLastTabBadge()
    }

    fun getBadgeCntView(idx: Int): TextView {
        return badgeCntViews[idx]
    }

    /**
     * Indices outside the current tab range are ignored.
     */
    fun selectByIndex(idx: Int) {
        if (idx < 0 || idx >= this.tabCount) {
            return
        }
        this.getTabAt(idx)?.select()
    }
}
