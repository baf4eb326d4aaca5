/*
 * Shows a layout with a call view and a message view and reports taps on either one through two
 * optional callbacks. bindViews attaches click listeners that read `onCall` or `onMessage` at the
 * moment of the tap, so callbacks can be set or replaced at any time. A tap does nothing while its
 * callback is null. setListener adapts the older interface into these callbacks.
 */
package com.calreren.driverphase2.ui.views.redesign

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.calreren.driverphase2.R
import com.calreren.driverphase2.ui.views.BaseCompoundView

class ContactPassengerContentView : BaseCompoundView {
    var onCall: (() -> Unit)? = null
    var onMessage: (() -> Unit)? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    private fun onCallClick(view: View) {
        onCall?.invoke()
    }

    private fun onMessageClick(view: View) {
        onMessage?.invoke()
    }

    override fun getLayoutId(): Int {
        return R.layout.contact_passenger_dialog_view
    }

    override fun bindViews(contentView: View) {
        super.bindViews(contentView)
        // The method references forward to private handlers rather than capturing the callbacks,
        // so a callback assigned after binding is still used.
        contentView.findViewById<View>(R.id.call_view).setOnClickListener(::onCallClick)
        contentView.findViewById<View>(R.id.message_view).setOnClickListener(::onMessageClick)
    }

    @Deprecated("Use callbacks in Kotlin")
    fun setListener(listener: CallOrTextListener?) {
        // Bound references to the listener's own methods are stored, and passing null clears both
        // callbacks at once.
        onCall = listener?.let { it::onCall }
        onMessage = listener?.let { it::onMessage }
    }

    interface CallOrTextListener {
        fun onCall()
        fun onMessage()
    }
}
