/*
 * Turns a trip's routings into selectable entries for a hierarchical dialog and passes the
 * driver's choice back to the caller. The nested mapper labels each route as its upper-cased type
 * plus short address, numbering repeated types, and appends a complete-trip entry when Google is
 * the default map provider. build creates a fresh mapper each time, so numbering restarts per
 * dialog. A selected element is dispatched by the type of its payload.
 */
package com.calreren.driverphase2.ui.dialogs.specialized

import android.content.Context

import com.calreren.driverphase2.R
import com.calreren.driverphase2.map.MapProvider
import com.calreren.driverphase2.models.Route
import com.calreren.driverphase2.models.TripDetails
import com.calreren.driverphase2.services.DriverService
import com.calreren.driverphase2.ui.dialogs.DialogBuilder
import com.calreren.driverphase2.ui.dialogs.LimoAlert
import com.calreren.driverphase2.ui.dialogs.hierarchicaldialogs.HierarchicalDialog
import com.calreren.driverphase2.ui.views.common.CustomDialog
import com.calreren.driverphase2.ui.views.common.NestedSelectionContentView
import com.calreren.driverphase2.utils.TripUtils

import java.util.Locale

/**
 * Dialog for selecting a specific route or viewing the complete trip route.
 *
 * Each route is listed by its type and short address; the complete trip entry
 * is only offered when Google is the default map provider.
 */
data class RouteSelectionDialog(val context: Context,
                               val titleId: Int? = R.string.select_your_route,
                               val title: String? = LimoAlert.fromRes(context, titleId),
                               val tripDetails: TripDetails,
                               val onRouteSelected: (Route) -> Unit,
                               val onShowAllSelected: () -> Unit,
                               val onCancel: (() -> Unit)? = null): DialogBuilder {
    
    /**
     * A new mapper per call keeps the type counts of one build out of the next.
     */
    private fun convertActoTripStops(): List<NestedSelectionContentView.NestedSelectionElement> = RouteElementMapper(context).map(tripDetails)

    class RouteElementMapper(val context: Context) {
        // Per-instance tally of how many routes of each upper-cased type have been labelled; it is
        // never reset, so calling map twice on one mapper continues the numbering.
        private val typeCounts = mutableMapOf<String, Int>()

        fun map(tripDetails: TripDetails): List<NestedSelectionContentView.NestedSelectionElement> =
            map(tripDetails.routings)

        fun map(routes: List<Route>): List<NestedSelectionContentView.NestedSelectionElement> {
            // Routes keep their input order; an empty list yields no route entries, only the
            // optional complete-trip one.
            val options = routes.map(::createElement).toMutableList()
            if (usesGoogleMaps()) {
                val completeTrip = context.getString(R.string.complete_trip)
                // This entry carries the Int 0 as payload rather than a Route, which is how
                // handleElementSelected tells it apart and calls onShowAllSelected.
                options.add(NestedSelectionContentView.NestedSelectionElement(
                    completeTrip,
                    null,
                    0,
                    emptyList(),
                ))
            }
            return options
        }

        // Each entry carries the Route itself as payload so selection can hand it back unchanged.
        private fun createElement(route: Route): NestedSelectionContentView.NestedSelectionElement =
            NestedSelectionContentView.NestedSelectionElement(
                "${getTypeLabel(route)}: ${getShortAddress(route)}",
                null,
                route,
                emptyList(),
            )

        private fun usesGoogleMaps(): Boolean =
            DriverService.getDefaultMapProvider() == MapProvider.GOOGLE

        private fun getShortAddress(route: Route): String =
            TripUtils.shortAddress(route)

        private fun getTypeLabel(route: Route): String {
            // Types are compared after upper-casing with a fixed locale, so "pu" and "PU" share
            // one count; a null type falls back to MSC.
            val type = route.type?.uppercase(Locale.US) ?: "MSC"
            val count = typeCounts[type]
            // Repeated types are numbered from the second occurrence on.
            val text = if (count != null) "$type #${count + 1}" else type
            // Example: types pu, PU, do give counts null, 1, null and labels PU, PU #2, DO; the
            // counter is bumped only after the label is chosen.
            typeCounts[type] = (typeCounts[type] ?: 0) + 1
            return text
        }
    }

    private fun handleElementSelected(element: NestedSelectionContentView.NestedSelectionElement) {
        // Any payload that is not a Route, including the complete-trip entry's 0, is treated as
        // the show-all choice.
        when (val payload = element.payload) {
            is Route -> onRouteSelected(payload)
            else -> onShowAllSelected()
        }
    }

    override fun build(): CustomDialog {
        // Elements are built on every call to build, and selection and cancel go through this
        // class's handlers.
        return HierarchicalDialog(
            context = context,
            title = title,
            elements = convertActoTripStops(),
            onElementSelected = { handleElementSelected(it) },
            onCancel = onCancel
        ).build()
    }
}
