/*
 * Shows a tree of selectable elements in a dialog, going down one level per tap until a leaf is
 * chosen. build creates the dialog and content view, then hands both to NestedSelectionController.
 * The controller registers itself as the view's listener and keeps the title and bottom button in
 * step with the level being shown. Choosing a leaf fires the callback and closes the dialog, while
 * the bottom button steps back up a level.
 */
package com.calreren.driverphase2.ui.dialogs.hierarchicaldialogs

import android.content.Context
import androidx.annotation.StringRes
import com.calreren.driverphase2.R
import com.calreren.driverphase2.ui.dialogs.DialogBuilder
import com.calreren.driverphase2.ui.dialogs.LimoAlert
import com.calreren.driverphase2.ui.views.common.CustomDialog
import com.calreren.driverphase2.ui.views.common.NestedSelectionContentView
import com.calreren.driverphase2.ui.views.common.NestedSelectionContentView.NestedSelectionElement
import com.calreren.driverphase2.ui.views.common.NestedSelectionContentView.NestedSelectionListener

/**
 * When no title is passed, it is looked up from titleId; a title that is still null is shown as an
 * empty string.
 */
data class HierarchicalDialog (
    val context: Context,
    @StringRes val titleId: Int? = null,
    val title: String? = LimoAlert.fromRes(context, titleId),
    val elements: List<NestedSelectionElement>,
    val onElementSelected: ((NestedSelectionElement) -> Unit)?,
    val onCancel: (() -> Unit)?
): DialogBuilder {
    override fun build(): CustomDialog {
        val dialog = CustomDialog(context)
        val view = NestedSelectionContentView(context)
        // The properties are set before prepareWith because it reads cancelSymbol, and through
        // onSelected(null) it reads dialogTitle, to draw the first screen.
        NestedSelectionController(dialog, view).apply {
            this.dialogTitle = this@HierarchicalDialog.title ?: ""
            cancelSymbol = R.drawable.baseline_close_black_24
            backSymbol = R.drawable.baseline_keyboard_arrow_left_black_24
            onLeafSelected = onElementSelected
            onCancel = this@HierarchicalDialog.onCancel
            prepareWith(elements)
        }
        // Outside the apply block, onCancel refers to this builder's own property, which is handed
        // to the dialog's dismiss hook.
        dialog.setOnDismiss(onCancel)
        return dialog
    }

    internal class NestedSelectionController(
        private val dialog: CustomDialog,
        private val contentView: NestedSelectionContentView
    ): NestedSelectionListener {

        var onLeafSelected: ((NestedSelectionElement) -> Unit)? = null
        var onCancel: (() -> Unit)? = null
        var cancelSymbol: Int? = null
        var backSymbol: Int? = null
        var dialogTitle: String = ""

        private fun back() {
            contentView.onBack()
        }

        private fun setBottomSymbol(symbol: Int?) {
            contentView.bottomButton.setSymbolDrawable(symbol)
        }

        override fun dismissDialog() {
            onCancel?.invoke()
            dialog.dismiss()
        }

        // A null element means the top level is shown again.
        override fun onSelected(element: NestedSelectionElement?) {
            // An element with no subelements is a leaf. Choosing a chosen status ends the dialog,
            // while choosing a group replaces the title with the group's name and turns the bottom
            // button into a back arrow.
            if (element != null) {
                if (element.subelements.isEmpty())
                {
                    onLeafSelected?.invoke(element)
                    dialog.forceDismiss()
                }
                else {
                    dialog.setTitle(element.name)
                    setBottomSymbol(backSymbol)
                }
            } else {
                dialog.setTitle(dialogTitle)
                setBottomSymbol(cancelSymbol)
            }
        }

        internal fun prepareWith(elements: List<NestedSelectionElement>) {
            contentView.elements = elements
            contentView.listener = this
            dialog.setContentView(contentView)

            contentView.bottomButton.setSymbolDrawable(cancelSymbol)
            contentView.bottomButton.setOnClickListener {
                back()
            }

            onSelected(null)
        }
    }

}
