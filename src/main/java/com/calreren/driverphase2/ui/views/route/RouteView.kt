/*
 * Shows a trip's routings as a vertical list of rows with a DashedView beside them, and fits the
 * dashed line to the rows. bindViews finds the DashedView and the LinearLayout among the direct
 * children of the inflated root. update clears the list, builds one view per routing and adds
 * them. After the next layout pass it sets the DashedView's top and bottom margins to half the
 * height of the first and last rows. bindViews must run before update or clearRoutes, because both
 * lateinit fields are assigned only there.
 */
package com.calreren.driverphase2.ui.views.route

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.children
import com.calreren.driverphase2.R
import com.calreren.driverphase2.models.Route
import com.calreren.driverphase2.models.TripSummary
import com.calreren.driverphase2.ui.views.BaseCompoundView

class RouteView : BaseCompoundView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private lateinit var linearLayout: LinearLayout
    private lateinit var dashedView: DashedView

    private var topInset: Int = 0
    private var bottomInset: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.view_route
    }

    override fun bindViews(contentView: View) {
        super.bindViews(contentView)

        contentView.forEachChild { sequence -> bindChildViews(sequence) }
    }

    private fun bindChildViews(children: Sequence<View>) {
        // Only direct children are searched, and first() throws NoSuchElementException if the
        // layout has no DashedView at that level; the same applies to the LinearLayout below.
        dashedView = children.filterIsInstance<DashedView>().first()
        linearLayout = children.filterIsInstance<LinearLayout>().first()
    }

    fun clearRoutes() {
        linearLayout.removeAllViews()
    }

    private fun View.forEachChild(func: (children: Sequence<View>) -> Unit) {
        // Throws ClassCastException if the content view is not a ViewGroup.
        val vg = this as ViewGroup
        func(vg.children)
    }

    private fun createRouteAddressView(route: Route, primary: String, secondary: String): RouteAddressView {
        val routeAddressView = RouteAddressView(context)

        routeAddressView.primaryTextView.text = primary
        routeAddressView.secondaryTextView.text = secondary
        routeAddressView.routeTagView.route = route

        return routeAddressView
    }

    /**
     * Default secondary formatter, so address rows get an empty second line unless a formatter is
     * passed.
     */
    private fun blankLabel(route: Route): String = ""
    fun update(trip: TripSummary,
               formatPrimaryLine: (Route) -> String,
               formatSecondaryLine: (Route) -> String = ::blankLabel,
               createAirportInfo: ((Route) -> FrameLayout?)?) {

        clearRoutes()

        // When createAirportInfo gives a view, it replaces the address view, and formatPrimaryLine
        // and formatSecondaryLine are not called.
        val routingViews = trip.routings.map {
            // Views keep routing order: with three routings and createAirportInfo returning a view
            // only for the second, the list holds address, airport and address views.
            createAirportInfo?.invoke(it) ?: createRouteAddressView(
                    it,
                    formatPrimaryLine(it),
                    formatSecondaryLine(it))
        }

        for (view in routingViews) {
            linearLayout.addView(view)
        }

        // layout change after views are added.
        linearLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                linearLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                updateDashedViewMargins()
            }
        })

    }

    private fun updateDashedViewMargins() {
        // Relies on the list holding at least one row. For example, a first row 80px tall and a
        // last row 60px tall give topMargin 40 and bottomMargin 30, so the line runs from the
        // centre of the first row to the centre of the last.
        topInset = linearLayout.getChildAt(0).height / 2
        bottomInset = linearLayout.getChildAt(linearLayout.childCount - 1).height / 2

        val params = dashedView.layoutParams as FrameLayout.LayoutParams
        params.topMargin = topInset
        params.bottomMargin = bottomInset
        // Changing the params object alone does not request a new layout; assigning it back does.
        dashedView.layoutParams = params
    }
}
