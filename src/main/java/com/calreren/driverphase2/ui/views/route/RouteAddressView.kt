/*
 * Binds a route address layout and exposes its tag view and two text views so callers can fill
 * them directly. The references are public to read, but only bindViews assigns them.
 */
package com.calreren.driverphase2.ui.views.route

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.calreren.driverphase2.R
import com.calreren.driverphase2.ui.views.BaseCompoundView

class RouteAddressView : BaseCompoundView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutId() = R.layout.view_route_address

    /**
     * These are lateinit, so reading any of them before bindViews runs throws.
     */
    lateinit var routeTagView: RouteTagView
        private set
    lateinit var primaryTextView: TextView
        private set
    lateinit var secondaryTextView: TextView
        private set

    /**
     * Looks up each child by id in the content view passed in.
     */
    override fun bindViews(contentView: View) {
        super.bindViews(contentView)

        routeTagView = contentView.findViewById(R.id.route_tag_view)
        primaryTextView = contentView.findViewById(R.id.primary_text_view)
        secondaryTextView = contentView.findViewById(R.id.secondary_text_view)
    }
}
