/*
 * Shows a four-entry bottom menu in which the selected entry's icon takes the accent tint and the
 * others a dark tint. bindViews wraps each entry in a holder and installs click listeners. Each
 * listener retints all icons, tints the clicked one, and then fires that entry's optional
 * callback. The initial selection comes from an integer attribute read in getParams and applied
 * through selectItem, which maps indices to entries via setItemTint.
 */
package com.calreren.driverphase2.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.calreren.driverphase2.R

class BottomMenuView : BaseCompoundView {

    class MenuItemHolder(
        base: View
    ) {

        val itemView: View = base

        private var iconView: ImageView? = null

        init {
            // Only direct children are scanned. If several are ImageViews the last one wins, and
            // if there are none setIconTint does nothing. The entry view must be a ViewGroup, or
            // the cast throws.
            for (i in 0..<(base as ViewGroup).childCount) {
                val v = base.getChildAt(i)
                when (v) {
                    is ImageView -> iconView = v
                }
            }
        }

        fun setIconTint(@ColorInt color: Int) {
            iconView?.apply {
                imageTintList = ColorStateList.valueOf(color)
            }
        }

    }

    /**
     * Each callback is optional; a click with no callback set still updates the tints.
     */
    private var onGoToTrips: (() -> Unit)? = null
    fun setOnGoToTrips(action: () -> Unit) { onGoToTrips = action }
    private var onGoToDashboard: (() -> Unit)? = null
    fun setOnGoToDashboard(action: () -> Unit) { onGoToDashboard = action }
    private var onGoToNotifications: (() -> Unit)? = null
    fun setOnGoToNotifications(action: () -> Unit) { onGoToNotifications = action }
    private var onGoToMore: (() -> Unit)? = null
    fun setOnGoToMore(action: () -> Unit) { onGoToMore = action }

    private var selectedColor = 0
    private var deselectedColor = 0

    private lateinit var tripsItem: MenuItemHolder
    private lateinit var dashboardItem: MenuItemHolder
    private lateinit var notificationsItem: MenuItemHolder
    private lateinit var moreItem: MenuItemHolder

    private var selectedIndex = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutId() = R.layout.bottom_menu_view

    override fun bindViews(contentView: View) {
        super.bindViews(contentView)

        selectedColor = ContextCompat.getColor(context, R.color.accent)
        deselectedColor = Color.parseColor("#0c0c0c")

        tripsItem = MenuItemHolder(base = contentView.findViewById(R.id.trips_item))
        dashboardItem = MenuItemHolder(base = contentView.findViewById(R.id.dashboard_item))
        notificationsItem = MenuItemHolder(base = contentView.findViewById(R.id.notifications_item))
        moreItem = MenuItemHolder(base = contentView.findViewById(R.id.more_item))

        // Clicks change only the tints. selectedIndex is left as it was and changes only through
        // selectItem.
        tripsItem.itemView.setOnClickListener {
            deselectAll()
            tripsItem.setIconTint(selectedColor)
            onGoToTrips?.invoke()
        }

        dashboardItem.itemView.setOnClickListener {
            deselectAll()
            dashboardItem.setIconTint(selectedColor)
            onGoToDashboard?.invoke()
        }

        notificationsItem.itemView.setOnClickListener {
            deselectAll()
            notificationsItem.setIconTint(selectedColor)
            onGoToNotifications?.invoke()
        }

        moreItem.itemView.setOnClickListener {
            deselectAll()
            moreItem.setIconTint(selectedColor)
            onGoToMore?.invoke()
        }
    }

    override fun getParams(ta: TypedArray) {
        super.getParams(ta)

        // index of the selected item attribute within MenuView
        selectedIndex = ta.getInt(8, 0)
        selectItem(selectedIndex)
    }

    override fun getStyleableId(): IntArray? = R.styleable.MenuView

    fun deselectAll() {
        tripsItem.setIconTint(deselectedColor)
        dashboardItem.setIconTint(deselectedColor)
        notificationsItem.setIconTint(deselectedColor)
        moreItem.setIconTint(deselectedColor)
    }

    /**
     * Only retints the icon; selectedIndex keeps its current value.
     */
    fun deselectItem(index: Int) {
        setItemTint(index, deselectedColor)
    }

    /**
     * The index order differs from the field order: 0 is dashboard and 1 is trips. An index
     * outside 0..3 matches nothing, so selectItem(5) leaves every icon deselected.
     */
    private fun setItemTint(index: Int, @ColorInt color: Int) {
        when(index) {
            0 -> dashboardItem.setIconTint(color)
            1 -> tripsItem.setIconTint(color)
            2 -> notificationsItem.setIconTint(color)
            3 -> moreItem.setIconTint(color)
        }
    }

    fun selectItem(index: Int) {
        selectedIndex = index
        // Clearing every icon first keeps at most one icon tinted as selected.
        deselectAll()
        setItemTint(selectedIndex, selectedColor)
    }

}
