/*
 * Displays a two-line cell with primary and secondary text, looked up from its layout in
 * bindViews. Each text property's setter writes to its view only when the value is non-null.
 * Setting null stores null in the property but leaves the previously shown text on screen, so the
 * property and the display can differ.
 */
package com.calreren.driverphase2.ui.views.redesign

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.calreren.driverphase2.R
import com.calreren.driverphase2.ui.views.BaseCompoundView

class SelectionViewCell: BaseCompoundView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?)
            : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)


    private lateinit var primaryTextView: TextView
    private lateinit var secondaryTextView: TextView

    override fun getLayoutId(): Int {
        return R.layout.view_cell_selection
    }

    override fun bindViews(contentView: View) {
        super.bindViews(contentView)
        primaryTextView = contentView.findViewById(R.id.primary_text)
        secondaryTextView = contentView.findViewById(R.id.secondary_text)
    }

    var primaryText: String? = null
        set(value) {
            // A null value skips the view update. Reading the property then returns null even
            // though the old text is still visible.
            if (value != null) {
                primaryTextView.text = value
            }
            field = value
        }

    var secondaryText: String? = null
        set(value) {
            if (value != null) {
                secondaryTextView.text = value
            }
            field = value
        }
}
