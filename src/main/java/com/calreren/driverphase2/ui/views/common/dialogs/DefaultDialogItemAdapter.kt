/*
 * Shows a list of items as clickable labels inside a dialog. Each row's caption comes from the
 * supplied string provider when the row is bound. Clicking a row passes its item to the selection
 * callback and then dismisses the attached dialog. The context and the dialog are held only
 * through weak references, so the adapter keeps neither alive. setDialog and setOnItemSelected
 * must be called before a click for either step to happen.
 */
package com.calreren.driverphase2.ui.views.common.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calreren.driverphase2.R
import com.calreren.driverphase2.ui.views.common.CustomDialog
import com.calreren.driverphase2.ui.views.common.RippleButtonView
import java.lang.ref.WeakReference

class DefaultDialogItemAdapter<T>(
    ctx: Context,
    private val data: List<T>,
    private val dataPointStringProvider: (T) -> String)
    : RecyclerView.Adapter<DefaultDialogItemAdapter.LabelViewHolder<T>>() {
        private val contextRef = WeakReference<Context>(ctx)

        /**
         * Optional; when it is unset, a click still dismisses the dialog.
         */
        private var onItemSelected: ((dataPoint: T) -> Unit)? = null
        fun setOnItemSelected(callback: (dataPoint: T) -> Unit) { onItemSelected = callback }

        private var dialogRef: WeakReference<CustomDialog?> = WeakReference(null)
        val dialog: CustomDialog?
            get() = dialogRef.get()
        fun setDialog(value: CustomDialog?) {
                dialogRef = WeakReference(value)
            }

        /**
         * Subclasses decide how the caption reaches the item view, and setDataPoint stores the
         * item so the click handler can read it back.
         */
        abstract class LabelViewHolder<T>(view: View?) : RecyclerView.ViewHolder(view!!) {
            var dataPoint: T? = null

            abstract fun setCaption(caption: String?)

            fun setDataPoint(dataPoint: T, stringProvider: (T) -> String) {
                this.dataPoint = dataPoint
                setCaption(stringProvider(dataPoint))
            }
        }

        class RippleButtonLabelViewHolder<T>(view: View?) : LabelViewHolder<T>(view) {
            override fun setCaption(caption: String?) {
                (itemView as RippleButtonView).setCaption(caption)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelViewHolder<T> {
            val context = contextRef.get()

            return createLabelViewHolder(context, parent).apply {
                itemView.setOnClickListener { view -> handleItemClick(this@DefaultDialogItemAdapter, this, view) }
            }
        }

        /**
         * The cast relies on onBindViewHolder having set dataPoint. The callback runs before the
         * dismissal, and a dialog that is unset or already collected is skipped.
         */
        @Suppress("UNCHECKED_CAST")
        private fun handleItemClick(adapter: DefaultDialogItemAdapter<T>, holder: LabelViewHolder<T>, view: View) {
            adapter.onItemSelected?.invoke(holder.dataPoint as T)
            adapter.dialog?.dismiss()
        }

    /**
     * Override this to supply another row view. The default inflates the shared label layout,
     * whose root must be a RippleButtonView for setCaption to work.
     */
    open fun createLabelViewHolder(context: Context?, parent: ViewGroup): LabelViewHolder<T> =
        RippleButtonLabelViewHolder(LayoutInflater.from(context)
            .inflate(R.layout.layout_common_dialog_label_item, parent, false))

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: LabelViewHolder<T>, position: Int) {
            holder.setDataPoint(data[position], dataPointStringProvider)
        }
    }
