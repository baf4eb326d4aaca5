/*
 * Section header whose only content is a title taken from the JobDetailsSectionHeader styleable
 * attributes set in XML. getParams copies attribute index 0 into the title TextView, which
 * bindViews must already have found.
 */
package com.calreren.driverphase2.ui.views.jobdetails

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.calreren.driverphase2.R
import com.calreren.driverphase2.ui.views.BaseCompoundView

class JobDetailsSectionHeader : BaseCompoundView {

    private lateinit var headerTitleTextView: TextView

    override fun getStyleableId() = R.styleable.JobDetailsSectionHeader

    override fun getParams(ta: TypedArray) {
        super.getParams(ta)
        // Index 0 is the first attribute of the styleable; if it is absent, getText returns null
        // and the title stays empty. If this runs before bindViews, the lateinit access throws.
        headerTitleTextView.text = ta.getText(0)
    }

    override fun getLayoutId(): Int = R.layout.job_details_section_header

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )


    override fun bindViews(contentView: View) {
        super.bindViews(contentView)
        headerTitleTextView = contentView.findViewById(R.id.title)
    }
}
