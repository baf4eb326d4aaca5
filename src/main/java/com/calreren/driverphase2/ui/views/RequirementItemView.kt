/*
 * Displays one labelled requirement as a title and value text pair. The text views are bound from
 * the layout during construction and filled in by update.
 */
package com.calreren.driverphase2.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.calreren.driverphase2.R

class RequirementItemView : BaseCompoundView {

    private lateinit var itemTitleTextView: TextView
    private lateinit var itemValueTextView: TextView

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutId() = R.layout.requirement_item_view

    override fun bindViews(contentView: View) {
        super.bindViews(contentView)

        itemTitleTextView = contentView.findViewById(R.id.item_title)
        itemValueTextView = contentView.findViewById(R.id.item_value)
    }

    /**
     * Overwrites both texts on every call. It works any time after construction, because the base
     * constructor binds the text views while it inflates the layout.
     */
    fun update(title: String, value: String) {

        itemTitleTextView.text = title
        itemValueTextView.text = value

    }

}
