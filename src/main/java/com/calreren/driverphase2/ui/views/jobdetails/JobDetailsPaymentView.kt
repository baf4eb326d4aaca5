/*
 * Renders a trip's payment section: one row per non-zero charge, the formatted total balance,
 * whether payment collection is mandatory, optional or not required, the payment method, and a
 * tappable collect-payment row. update is the entry point and drives every private helper from one
 * TripDetails plus two flags. isPaymentAvailable switches between the total, method and collect
 * rows and the unavailable-payment text, while canCollectPayment and the trip's billing type
 * decide the collect-payment holder. Every child view is lateinit and assigned in bindViews, so
 * update, charges and collect must not be used before it has run.
 */
package com.calreren.driverphase2.ui.views.jobdetails

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.calreren.driverphase2.R
import com.calreren.driverphase2.models.Charge
import com.calreren.driverphase2.models.Currency
import com.calreren.driverphase2.models.TripDetails
import com.calreren.driverphase2.ui.views.BaseCompoundView
import com.calreren.driverphase2.ui.views.RequirementItemView
import com.calreren.driverphase2.utils.CurrencyUtils
import com.calreren.driverphase2.utils.TripUtils

class JobDetailsPaymentView : BaseCompoundView {

    private lateinit var chargesHolder: LinearLayout
    private lateinit var totalValueTextView: TextView
    private lateinit var collectPaymentHolder: RelativeLayout
    private lateinit var unavailablePaymentInfoTextView: TextView
    private lateinit var totalHolder: RelativeLayout
    private lateinit var collectPaymentItemView: RequirementItemView
    private lateinit var paymentMethodItemView: RequirementItemView

    // Charges with a zero total are neither shown nor kept
    var charges: List<Charge>? = ArrayList()
        set(value) {
            // The filter runs once for rendering and once for storing, and the test is exact
            // double equality, so a charge of 0.001 still gets a row; a null list stays null and
            // only clears the holder.
            renderCharges(value?.filter { it.totalValue.value != 0.0 })
            field = value?.filter { it.totalValue.value != 0.0 }
        }

    private fun renderCharges(charges: List<Charge>?) {
        // Old rows are removed first so that calling update again replaces the list instead of
        // appending to it.
        chargesHolder.removeAllViews()
        charges?.forEach { charge ->
            chargesHolder.addView(JobDetailsChargeItemView(context).apply {
                name = charge.name
                value = charge.totalValue
            })
        }
    }

    var collect: String = ""
        set(value) {
            // Every assignment, including the ones in updateCollectText, pushes the text straight
            // into the item view under the fixed "collect" label.
            collectPaymentItemView.update(resources.getString(R.string.collect), value)
            field = value
        }

    private fun updateCollectText(trip: TripDetails) {
        // Starts from "no" and lets the checks below override it; mandatory is tested first, so a
        // trip that both must and can collect shows the mandatory text, and the item view may be
        // updated twice in one call.
        collect = resources.getString(R.string.no)

        if (TripUtils.mustCollectPayment(trip)) {
            collect = resources.getString(R.string.collect_payment_mandatory)
        } else if (TripUtils.canCollectPayment(trip)) {
            collect = resources.getString(R.string.collect_payment_optional)
        }
    }

    var onCollectPaymentCallback: (() -> Unit)? = null

    private fun updateCollectPaymentVisibility(trip: TripDetails, canCollectPayment: Boolean) {
        // Direct-bill trips hide the holder even when canCollectPayment is true; both conditions
        // must hold to show it.
        val hasToPayClients = !trip.isDirectBillPaymentMethod
        collectPaymentHolder.visibility = if (hasToPayClients && canCollectPayment) VISIBLE else GONE
    }

    /**
     * Takes a View so the method reference fits setOnClickListener; with no callback set, the
     * click does nothing.
     */
    private fun onCollectPaymentClick(view: View) {
        onCollectPaymentCallback?.invoke()
    }

    private fun updatePaymentMethod(paymentMethod: String?, isPaymentAvailable: Boolean) {
        // With a null method the item keeps its old text, but the next statement hides it anyway.
        if (paymentMethod != null) {
            paymentMethodItemView.update(
                resources.getString(R.string.method),
                paymentMethod
            )
        }
        paymentMethodItemView.visibility =
            if (paymentMethod != null && isPaymentAvailable) VISIBLE else GONE
    }

    private fun updateTotalValue(totalAmount: Currency) {
        totalValueTextView.text = CurrencyUtils.format(totalAmount)
    }

    /**
     * charges is assigned through its setter, so this also rebuilds the charge rows before the
     * other sections are refreshed.
     */
    fun update(trip: TripDetails, isPaymentAvailable: Boolean, canCollectPayment: Boolean) {
        charges = trip.charges
        updateTotalValue(trip.totalBalance)
        updateCollectPaymentVisibility(trip, canCollectPayment)
        updateCollectText(trip)
        updatePaymentMethod(
            paymentMethod = trip.paymentMethod,
            isPaymentAvailable = isPaymentAvailable
        )
        // These three lines are complementary: when payment is unavailable only the info text
        // stays visible, and when it is available the total and collect rows show while the info
        // text is hidden.
        totalHolder.visibility = if (isPaymentAvailable) VISIBLE else GONE
        unavailablePaymentInfoTextView.visibility = if (isPaymentAvailable) GONE else VISIBLE
        collectPaymentItemView.visibility = if (isPaymentAvailable) VISIBLE else GONE
    }

    override fun getLayoutId(): Int = R.layout.job_details_payment_view

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun bindViews(contentView: View) {
        super.bindViews(contentView)
        chargesHolder = contentView.findViewById(R.id.charges_holder)
        totalValueTextView = contentView.findViewById(R.id.total_value)
        unavailablePaymentInfoTextView = contentView.findViewById(R.id.unavailable_payment_info)
        totalHolder = contentView.findViewById(R.id.total_holder)
        collectPaymentItemView = contentView.findViewById(R.id.collect_payment_item_view)
        paymentMethodItemView = contentView.findViewById(R.id.payment_method_item_view)
        // The whole holder is the click target, so a tap anywhere in it reaches
        // onCollectPaymentCallback.
        collectPaymentHolder =
            contentView.findViewById<RelativeLayout>(R.id.collect_payment_holder).apply {
                setOnClickListener(::onCollectPaymentClick)
            }
    }
}
