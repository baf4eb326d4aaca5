/*
 * Builds a collapsible section with four cost rows: tolls, parking and two described miscellaneous
 * fees. It converts between those rows and a TripCharges. getCharges reads the rows into a new
 * object, setCharges writes one back or clears every row on null, and setIsEnabled toggles
 * interaction on all four together. All three need bindViewsImpl to have run first, because the
 * rows are lateinit.
 */
package com.calreren.driverphase2.ui.views.updatejob

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.calreren.driverphase2.R
import com.calreren.driverphase2.models.Currency
import com.calreren.driverphase2.models.TripCharges
import com.calreren.driverphase2.services.JsonWrapper
import com.calreren.driverphase2.ui.views.updatejob.items.UpdateJobAddCostsItemView

class UpdateJobCostsView : BaseUpdateJobView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle)

    private lateinit var header: View
    private lateinit var container: View

    private lateinit var tollsItemView: UpdateJobAddCostsItemView
    private lateinit var parkingItemView: UpdateJobAddCostsItemView
    private lateinit var miscFee1ItemView: UpdateJobAddCostsItemView
    private lateinit var miscFee2ItemView: UpdateJobAddCostsItemView

    override fun getLayoutId(): Int
        = R.layout.view_update_job_costs

    override val headerView: View
        get() = header

    override val containerView: View
        get() = container

    override fun bindViewsImpl(contentView: View) {
        header = contentView.findViewById(R.id.header)
        container = contentView.findViewById(R.id.container)

        tollsItemView = contentView.findViewById(R.id.tolls)
        parkingItemView = contentView.findViewById(R.id.parking)
        miscFee1ItemView = contentView.findViewById(R.id.misc_fee_1)
        miscFee2ItemView = contentView.findViewById(R.id.misc_fee_2)
    }

    /**
     * Starts from a TripCharges built on an empty JsonWrapper and an empty string, then copies
     * each row's price. A null misc title is stored as an empty string, so the descriptions are
     * never null.
     */
    fun getCharges(): TripCharges {
        val charges = TripCharges(JsonWrapper(),"")
        charges.tolls = tollsItemView.price
        charges.parking = parkingItemView.price
        charges.misc1Descr = miscFee1ItemView.title ?: ""
        charges.misc1 = miscFee1ItemView.price
        charges.misc2Descr = miscFee2ItemView.title ?: ""
        charges.misc2 = miscFee2ItemView.price
        return charges
    }

    /**
     * Null clears the form: every price becomes Currency.none and both misc titles become empty.
     * Otherwise the four prices and two misc descriptions are copied from charges as they are.
     */
    fun setCharges(charges: TripCharges?) {
        if (charges == null) {
            tollsItemView.price = Currency.none
            parkingItemView.price = Currency.none
            miscFee1ItemView.price = Currency.none
            miscFee2ItemView.price = Currency.none
            miscFee1ItemView.title = ""
            miscFee2ItemView.title = ""
            return
        }
        tollsItemView.price = charges.tolls
        parkingItemView.price = charges.parking
        miscFee1ItemView.title = charges.misc1Descr
        miscFee1ItemView.price = charges.misc1
        miscFee2ItemView.title = charges.misc2Descr
        miscFee2ItemView.price = charges.misc2
    }

    /**
     * Applies the same flag to all four rows. This method offers no per-row control.
     */
    fun setIsEnabled(value: Boolean) {
        setEnabled(tollsItemView, value)
        setEnabled(parkingItemView, value)
        setEnabled(miscFee1ItemView, value)
        setEnabled(miscFee2ItemView, value)
    }
}
