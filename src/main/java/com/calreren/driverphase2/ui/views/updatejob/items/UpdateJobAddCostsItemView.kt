/*
 * A cost-entry row that pairs an optional editable title with a price field handled by a
 * CurrencyUtils.PriceTextWatcher. The `price` setter writes formatted text with the watcher
 * disabled, and the getter parses the live text using the stored currency code. Styled attributes
 * decide whether the title is editable, and setupInputs then forces clear mode, attaches the
 * watcher once, and routes clearing through a removal confirmation dialog. The action holder is
 * hidden while both the editable title and the price are empty, and whenever interaction is
 * disabled.
 */
package com.calreren.driverphase2.ui.views.updatejob.items

import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.EditText

import com.calreren.driverphase2.R
import com.calreren.driverphase2.models.Currency
import com.calreren.driverphase2.utils.CurrencyUtils
import com.calreren.driverphase2.utils.CustomDialogUtils

class UpdateJobAddCostsItemView : UpdateJobBaseItemView {

    /**
     * Bound in bindViews. isTitleEditable and the title accessors throw if they are used before
     * that.
     */
    private lateinit var editableTitle: EditText
    private var priceWatcher: CurrencyUtils.PriceTextWatcher? = null
    /**
     * Taken from the last assigned price. The getter parses the field's text with this code, so it
     * must be set before the price is read.
     */
    private var currencyCode = ""

    /**
     * The code is pushed to the watcher even when editText is null; in that case the setter
     * returns early and leaves the backing field unchanged. A value of exactly 0.0 is shown as an
     * empty field. The watcher is switched off around setText so it ignores this programmatic
     * write.
     */
    var price: Currency = Currency.none
        set(value) {
            currencyCode = value.code
            priceWatcher?.currencyCode = currencyCode
            editText ?: return
            val priceValue = if (value.value == 0.0) "" else CurrencyUtils.format(value, 2)
            priceWatcher?.disabled = true
            editText?.setText(priceValue)
            priceWatcher?.disabled = false
            refreshActionHolder()
            field = value
        }
        get() {
            // The backing field is never read. The result is re-parsed from the current text, or
            // Currency.none if no EditText is bound.
            return editText?.run {
                Currency(CurrencyUtils.parse(text.toString(), currencyCode), currencyCode)
            } ?: kotlin.run {
                return Currency.none
            }
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutId(): Int = R.layout.view_update_job_add_costs_item

    override fun getStyleableId(): IntArray? = null

    override fun bindViews(contentView: View) {
        super.bindViews(contentView)
        editableTitle = contentView.findViewById(R.id.editable_title)
    }

    override fun decorateCompositeStyleableIds(): StyleableDecorator =
        super.decorateCompositeStyleableIds().with(R.styleable.UpdateJobAddCostsItemView)

    /**
     * Dims the row to half opacity and hides the holder. enableInteraction restores full opacity
     * and recomputes the holder's visibility rather than showing it unconditionally.
     */
    override fun disableInteraction() {
        super.disableInteraction()
        alpha = 0.5f
        setActionHolderHidden(true)
    }

    override fun enableInteraction() {
        super.enableInteraction()
        alpha = 1f
        refreshActionHolder()
    }

    override fun getParamsAsComposite(styleable: IntArray, ta: TypedArray) {
        super.getParamsAsComposite(styleable, ta)
        // Index 1 is the editable-title flag and index 0 is its hint. INVISIBLE keeps the static
        // title's space in the layout while the editable field is shown.
        if (styleable.contentEquals(R.styleable.UpdateJobAddCostsItemView)) {
            val hasTitle = ta.getBoolean(1, false)
            val titlePlaceHolder = ta.getString(0)
            titleTextView?.visibility = if (hasTitle) View.INVISIBLE else View.VISIBLE
            editableTitle.visibility = if (hasTitle) View.VISIBLE else View.GONE
            editableTitle.hint = titlePlaceHolder
        }
        // Runs for every styleable array processed, not just this one. The hasNoPriceWatcher check
        // keeps it from attaching more than one watcher.
        setupInputs()
    }

    /**
     * The setter always stores the value in the base view, which updates titleTextView. It mirrors
     * the value into the editable field only in editable mode.
     */
    override var title: String?
        get() {
            return when (isTitleEditable()) {
                true -> {
                    editableTitle.text.toString()
                }
                false -> super.title
            }
        }
        set(value) {
            super.title = value
            if (isTitleEditable()) {
                editableTitle.setText(value)
            }
        }

    fun isTitleEditable(): Boolean {
        return editableTitle.visibility == View.VISIBLE
    }

    fun showRemoveConfirmation() {
        // Passed to the dialog helper. The watcher is disabled while the title (if editable) and
        // the price are emptied, and refreshActionHolder then hides the holder because both are
        // empty.
        val clearEntryCallback = Runnable {
            priceWatcher?.disabled = true
            if (isTitleEditable()) {
                title = ""
            }
            if (editText != null) {
                editText!!.setText("")
            }
            refreshActionHolder()
            priceWatcher?.disabled = false
        }
        CustomDialogUtils.showEntryRemovalAlert(context, clearEntryCallback)
    }

    /**
     * Example: editable title "Fuel" with an empty price gives isDisabled false, so the holder is
     * shown. A non-editable title with an empty price hides it. Any non-empty price shows it.
     */
    private fun refreshActionHolder() {
        val isDisabled = if (isTitleEditable()) {
            TextUtils.isEmpty(editableTitle.text)
        } else {
            true
        }
        val disabled = if (editText != null) {
            if (TextUtils.isEmpty(editText?.text)) {
                isDisabled
            } else {
                false
            }
        } else {
            isDisabled
        }
        setActionHolderHidden(disabled)
    }

    /**
     * INVISIBLE keeps the holder's layout space, and clickability follows visibility.
     */
    fun setActionHolderHidden(hidden: Boolean) {
        if (actionHolderView == null) {
            return
        }
        actionHolderView?.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
        actionHolderView?.isClickable = !hidden
    }

    fun hasNoPriceWatcher(): Boolean = priceWatcher == null

    /**
     * Clear mode is switched on without animation, so a tap on the holder calls onClearCallback.
     * The `!!` throws if the layout has no edit_text.
     */
    fun setupInputs() {
        toggleClearMode(true, false)
        if (hasNoPriceWatcher()) {
            priceWatcher = CurrencyUtils.PriceTextWatcher(
                editText!!,
                { refreshActionHolder() }
            )
        }

        onClearCallback = { showRemoveConfirmation() }
        refreshActionHolder()
    }
}
