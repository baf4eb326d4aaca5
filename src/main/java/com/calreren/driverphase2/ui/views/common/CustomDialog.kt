/*
 * Builds a dialog on Android's Dialog whose layout can hold a title, a text message, a slot for a
 * custom view, a list and up to three buttons. setContentView finds these child views by id. After
 * that, the title, content, innerContentView, buttons, setAdapter and setItems members decide
 * which parts are visible and fill them. Showing one kind of content first hides the others
 * through hideContentViews. A button click runs its action and then dismisses, dismiss then calls
 * onDismiss, and forceDismiss closes without that callback. The window behind the dialog is
 * blurred from onStart until onStop.
 */
package com.calreren.driverphase2.ui.views.common

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calreren.driverphase2.R
import com.calreren.driverphase2.ui.views.common.dialogs.DefaultDialogItemAdapter
import com.calreren.driverphase2.ui.views.common.dialogs.DialogBlur

open class CustomDialog : Dialog {
    private var titleBackgroundHolder: View? = null
    private var titleHolder : View? = null
    private var titleView : TextView? = null
    private var contentView: TextView? = null
    private var scrollView: ScrollView? = null
    private var recyclerView: RecyclerView? = null
    private var neutralButton: RippleButtonView? = null
    private var leftOffset: View? = null
    private var positiveButton: RippleButtonView? = null
    private var negativeButton: RippleButtonView? = null
    private var rightOffset: View? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, themeId: Int) : super(context, themeId)
    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener)

    /**
     * Called after every dismiss(), including the one that follows a button click; forceDismiss
     * skips it.
     */
    var onDismiss: (() -> Unit)? = null

    override fun setContentView(@LayoutRes layoutResID: Int) {
        super.setContentView(layoutResID)
        // Each layout change binds the view fields again, so the update methods below only affect
        // views from the latest setContentView. Set the title, content and buttons after calling
        // this.
        bindViews()
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        bindViews()
    }

    open fun bindViews() {
        // The window fills the width and wraps its height. Clearing the background drawable leaves
        // only what the layout itself draws.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawable(null)

        // findViewById returns null for ids the layout lacks, so any of these fields may stay
        // null. Every later use therefore goes through a safe call.
        titleBackgroundHolder = findViewById(R.id.title_background_holder)
        titleHolder = findViewById(R.id.title_holder)
        titleView = findViewById(R.id.title)
        contentView = findViewById(R.id.content)
        scrollView = findViewById(R.id.scroll_view)
        recyclerView = findViewById(R.id.recycler_view)
        neutralButton = findViewById(R.id.neutral_button)
        leftOffset = findViewById(R.id.left_offset)
        positiveButton = findViewById(R.id.positive_button)
        negativeButton = findViewById(R.id.negative_button)
        rightOffset = findViewById(R.id.right_offset)
    }

    /**
     * The top_fade and bottom_fade lookups are null-safe, so a missing layout changes nothing.
     */
    private fun hideContentViews() {
        contentView?.visibility = View.GONE
        scrollView?.visibility = View.GONE
        recyclerView?.visibility = View.GONE
        findViewById<View>(R.id.top_fade)?.visibility = View.GONE
        findViewById<View>(R.id.bottom_fade)?.visibility = View.GONE
    }

    override fun dismiss() {
        // The dialog closes before onDismiss runs.
        super.dismiss()
        onDismiss?.invoke()
    }

    private fun showFadeViews() {
        // These lookups use no safe call, so the layout must contain top_fade and bottom_fade
        // whenever a list or an inner view is shown.
        findViewById<View>(R.id.top_fade).visibility = View.VISIBLE
        findViewById<View>(R.id.bottom_fade).visibility = View.VISIBLE
    }

    private fun showRecyclerView() {
        hideContentViews()
        showFadeViews()
        recyclerView?.apply {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
            adapter = adapter
            visibility = View.VISIBLE
        }
    }

    fun forceDismiss() {
        // Calls Dialog's own dismiss directly, bypassing the override above, so onDismiss does not
        // run.
        super.dismiss()
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        recyclerView?.adapter = adapter
        // The adapter is stored first, and then showRecyclerView hides the other content and shows
        // the list.
        showRecyclerView()
    }

    fun getAdapter(): RecyclerView.Adapter<*>? {
        return recyclerView?.adapter
    }

    // content / title
    var contentEllipsize : TextUtils.TruncateAt?
        get() = contentView?.ellipsize
        set(value) {
            contentView?.ellipsize = value
        }

    /**
     * Returns -1 when no content view was bound.
     */
    var contentMaxLines : Int
        get() = contentView?.maxLines ?: -1
        set(value) {
            contentView?.maxLines = value
        }

    var content : String? = null
        set(value) {
            field = value
            updateContent()
        }

    var title : String? = null
        set(value) {
            field = value
            updateTitle()
        }

    var innerContentView : View? = null
        set(value) {
            field = value
            updateInnerContentView()
        }
    @JvmName("setInnerContent")
    fun setInnerContentView(view: View?) { innerContentView = view }

    override fun setTitle(title: CharSequence?) { this.title = title?.toString() }

    private fun updateContent() {
        // A null content hides only the text view and leaves any list or inner view as it is. A
        // non-null content hides every other kind of content before showing the text.
        if (content == null) {
            contentView?.visibility = View.GONE
            return
        }
        hideContentViews()
        contentView?.visibility = View.VISIBLE
        contentView?.text = content
    }

    private fun updateInnerContentView() {
        hideContentViews()
        findViewById<ViewGroup>(R.id.inner_content_view)?.let { innerViewHolder ->
            innerViewHolder.removeAllViews()
            if (innerContentView != null) {
                innerViewHolder.addView(innerContentView)
                showFadeViews()
            }
        }
        scrollView?.visibility = if (innerContentView != null) View.VISIBLE else View.GONE
    }

    private fun updateTitle() {
        // A null title hides both the background holder and the title holder. Any other value
        // shows both and sets the text.
        if (title == null) {
            titleBackgroundHolder?.visibility = View.GONE
            titleHolder?.visibility = View.GONE
            return
        }
        titleBackgroundHolder?.visibility = View.VISIBLE
        titleHolder?.visibility = View.VISIBLE
        titleView?.text = title
    }

    /**
     * Created once per dialog. The blur in onStart and the unblur in onStop are paired calls.
     */
    private val dialogBlur = DialogBlur(this)

    override fun onStart() {
        super.onStart()
        dialogBlur.blurBackground(true)
    }

    override fun onStop() {
        super.onStop()
        dialogBlur.unblurBackground(true)
    }

    // buttons
    data class ButtonBuilder(
        val positiveCaption: String? = null,
        val positiveAction: (() -> Unit)? = null,
        val negativeCaption: String? = null,
        val negativeAction: (() -> Unit)? = null,
        val neutralCaption: String? = null,
        val neutralAction: (() -> Unit)? = null
    )

    private fun onPositiveClicked(dialog: CustomDialog, view: View) {
        /**
         * The action runs before dismiss, so a listener set through onDismiss sees the action's
         * effects.
         */
        dialog.buttons.positiveAction?.invoke()
        dialog.dismiss()
    }

    private fun onNegativeClicked(dialog: CustomDialog, view: View) {
        dialog.buttons.negativeAction?.invoke()
        dialog.dismiss()
    }

    private fun onNeutralClicked(dialog: CustomDialog, view: View) {
        dialog.buttons.neutralAction?.invoke()
        dialog.dismiss()
    }

    private fun updateButtons() {
        val builder = buttons
        // Example: positive and negative captions plus a neutral caption hide both offsets, and
        // then the next check shows leftOffset again. With only a positive caption, both offsets
        // are shown. With no positive or negative caption, the offsets keep their current
        // visibility.
        if (builder.positiveCaption != null && builder.negativeCaption != null) {
            leftOffset?.visibility = View.GONE
            rightOffset?.visibility = View.GONE
        } else if (builder.positiveCaption != null || builder.negativeCaption != null) {
            leftOffset?.visibility = View.VISIBLE
            rightOffset?.visibility = View.VISIBLE
        }
        if (builder.neutralCaption != null && (builder.positiveCaption != null || builder.negativeCaption != null)) {
            leftOffset?.visibility = View.VISIBLE
        }
        // A button is shown only when both its caption and its action are non-null. An empty
        // caption shows the button but keeps whatever caption it already had.
        if (builder.positiveCaption != null && builder.positiveAction != null) {
            builder.positiveCaption?.let { if (it.isNotEmpty()) positiveButton?.setCaption(it) }
            positiveButton?.setOnClickListener { onPositiveClicked(this, it) }
            positiveButton?.visibility = View.VISIBLE
        } else {
            positiveButton?.visibility = View.GONE
        }
        if (builder.negativeCaption != null && builder.negativeAction != null) {
            builder.negativeCaption?.let { if (it.isNotEmpty()) negativeButton?.setCaption(it) }
            negativeButton?.setOnClickListener { onNegativeClicked(this, it) }
            negativeButton?.visibility = View.VISIBLE
        } else {
            negativeButton?.visibility = View.GONE
        }
        if (builder.neutralCaption != null && builder.neutralAction != null) {
            builder.neutralCaption?.let { if (it.isNotEmpty()) neutralButton?.setCaption(it) }
            neutralButton?.setOnClickListener { onNeutralClicked(this, it) }
            neutralButton?.visibility = View.VISIBLE
        } else {
            neutralButton?.visibility = View.GONE
        }
    }

    /**
     * Sets buttons with Runnables.
     * Internally wraps Runnables into Kotlin lambdas.
     */
    @Deprecated("Use buttons property directly")
    fun setButtons(
        positiveCaption: String?,
        positiveRunnable: Runnable?,
        negativeCaption: String?,
        negativeRunnable: Runnable?,
        neutralCaption: String?,
        neutralRunnable: Runnable?
    ) {
        // Each non-null Runnable becomes a lambda that calls run(). A null stays null, which hides
        // that button.
        val pos = positiveRunnable?.let { { it.run() } }
        val neg = negativeRunnable?.let { { it.run() } }
        val neu = neutralRunnable?.let { { it.run() } }

        buttons = ButtonBuilder(
            positiveCaption,
            pos,
            negativeCaption,
            neg,
            neutralCaption,
            neu
        )
    }

    /**
     * Every assignment calls updateButtons again. To change one button, assign a copy() of the
     * current value.
     */
    var buttons : ButtonBuilder = ButtonBuilder()
        set(value) {
            field = value
            updateButtons()
        }
    @JvmName("setButtonBuilder")
    fun setButtons(buttons: ButtonBuilder) { this.buttons = buttons }

    // onDismiss
    fun setOnDismiss(runnable: Runnable?) {
        // A null runnable clears the callback.
        onDismiss = runnable?.let { { it.run() } }
    }

    // custom list...
    interface ItemHandler<T> {
        fun provideStringFor(item: T): String
        /**
         * The item is nullable, so the handler must accept a null selection.
         */
        fun onItemSelected(item: T?)
    }

    fun <T> setItems(items: List<T>, handler: ItemHandler<T>) {
        // Hides every other kind of content before the list is shown.
        hideContentViews()
        showFadeViews()
        recyclerView?.let { view ->
            view.layoutManager = LinearLayoutManager(view.context)
            // Each row's text comes from provideStringFor. The adapter is given this dialog and
            // forwards selections to the handler.
            view.adapter = DefaultDialogItemAdapter(view.context, items) { handler.provideStringFor(it) }.apply {
                setOnItemSelected { handler.onItemSelected(it) }
                setDialog(this@CustomDialog)
            }
            view.visibility = View.VISIBLE
        }
    }
}
