package com.calreren.driverphase2.ui.views.payment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.calreren.driverphase2.R
import com.calreren.driverphase2.models.Charge
import com.calreren.driverphase2.ui.views.BaseCompoundView
import com.calreren.driverphase2.ui.views.redesign.ChargeItemView

class RateDetailsView : BaseCompoundView {
    var charges : List<Charge> = ArrayList()
        set(value) {
            // Charges with a zero total are not shown
            val filteredList = ArrayList<Charge>()

            for (rate in value) {
                // Example: totals of 5.0, 0.0 and 2.5 keep the first and third charges.
                if (rate.totalValue.value != 0.0)
                    filteredList.add(rate)
            }

            bindRates(filteredList)
            field = filteredList
        }
    private lateinit var ratesHolder : LinearLayout

    constructor(context : Context) : super(context)

    constructor(context : Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context : Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutId() = R.layout.view_rate_details

    override fun bindViews(contentView : View) {
        super.bindViews(contentView)

        ratesHolder = contentView.findViewById(R.id.rates_holder)
    }

    private fun bindRates(rates : List<Charge>) {
        // Each bind clears the holder and creates new rows, so no row from an earlier list
        // survives.
        ratesHolder.removeAllViews()

        for (rate in rates) {
            val rateItem = ChargeItemView(context)
            rateItem.setName(rate.name)
            rateItem.setTotalValue(rate.totalValue)

            ratesHolder.addView(rateItem)
        }
    }

}
