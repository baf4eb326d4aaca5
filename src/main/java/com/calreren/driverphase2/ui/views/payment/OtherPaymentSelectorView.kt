/*
 * Shows a vertical list of payment types as tappable item views and reports which one the user
 * picks. Setting paymentTypes rebuilds the holder through bindPaymentTypes, which reuses existing
 * item views and adds or removes only the difference. Each item's tap callback maps the item back
 * to a list entry by its position in the holder. It records that entry and forwards it to
 * onPaymentTypeSelectedCallback.
 */
package com.calreren.driverphase2.ui.views.payment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.calreren.driverphase2.R
import com.calreren.driverphase2.models.PaymentType
import com.calreren.driverphase2.ui.views.BaseCompoundView

class OtherPaymentSelectorView : BaseCompoundView {
    var paymentTypes: List<PaymentType> = ArrayList()
        set(value) {
            // The holder is lateinit, so this setter can only run after bindViews has bound it;
            // the views are rebound before the backing field changes.
            bindPaymentTypes(value)
            field = value
        }

    var onPaymentTypeSelectedCallback: ((paymentType: PaymentType) -> Unit)? = null

    private lateinit var otherPaymentTypesHolder: LinearLayout
    private var selectedPaymentType: PaymentType? = null

    constructor(context : Context) : super(context)

    constructor(context : Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context : Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutId() = R.layout.view_other_payment_selector

    override fun bindViews(contentView : View) {
        super.bindViews(contentView)

        otherPaymentTypesHolder = contentView.findViewById(R.id.other_payment_types_holder)
    }

    fun bindPaymentTypes(paymentTypes: List<PaymentType>) {
        val holder = otherPaymentTypesHolder

        // Grow or shrink the holder so there is one item view per payment type
        val paymentHolderChildCount = holder.childCount
        // Example: five existing children and three types give -2, so the last two children are
        // removed and the first three are relabelled.
        val difference = paymentTypes.count() - paymentHolderChildCount

        if (difference > 0) {
            for (index in 0 until difference) {
                holder.addView(PaymentMethodItemView(context))
            }
        }
        else if (difference < 0) {
            for (index in 0 until -difference) {
                holder.removeViewAt(holder.childCount - 1)
            }
        }

        for (index in 0 until paymentTypes.count()) {
            val paymentType = paymentTypes[index]
            // The cast holds because this method only ever adds PaymentMethodItemView children to
            // the holder.
            val paymentMethodItemView = holder.getChildAt(index) as PaymentMethodItemView
            paymentMethodItemView.primaryText = paymentType.PaymentName
            paymentMethodItemView.secondaryText = ""

            // Reused item views get their callback replaced on every bind, so a tap always
            // resolves against the list from the latest bind.
            paymentMethodItemView.onSelectedActionCallback = {
                onPaymentItemSelected(this, paymentMethodItemView, paymentTypes)
            }
        }
    }

    private fun onPaymentItemSelected(selectorView: OtherPaymentSelectorView, itemView : PaymentMethodItemView, paymentTypes: List<PaymentType>) {
        // The position is looked up at tap time: with three types, tapping the second child gives
        // index 1 and paymentTypes[1]. A view that is no longer in the holder gives -1 and is
        // ignored.
        val index = selectorView.otherPaymentTypesHolder.indexOfChild(itemView)

        if (index < 0 || index >= paymentTypes.count())
            return

        val paymentType = paymentTypes[index]
        selectorView.selectedPaymentType = paymentType
        onPaymentTypeSelectedCallback?.invoke(paymentType)
    }
}
