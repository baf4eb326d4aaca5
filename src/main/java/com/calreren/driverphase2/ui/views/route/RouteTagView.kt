/*
 * Shows a route's type as a colored tag. Assigning route runs showRoute or showUnknown, which set
 * the text and use applyTagColor to choose one of two backgrounds. Pickup and dropoff routes get
 * the primary color on the plain background. Other routes get the secondary color on the
 * emphasized background, as does a null route, shown as "?".
 */
package com.calreren.driverphase2.ui.views.route

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.children

import com.calreren.driverphase2.R
import com.calreren.driverphase2.models.Route
import com.calreren.driverphase2.ui.views.BaseCompoundView
import com.calreren.driverphase2.utils.TripUtils

import kotlin.sequences.Sequence

class RouteTagView : BaseCompoundView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutId() = R.layout.view_route_tag

    /**
     * The initializer writes the field without running this setter, so the tag keeps its layout
     * defaults until route is first assigned. That assignment must come after bindViews.
     */
    var route: Route? = null
        set(value) {
            field = value

            if (value != null) {
                showRoute(value)
            } else {
                showUnknown()
            }
        }

    private lateinit var textView: TextView
    private lateinit var backgroundView: View
    private lateinit var emphasizedBackgroundView: View

    override fun bindViews(contentView: View) {
        super.bindViews(contentView)

        // Children are taken by position, so the layout must keep the emphasized background, the
        // plain background and the text in that order. A content view that is not a ViewGroup
        // makes the cast throw.
        contentView.forEachChild {
            emphasizedBackgroundView = it.elementAt(0)
            backgroundView = it.elementAt(1)
            textView = it.elementAt(2) as TextView
        }
    }

    private fun showRoute(route: Route) {
        textView.text = route.type

        if (TripUtils.isPickup(route) || TripUtils.isDropoff(route)) {
            applyTagColor(resolveColor(R.color.primary), false)
        } else {
            applyTagColor(resolveColor(R.color.secondary), true)
        }
    }

    private fun resolveColor(color: Int) = ContextCompat.getColor(context, color)

    private fun showUnknown() {
        textView.text = "?"
        applyTagColor(resolveColor(R.color.secondary), true)
    }

    private fun applyTagColor(color: Int, emphasize: Boolean) {
        textView.setTextColor(color)
        // Exactly one of the two backgrounds is visible after each call.
        backgroundView.visibility = if (emphasize) View.GONE else View.VISIBLE
        emphasizedBackgroundView.visibility = if (emphasize) View.VISIBLE else View.GONE
    }

    /**
     * Runs action once with the whole child sequence, not once per child.
     */
    private fun View.forEachChild(action: (Sequence<View>) -> Unit) = action((this as ViewGroup).children)
}
