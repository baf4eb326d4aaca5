/*
 * Lets the user charge either the total trip cost or another typed amount, while showing the card
 * name, the base cost and the total cost. Each property setter pushes its value straight into the
 * matching view. bindViews posts applyState to replay all current values once the views are bound.
 * The two radio buttons are kept exclusive in code. Their check listeners report the choice
 * through the two callbacks, and focusing the amount field selects "other amount". amountToCharge
 * reads whichever option is checked at call time.
 */
package com.calreren.driverphase2.ui.views.redesign

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.calreren.driverphase2.R
import com.calreren.driverphase2.models.Currency
import com.calreren.driverphase2.ui.views.BaseCompoundView
import com.calreren.driverphase2.ui.views.payment.RateDetailsView
import com.calreren.driverphase2.utils.CurrencyUtils
import com.calreren.driverphase2.utils.ViewUtils

class SelectAmountView: BaseCompoundView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?)
            : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    private lateinit var cardNameTextView: TextView
    private lateinit var baseTripAmountTextView: TextView
    private lateinit var totalAmountTextView: TextView
    lateinit var rateDetailsView: RateDetailsView
    private lateinit var totalTripRadioButton: RadioButton
    private lateinit var otherAmountRadioButton: RadioButton
    private lateinit var otherAmountEditText: EditText
    /**
     * This is kept as a field so that applyState can set its currency code after binding.
     */
    private var priceTextWatcher: CurrencyUtils.PriceTextWatcher? = null

    override fun getLayoutId(): Int {
        return R.layout.view_select_amount
    }
    /**
     * These are null until set, in which case selection changes are only reflected in the views.
     */
    private var onTotalAmountSelected: (() -> Unit)? = null
    fun setOnTotalAmountSelected(callback: () -> Unit) { onTotalAmountSelected = callback }
    private var onOtherAmountSelected: ((Double) -> Unit)? = null
    fun setOnOtherAmountSelected(callback: (Double) -> Unit) { onOtherAmountSelected = callback }

    /**
     * Enables or disables the 'Other amount' radio button and its input field.
     */
    var allowPartialPayment: Boolean = true
        set(value) {
            field = value
            updateAllowPartialPayment(value)
        }

    var creditCardName: String = ""
        set(value) {
            updateCardName(value)
            field = value
        }

    var baseTripCost: Currency = Currency.none
        set(value) {
            field = value
            updateBaseTripAmount(value)
        }

    var totalTripCost: Currency = Currency.none
        set(value) {
            field = value
            updateTotalAmount(value)
        }


    //region Events

    private fun onTotalTripChecked(button: CompoundButton, checked: Boolean) {
        // Check listeners also fire on uncheck. Acting only on `checked` means the handler runs
        // once per choice, not again when the other button is cleared.
        if (checked) {
            setTotalTripAsSelected()
            otherAmountEditText.clearFocus()
            onTotalAmountSelected?.invoke()
        }
    }

    private fun onOtherAmountChecked(button: CompoundButton, checked: Boolean) {
        if (checked) {
            // An empty field gives 0.0. For example, selecting "other" with no text passes 0.0 to
            // setOtherAmountAsSelected, which clears the field so the hint shows, and then reports
            // 0.0 to the callback.
            val otherAmount = if (otherAmountEditText.text.isNotEmpty()) CurrencyUtils.parse(
                otherAmountEditText.text.toString(), baseTripCost.code
            ) else 0.0
            setOtherAmountAsSelected(otherAmount)
            // The focus change re-sets the other button to checked, but it is already checked, so
            // its check listener does not fire again.
            otherAmountEditText.requestFocus()
            onOtherAmountSelected?.invoke(otherAmount)
        }
    }

    private fun onOtherAmountFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Focusing the field checks "other amount", which runs onOtherAmountChecked and
            // reports the parsed amount.
            otherAmountRadioButton.isChecked = true
        } else {
            ViewUtils.hideSoftKeyboard(otherAmountEditText)
        }
    }

    //endregion


    //region Initialise

    override fun bindViews(contentView: View) {
        super.bindViews(contentView)
        cardNameTextView = contentView.findViewById(R.id.card_name)
        baseTripAmountTextView = contentView.findViewById(R.id.total_trip_value)
        totalAmountTextView = contentView.findViewById(R.id.total_amount_value)
        rateDetailsView = contentView.findViewById(R.id.rate_details)
        totalTripRadioButton = contentView.findViewById(R.id.total_trip_radio_button)
        otherAmountRadioButton = contentView.findViewById(R.id.other_amount_radio_button)
        otherAmountEditText = contentView.findViewById(R.id.other_amount_edit_text)
        totalTripRadioButton.setOnCheckedChangeListener(::onTotalTripChecked)
        otherAmountRadioButton.setOnCheckedChangeListener(::onOtherAmountChecked)
        // The watcher is attached with an empty callback. Its currency code is assigned later in
        // applyState.
        priceTextWatcher = CurrencyUtils.PriceTextWatcher(otherAmountEditText) {}
        otherAmountEditText.addTextChangedListener(priceTextWatcher)
        otherAmountEditText.setOnFocusChangeListener(::onOtherAmountFocusChanged)
        // Deferring with post lets values assigned during construction be re-applied once binding
        // has finished.
        post { applyState() }
    }

    private fun setOtherAmountAsSelected(otherAmount: Double?) {
        // Unchecking the total button fires onTotalTripChecked with false, which is ignored.
        totalTripRadioButton.isChecked = false
        otherAmountRadioButton.isChecked = true
        // Null leaves the text untouched. Zero empties the field so the zero-amount hint appears.
        // Any other value is written back as formatted currency.
        otherAmount?.let {
            if (otherAmount == 0.0)
                otherAmountEditText.setText("")
            else
                otherAmountEditText.setText(CurrencyUtils.format(Currency(otherAmount, baseTripCost.code)))
        }
    }

    private fun applyState() {
        // The watcher follows the base trip cost's currency, and so does the hint set below.
        priceTextWatcher?.currencyCode = baseTripCost.code
        updateCardName(creditCardName)
        updateBaseTripAmount(baseTripCost)
        updateTotalAmount(totalTripCost)
        updateAllowPartialPayment(allowPartialPayment)
        updateOtherAmountHint()
    }

    //endregion

    val amountToCharge: Double get() {
        // When "other" is checked, this re-parses whatever is currently typed. Otherwise it
        // returns the raw total value.
        return if (otherAmountRadioButton.isChecked)
            CurrencyUtils.parse(otherAmountEditText.text.toString(), totalTripCost.code)
        else
            totalTripCost.value
    }

    //region UI

    fun setEnabledWithAlpha(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        // Disabled views are drawn at half opacity.
        view.alpha = if (enabled) 1f else 0.5f
    }

    fun updateBaseTripAmount(value: Currency) {
        baseTripAmountTextView.text = CurrencyUtils.format(value)
    }

    fun updateCardName(value: String) {
        cardNameTextView.text = value
    }

    fun refreshTotalTripAmount() {
        updateTotalAmount(totalTripCost)
    }

    fun updateOtherAmountHint() {
        // The hint is zero formatted in the base trip's currency, which shows the expected input
        // format.
        otherAmountEditText.hint = CurrencyUtils.format(Currency(0.0, baseTripCost.code))
    }

    fun updateAllowPartialPayment(value: Boolean) {
        setEnabledWithAlpha(otherAmountRadioButton, value)
        setEnabledWithAlpha(otherAmountEditText, value)
    }

    fun updateTotalAmount(value: Currency) {
        val newValue = CurrencyUtils.format(value)
        // Formatted strings are compared, so equal amounts leave the text view untouched.
        if (totalAmountTextView.text.toString() == newValue) {
            // Skip the update when the text is unchanged.
            return
        }
        totalAmountTextView.text = newValue
    }

    fun setTotalTripAsSelected() {
        // Both states are set explicitly to keep the pair exclusive. Clearing the other button
        // fires onOtherAmountChecked with false, which is ignored.
        totalTripRadioButton.isChecked = true
        otherAmountRadioButton.isChecked = false
    }



    //endregion

}
