/*
 * An abstract base for update-job rows. It binds optional child views by id and reads title,
 * placeholder, action title and clear mode from styled attributes. Taps on the action holder go to
 * onClearCallback or onActionCallback depending on clearMode, and the holder pulses after each
 * tap. Subclasses supply the layout and extend bindViews and parameter parsing. Every child
 * reference is nullable, so a layout may omit any of them.
 */
package com.calreren.driverphase2.ui.views.updatejob.items

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.calreren.driverphase2.R
import com.calreren.driverphase2.services.AnimationService
import com.calreren.driverphase2.ui.views.BaseCompoundView
import com.calreren.driverphase2.utils.ViewUtils

abstract class UpdateJobBaseItemView : BaseCompoundView {

    /**
     * Left null when the layout lacks the id; methods in this class guard their uses with `?.`.
     */
    var titleTextView: TextView? = null
    var editText: EditText? = null
    var actionHolderView: View? = null
    var actionTitleTextView: TextView? = null
    var clearImageView: View? = null

    /**
     * Open so that subclasses can redirect reads and writes to an editable field. The base setter
     * only pushes the value into titleTextView when it is bound.
     */
    open var title: String? = null
        set(value) {
            titleTextView?.text = value
            field = value
        }

    var placeholder: String? = null
        set(value) {
            editText?.hint = value
            field = value
        }

    /**
     * Has no setter logic. It reaches actionTitleTextView only inside applyParams, so later
     * assignments do not update the view.
     */
    var actionTitle: String? = null

    // When true the action holder triggers the clear callback instead of the action callback
    private var clearMode = false
    var onActionCallback: (() -> Unit)? = null
    var onClearCallback: (() -> Unit)? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun bindViews(contentView: View) {
        super.bindViews(contentView)
        titleTextView = contentView.findViewById(R.id.title)
        editText = contentView.findViewById(R.id.edit_text)
        actionHolderView = contentView.findViewById(R.id.action_holder)
        actionTitleTextView = contentView.findViewById(R.id.action_title)
        clearImageView = contentView.findViewById(R.id.clear_image_view)

        // The same listener is installed again in applyParams.
        actionHolderView?.let {
            it.setOnClickListener { performAction() }
        }
    }

    override fun decorateCompositeStyleableIds(): StyleableDecorator =
        super.decorateCompositeStyleableIds().with(R.styleable.UpdateJobBaseItemView)

    /**
     * Only clickability changes here; visibility and opacity are left to subclasses.
     */
    open fun disableInteraction() {
        actionHolderView?.isClickable = false
    }

    open fun enableInteraction() {
        actionHolderView?.isClickable = true
    }

    /**
     * Drops to half opacity, then animates back to 1 over the short animation time. A null target
     * is ignored.
     */
    fun pulseView(target: View?) {
        target?.also {
            it.alpha = 0.5f
            AnimationService.on(it) { alpha(1f, ViewUtils.getShortAnimTimeSeconds()) }
        }
    }

    /**
     * Both parameter paths end in applyParams. The composite path applies it only when the array's
     * contents match this view's styleable.
     */
    override fun getParams(ta: TypedArray) {
        super.getParams(ta)
        applyParams(ta)
    }

    override fun getParamsAsComposite(styleable: IntArray, ta: TypedArray) {
        super.getParamsAsComposite(styleable, ta)
        if (styleable.contentEquals(R.styleable.UpdateJobBaseItemView)) {
            applyParams(ta)
        }
    }

    override fun getStyleableId(): IntArray? = R.styleable.UpdateJobBaseItemView

    /**
     * Indices used: 3 is the title, 2 the placeholder, 0 the action title, and 1 the clear-mode
     * flag (default false).
     */
    fun applyParams(array: TypedArray) {
        title = array.getString(3)
        placeholder = array.getString(2)

        actionTitle = array.getString(0)
        clearMode = array.getBoolean(1, false)

        // These re-assign each value through its getter and setter. In subclasses that override
        // title, the value written is whatever their getter returns.
        title = title
        placeholder = placeholder

        // Clear mode chooses between the text label and the clear icon without animation.
        actionTitleTextView?.apply {
            text = actionTitle
            visibility = if (clearMode) GONE else VISIBLE
        }

        clearImageView?.apply {
            visibility = if (clearMode) VISIBLE else GONE
        }

        actionHolderView?.setOnClickListener { performAction() }
    }

    /**
     * An unset callback is skipped, but the pulse still runs.
     */
    fun performAction() {
        if (clearMode) {
            onClearCallback?.invoke()
        } else {
            onActionCallback?.invoke()
        }
        pulseView(actionHolderView)
    }

    /**
     * With animate false, the alpha and visibility are set at once; with animate true, the change
     * goes through ViewUtils using the short animation time.
     */
    fun toggleClearMode(value: Boolean, animate: Boolean) {
        clearMode = value
        if (value) {
            hideView(actionTitleTextView, animate)
            showView(clearImageView, animate)
        } else {
            showView(actionTitleTextView, animate)
            hideView(clearImageView, animate)
        }
    }

    /**
     * The immediate path sets both alpha 0 and GONE, mirroring showView's alpha 1 and VISIBLE.
     */
    private fun hideView(view: View?, animate: Boolean) {
        if (view == null) {
            return
        }
        if (!animate) {
            view.alpha = 0f
            view.visibility = View.GONE
            return
        }
        ViewUtils.hideView(view, ViewUtils.getShortAnimTimeSeconds())
    }

    private fun showView(view: View?, animate: Boolean) {
        if (view == null) {
            return
        }
        if (!animate) {
            view.alpha = 1f
            view.visibility = View.VISIBLE
            return
        }
        ViewUtils.showView(view, ViewUtils.getShortAnimTimeSeconds())
    }
}
