/*
 * Card for a completed trip, using the completed_trip_card_view layout; hitbox looks up its view
 * by id each time it is read.
 */
package com.calreren.driverphase2.ui.views.trip

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.calreren.driverphase2.R

class CompletedTripCardView : BaseTripCardView {
    /**
     * The non-null assertion throws NullPointerException when a null context is passed.
     */
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle)

    override val hitbox: View
        get() = findViewById(R.id.hitbox)

    override fun getLayoutId(): Int {
        return R.layout.completed_trip_card_view
    }

}
