/*
 * Displays one passenger's name and phone with a call button, and reports a call through
 * onCallPassengerCallback. The phone property controls visibility: with no phone, both the number
 * and the button are hidden. Views are bound in bindViews, so name and phone must only be set
 * after binding.
 */
package com.calreren.driverphase2.ui.views.jobdetails

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.calreren.driverphase2.R
import com.calreren.driverphase2.ui.views.BaseCompoundView
import com.calreren.driverphase2.ui.views.common.RippleButtonView

class JobDetailsPassengerItemView : BaseCompoundView {
    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle)

    lateinit var passengerNameTextView: TextView

    lateinit var passengerPhoneTextView: TextView

    lateinit var callPassengerButton: RippleButtonView

    /**
     * A null name is stored without clearing the name already shown, so an earlier name stays
     * visible.
     */
    var name: String? = null
        set(value) {
            value?.let { setNameText(it) }
            field = value
        }

    /**
     * Unlike name, a null phone is passed on to setPhoneText, so the phone text and the call
     * button get hidden.
     */
    var phone: String? = null
        set(value) {
            setPhoneText(value)
            field = value
        }

    var onCallPassengerCallback: ((String) -> Unit)? = null

    override fun bindViews(contentView: View) {
        super.bindViews(contentView)
        passengerNameTextView = contentView.findViewById(R.id.passenger_name)
        passengerPhoneTextView = contentView.findViewById(R.id.passenger_phone)
        callPassengerButton = contentView.findViewById(R.id.call_passenger)

        callPassengerButton.setOnClickListener {
            this.callPassenger()
        }
    }

    fun callPassenger() {
        // Only a non-empty phone reaches the callback; a null or empty phone makes the click do
        // nothing.
        phone.takeIf { !it.isNullOrEmpty() }?.also { phoneToCall ->
            onCallPassengerCallback?.invoke(phoneToCall)
        }
    }

    fun setNameText(text: String) {
        passengerNameTextView.text = text
    }

    fun setPhoneText(phoneText: String?) {
        passengerPhoneTextView.text = phoneText ?: ""
        passengerPhoneTextView.visibility = if (phoneText.isNullOrEmpty()) View.GONE else View.VISIBLE
        callPassengerButton.visibility = if (phoneText.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun getLayoutId() = R.layout.job_details_passenger_item_view
}
