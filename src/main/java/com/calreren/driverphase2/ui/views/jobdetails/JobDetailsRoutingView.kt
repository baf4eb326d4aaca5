/*
 * Shows a trip's route and a navigate button. Setting trip passes the trip to the inner RouteView
 * along with primary and secondary address formatters from a route domain service, plus a factory
 * that adds an airport panel only to airport routes. Tapping the navigate holder forwards to
 * onNavigateCallback. Child views are bound in bindViews, so trip must be set only after that.
 */
package com.calreren.driverphase2.ui.views.jobdetails

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.calreren.driverphase2.R
import com.calreren.driverphase2.domainservice.RouteDomainServiceProvider
import com.calreren.driverphase2.models.Route
import com.calreren.driverphase2.models.TripDetails
import com.calreren.driverphase2.ui.views.BaseCompoundView
import com.calreren.driverphase2.ui.views.route.RouteAirportView
import com.calreren.driverphase2.ui.views.route.RouteView

class JobDetailsRoutingView : BaseCompoundView {

    private lateinit var routeView: RouteView
    private lateinit var navigateHolder: RelativeLayout

    private fun updateUI(trip: TripDetails) {
        // The service is looked up by the hosting context's class each time a trip is rendered,
        // rather than once and cached.
        val routeDomainService = RouteDomainServiceProvider.obtain(context::class.java)
        // The trailing lambda is a per-route factory that RouteView can call, and its null result
        // means no extra panel for that route.
        routeView.update(trip,
            routeDomainService::formatPrimaryAddressLine,
            routeDomainService::formatSecondaryAddressLine) { route ->
            createAirportView(
                route,
                trip
            )
        }
    }

    private fun createAirportView(
        route: Route,
        trip: TripDetails
    ): FrameLayout? {
        // Non-airport routes get null, so only airport stops receive a RouteAirportView, already
        // filled from the route and trip.
        return if (route.isAirport) RouteAirportView(context).apply { update(route, trip) } else null
    }

    var onNavigateCallback: (() -> Unit)? = null

    private fun onNavigateClick(view: View) {
        onNavigateCallback?.invoke()
    }

    var trip: TripDetails? = null
        set(value) {
            // A null trip leaves the previously rendered route in place.
            value?.let { updateUI(it) }
            field = value
        }

    override fun getLayoutId(): Int = R.layout.job_details_routing_view

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun bindViews(contentView: View) {
        super.bindViews(contentView)
        routeView = contentView.findViewById(R.id.route_view)
        // A tap anywhere in the holder invokes onNavigateCallback, and nothing happens if it is
        // unset.
        navigateHolder = contentView.findViewById<RelativeLayout>(R.id.navigate_holder).apply {
            setOnClickListener(::onNavigateClick)
        }
    }
}
