/*
 * Builds a status picker by turning a list of transitions into a two-level tree for
 * HierarchicalDialog. A transition with one status becomes a single leaf named after that status.
 * A transition with several statuses becomes a group whose children are those statuses. When a
 * leaf is selected, its payload is decoded into the transition and status that are passed to
 * onSelected.
 */
package com.calreren.driverphase2.ui.dialogs.hierarchicaldialogs

import android.content.Context
import androidx.core.util.Pair
import com.calreren.driverphase2.R
import com.calreren.driverphase2.models.DriverStatus
import com.calreren.driverphase2.models.Transition
import com.calreren.driverphase2.models.redesign.TripTransition
import com.calreren.driverphase2.ui.dialogs.DialogBuilder
import com.calreren.driverphase2.ui.views.common.CustomDialog
import com.calreren.driverphase2.ui.views.common.NestedSelectionContentView.NestedSelectionElement

data class StateChangeDialog (
    val context: Context,
    val transitions: List<Transition>,
    val onSelected: (Transition?, DriverStatus?) -> Unit,
    val onCancel: (() -> Unit)? = null
): DialogBuilder {
    override fun build(): CustomDialog {
        val elements = transitions.map { transition ->
            val name = transition.asHierarchicalName()
            NestedSelectionElement(
                name,
                null,
                transition.asHierarchicalPayload(),
                if (transition.statuses.size == 1) emptyList() else transition.statuses.map { status -> NestedSelectionElement(
                    status.statusDescription,
                    null,
                    Pair(transition, status),
                    emptyList()
                ) }
            )
        }
        val dialog = HierarchicalDialog(
            context,
            R.string.set_status,
            elements = elements,
            onElementSelected = { element ->
                // Payload is either a Transition or a (Transition, DriverStatus) pair
                when(val payload = element.payload) {
                    is Transition -> onSelected(payload, null)
                    is Pair<*,*> -> onSelected(payload.first as Transition, payload.second as DriverStatus)
                    else -> {
                        onSelected(null, null)
                    }
                }
            },
            onCancel = onCancel
        ).build()

        return dialog
    }

    private fun Transition.asHierarchicalName(): String {
        // A group is titled from the TripTransition looked up by the transition's name, or with an
        // empty string if that lookup gives null.
        return if (statuses.size == 1) statuses[0].statusDescription else TripTransition.from(name)?.asTitle() ?: ""
    }

    private fun Transition.asHierarchicalPayload(): Any {
        return if (statuses.size == 1) Pair(this, statuses[0]) else this
    }
}
