package com.calreren.driverphase2.ui.dialogs.specialized

import android.content.Context
import androidx.annotation.StringRes
import com.calreren.driverphase2.R
import com.calreren.driverphase2.models.TripDetails
import com.calreren.driverphase2.ui.dialogs.DialogBuilder
import com.calreren.driverphase2.ui.dialogs.LimoAlert
import com.calreren.driverphase2.ui.dialogs.hierarchicaldialogs.HierarchicalDialog
import com.calreren.driverphase2.ui.views.common.CustomDialog
import com.calreren.driverphase2.ui.views.common.NestedSelectionContentView
import com.calreren.driverphase2.utils.DateUtils
import com.calreren.driverphase2.utils.TripUtils

/**
 * A custom dialog class for selecting a trip for the greeting sign.
 *
 * @property context Context needed to build the dialog and pull
 * strings from resources.
 * @property titleId The resource ID of the default title.
 * @property title The title of the dialog, and which is set by the title resource ID provided.
 * Or direct string.
 * @property trips A list of data to select from.
 * @property onTripSelected The action callback when a trip item is selected.
 * @property onCancel The action callback when the dialog is cancelled.
 */
data class GreetingSignSelectionDialog(
    val context: Context,
    @StringRes val titleId: Int? = R.string.select_in_progress_trip,
    val title: String? = LimoAlert.fromRes(context, titleId),
    val trips: List<TripDetails>,
    val onTripSelected: (TripDetails) -> Unit,
    val onCancel: (() -> Unit)? = null
): DialogBuilder {
    /**
     * Builds the dialog listing the trips to select from.
     *
     * @return A dialog to show with the given information
     */
    override fun build(): CustomDialog {
        // 1) Map each trip to a selection element
        val elements = trips.map { trip ->

            val firstStop = TripUtils.pickup(trip.routings)?.let { TripUtils.shortAddress(it) }
                    ?: ""
            // Arguments follow the string resource's order: confirmation number, formatted pickup
            // time, then the pickup's short address. A trip with no pickup routing gets an empty
            // address rather than being skipped.
            val item = context.getString(
                R.string.greeting_sing_dialog_element,
                trip.confNumber,
                DateUtils.Format.asString(trip.pickupTime),
                firstStop
            )

            // The trip is stored as the payload so the selection callback gets back the exact
            // trip. With no sub-selections, each element is a leaf and the list stays one level
            // deep.
            NestedSelectionContentView.NestedSelectionElement(
                name         = item,
                image        = null,
                payload      = trip,
                subelements  = emptyList()
            )
        }

        // 2) Delegate to HierarchicalDialog
        return HierarchicalDialog(
            context = context,
            title  = title,
            elements      = elements,
            onElementSelected = { selectTrip(it) },
            onCancel      = onCancel
        ).build()
    }

    /**
     * The trip selection action callback. Extracts the full payload and
     * sends it to the onTripSelected action callback.
     * @param element The data element to extract the payload from
     */
    private fun selectTrip(
        element: NestedSelectionContentView.NestedSelectionElement
    ) {
        // The cast relies on every element built above carrying a TripDetails payload. Any element
        // with another payload type would throw ClassCastException here.
        with(element.payload as TripDetails) {
            onTripSelected(this)
        }
    }
}
