/*
 * Shows one charge line: a name and a Currency amount, each written into its TextView as soon as
 * the matching property is assigned. Both text views are bound in bindViews, so the properties
 * must only be set after binding.
 */
package com.calreren.driverphase2.ui.views.jobdetails

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.calreren.driverphase2.R
import com.calreren.driverphase2.models.Currency
import com.calreren.driverphase2.ui.views.BaseCompoundView
import com.calreren.driverphase2.utils.CurrencyUtils

class JobDetailsChargeItemView : BaseCompoundView {
    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle)

    lateinit var nameTextView: TextView

    lateinit var valueTextView: TextView

    /**
     * A null name is stored, but the text already on screen is left unchanged.
     */
    var name: String? = null
        set(value) {
            value?.let { setNameText(it) }
            field = value
        }

    /**
     * Every assignment, including Currency.none, is passed through CurrencyUtils.format and
     * written to the view before being stored.
     */
    var value: Currency = Currency.none
        set(value) {
            setValueText(value)
            field = value
        }

    override fun bindViews(contentView: View) {
        super.bindViews(contentView)
        nameTextView = contentView.findViewById(R.id.name)
        valueTextView = contentView.findViewById(R.id.value)
    }

    fun setNameText(text: String) {
        nameTextView.text = text
    }

    fun setValueText(newValue: Currency) {
        valueTextView.text = CurrencyUtils.format(newValue)
    }

    override fun getLayoutId() = R.layout.job_details_charge_item_view
}
