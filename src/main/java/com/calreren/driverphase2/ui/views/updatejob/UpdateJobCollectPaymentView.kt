/*
 * Shows the amount to charge for a trip and a collect-payment button whose tap goes to
 * onCollectPaymentCallback. Setting tripDetails records the currency code and updates a hint.
 * Setting paymentProcessing formats the amount with that stored code, so the trip must be set
 * first, which setData does. For three trip kinds the hint explains the payment and the button is
 * disabled. Otherwise the hint is hidden.
 */
package com.calreren.driverphase2.ui.views.updatejob

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.CallSuper
import com.calreren.driverphase2.R
import com.calreren.driverphase2.models.Currency
import com.calreren.driverphase2.models.PaymentProcessing
import com.calreren.driverphase2.models.TripDetails
import com.calreren.driverphase2.ui.views.BaseCompoundView
import com.calreren.driverphase2.ui.views.common.PassiveActionRippleButtonView
import com.calreren.driverphase2.utils.CurrencyUtils
import com.calreren.driverphase2.utils.TripUtils

class UpdateJobCollectPaymentView : BaseCompoundView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle)

    private var paymentProcessingImpl: PaymentProcessing? = null
    /**
     * Null skips the text update but is still stored. The text is refreshed before the field
     * changes.
     */
    private var paymentProcessing: PaymentProcessing?
        get() = paymentProcessingImpl
        set(value) {
            if (value != null) {
                updateAmountText(value)
            }
            paymentProcessingImpl = value
        }

    /**
     * Empty until a trip is set. The amount is formatted with whatever code is stored here at that
     * moment.
     */
    private var currencyCode: String = ""
    private var tripDetailsImpl: TripDetails? = null
    var tripDetails: TripDetails?
        get() = tripDetailsImpl
        set(value) {
            value?.let {
                currencyCode = value.totalBalance.code
                updateHintText(value)
            }
            tripDetailsImpl = value
        }


    private lateinit var amountTextView: TextView
    private lateinit var hintTextView: TextView
    private lateinit var collectPaymentButton: PassiveActionRippleButtonView

    var onCollectPaymentCallback: (() -> Unit)? = null

    override fun getLayoutId(): Int
        = R.layout.view_update_job_collect_payment

    @CallSuper
    override fun bindViews(contentView: View) {
        super.bindViews(contentView)

        amountTextView = contentView.findViewById(R.id.total_amount)
        hintTextView = contentView.findViewById(R.id.text_hint)

        collectPaymentButton = contentView.findViewById(R.id.collect_payment_button)

        collectPaymentButton.setOnClickListener {
            onCollectPaymentClicked(it)
        }
    }

    private fun onCollectPaymentClicked(clickedView: View) {
        onCollectPaymentCallback?.invoke()
    }

    /**
     * Relies on bindViews having run, since the views are lateinit. If a trip matches several
     * checks, the later assignment wins: the DEBC text replaces the GL text, which replaces the DA
     * text.
     */
    fun updateHintText(tripDetails: TripDetails) {
        if (!TripUtils.isDATrip(tripDetails) &&
                !TripUtils.isGLTrip(tripDetails) &&
                !TripUtils.isDEBCTrip(tripDetails))
            hintTextView.visibility = View.GONE
         else {
            collectPaymentButton.isEnabled = false
            if (TripUtils.isDATrip(tripDetails))
                hintTextView.text = context.resources.getString(R.string.payment_for_danet_trips)
            if (TripUtils.isGLTrip(tripDetails))
                hintTextView.text = context.resources.getString(R.string.payment_for_gl_trips)
            if (TripUtils.isDEBCTrip(tripDetails))
                hintTextView.text = context.resources.getString(R.string.payment_for_debc_trips)
            hintTextView.visibility = View.VISIBLE
        }
    }

    /**
     * Uses the stored currencyCode rather than anything in paymentProcessing, so the result
     * depends on which trip was set last.
     */
    fun updateAmountText(paymentProcessing: PaymentProcessing) {
        val text = CurrencyUtils.format(Currency(paymentProcessing.amountToCharge, currencyCode))
        amountTextView.text = text
    }

    /**
     * Order matters here. Setting tripDetails first sets currencyCode, and then paymentProcessing
     * formats the amount with it. Swapped, the amount would use the previous trip's code or an
     * empty one.
     */
    fun setData(tripDetails: TripDetails, paymentProcessing: PaymentProcessing) {
        this.tripDetails = tripDetails
        this.paymentProcessing = paymentProcessing
    }
}
