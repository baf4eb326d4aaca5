package com.calreren.driverphase2.ui.dialogs.specialized

import android.content.Context
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.calreren.driverphase2.R
import com.calreren.driverphase2.domainservice.RouteDomainServiceProvider
import com.calreren.driverphase2.models.Route
import com.calreren.driverphase2.models.TripSummary
import com.calreren.driverphase2.ui.dialogs.DialogBuilder
import com.calreren.driverphase2.ui.dialogs.InnerContentDialog
import com.calreren.driverphase2.ui.dialogs.LimoAlert
import com.calreren.driverphase2.ui.views.common.CustomDialog
import com.calreren.driverphase2.ui.views.route.RouteAirportView
import com.calreren.driverphase2.ui.views.route.RouteView

/**
 * A custom dialog class for viewing a trip route.
 *
 * @property context Context needed to build the inner content dialog and pull
 * strings from resources.
 * @property titleId The resource ID of the default title.
 * @property title The title of the dialog, and which is set by the title resource ID provided.
 * Or direct string.
 * @property trip The trip whose route is shown.
 * @property open Callback for a selected route; the dialog does not invoke it.
 * @property onCancel An action to perform when cancelling the view
 */
data class RouteOverviewDialog(
    val context: Context,
    @StringRes
    val titleId: Int? = R.string.route_overview_dialog_header,
    val title: String? = LimoAlert.fromRes(context, titleId),
    val trip: TripSummary,
    val open: (Route) -> Unit,
    val onCancel: (() -> Unit)? = null
): DialogBuilder {
    /**
     * Builds the dialog showing the trip's route.
     *
     * @return A dialog to show with the given information
     */
    override fun build(): CustomDialog {

        val content = RouteView(context)
        // A null cancel action becomes a no-op, so InnerContentDialog always receives a non-null
        // callback.
        val onParentCancel = this.onCancel ?: {}

        // The close button uses the route overview label instead of a generic cancel label.
        val dialog = InnerContentDialog(
            context = context,
            content = content,
            cancelLabelId = R.string.route_overview_dialog_close,
            title = this.title,
            onCancel = onParentCancel
        ).build()

        // The service is looked up by the context's runtime class, so different host screens may
        // get different address formatters.
        val service = RouteDomainServiceProvider.obtain(this.context.javaClass)
        // The view is filled after the dialog is built. The update goes to the same RouteView
        // passed in as content.
        content.update(
            trip = this.trip,
            formatPrimaryLine = service::formatPrimaryAddressLine,
            formatSecondaryLine = service::formatSecondaryAddressLine,
            createAirportInfo =  { route: Route -> createRouteView(route) }
        )
        return dialog
    }

    /**
     * Creates the airport detail view for an airport route, or null for any other route.
     */
    private fun createRouteView(route: Route): FrameLayout? {
        // Only airport routes get a detail view. Any other route yields null, so no airport info
        // is attached for it.
        return if(route.isAirport){
            RouteAirportView(context  = this.context).apply {
                update(route, trip)
            }
        } else {
            null
        }
    }
}
