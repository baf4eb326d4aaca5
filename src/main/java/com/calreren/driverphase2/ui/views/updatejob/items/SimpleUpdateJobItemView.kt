/*
 * A row whose title appears either in a read-only TextView or in an EditText, depending on which
 * one is visible. The `title` property reads from whichever is active and writes to both. A text
 * watcher and the title setter keep the base clear mode on while the title is non-empty. A tap
 * anywhere on the content calls onInfoCallback. The clear action resets the title to "".
 */
package com.calreren.driverphase2.ui.views.updatejob.items

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.calreren.driverphase2.R

class SimpleUpdateJobItemView : UpdateJobBaseItemView {

    /**
     * Editability is not stored; it comes from the EditText's visibility. The setter writes to the
     * base field, the TextView and the EditText, so switching modes later shows the same value. It
     * then re-applies the current mode so the TextView's visibility matches the EditText.
     */
    override var title: String?
        get() {
            return when (isTitleEditable()) {
                true -> {
                    getEditTextField().text.toString()
                }
                false -> super.title
            }
        }
        set(value) {
            super.title = value
            getTitleTextViewField().text = value
            getEditTextField().setText(value)

            setupTitleEditable(isTitleEditable())
            refreshClearMode()
        }

    var onInfoCallback: (() -> Unit)? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutId(): Int = R.layout.view_update_job_simple_item

    override fun getStyleableId(): IntArray? = null

    override fun bindViews(contentView: View) {
        super.bindViews(contentView)
        contentView.setOnClickListener { onInfoCallback?.invoke() }
        // Goes through the title setter, which empties both views and calls refreshClearMode,
        // turning clear mode off with animation.
        onClearCallback = { title = "" }
        getEditTextField().addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each edit recomputes clear mode, so the first typed character switches the
                // holder to the clear icon.
                refreshClearMode()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    override fun decorateCompositeStyleableIds(): StyleableDecorator =
        super.decorateCompositeStyleableIds().with(R.styleable.SimpleUpdateJobItemView)

    override fun getParamsAsComposite(styleable: IntArray, ta: TypedArray) {
        super.getParamsAsComposite(styleable, ta)
        if (R.styleable.SimpleUpdateJobItemView == styleable) {
            // Index 0 of this styleable array is read as the editable flag, defaulting to false.
            setupTitleEditable(ta.getBoolean(0, false))
        }
    }

    /**
     * Looks up R.id.edit_text only when the base field is still null. The `!!` throws if the
     * layout has no such view.
     */
    private fun getEditTextField(): EditText {
        if (editText == null) {
            editText = findViewById(R.id.edit_text)
        }
        return editText!!
    }

    private fun getTitleTextViewField(): TextView {
        if (titleTextView == null) {
            titleTextView = findViewById(R.id.title)
        }
        return titleTextView!!
    }

    fun isTitleEditable(): Boolean {
        return getEditTextField().visibility == View.VISIBLE
    }

    fun setupTitleEditable(editable: Boolean) {
        getTitleTextViewField().visibility = if (editable) GONE else VISIBLE
        getEditTextField().visibility = if (editable) VISIBLE else GONE
    }

    /**
     * Does nothing when the layout has no action holder. A non-empty title turns clear mode on and
     * an empty one turns it off, both animated.
     */
    fun refreshClearMode() {
        if (actionHolderView == null) {
            return
        }
        val hasTitle = !TextUtils.isEmpty(title)
        toggleClearMode(hasTitle, true)
    }
}
