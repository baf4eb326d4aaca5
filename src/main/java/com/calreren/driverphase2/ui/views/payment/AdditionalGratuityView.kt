/*
 * A gratuity view with four two-state buttons (no tip, fifteen, twenty and twenty-five percent)
 * and an edit text for a custom tip. bindViews only looks these views up in the layout named by
 * getLayoutId. No listeners, selection state or value reading are set up in this class.
 */
package com.calreren.driverphase2.ui.views.payment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import com.calreren.driverphase2.R
import com.calreren.driverphase2.ui.views.BaseCompoundView
import com.calreren.driverphase2.ui.views.common.SimpleTwoStateButtonView

class AdditionalGratuityView : BaseCompoundView {

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
    }

    override fun getLayoutId(): Int
        = R.layout.view_additional_gratuity

    /**
     * Each of these lateinit fields throws if it is read before bindViews has assigned it.
     */
    private lateinit var noTipButton: SimpleTwoStateButtonView
    private lateinit var fifteenPercentTipButton: SimpleTwoStateButtonView
    private lateinit var twentyPercentTipButton: SimpleTwoStateButtonView
    private lateinit var twentyFivePercentTipButton: SimpleTwoStateButtonView
    private lateinit var customTipEditText: EditText

    //region Rendering lifecycle

    override fun bindViews(contentView: View) {
        // The base class binding runs before the view lookups below.
        super.bindViews(contentView)

        // Each lookup assumes the layout contains that id with a matching view type.
        noTipButton = contentView.findViewById(R.id.no_tip_button)
        fifteenPercentTipButton = contentView.findViewById(R.id.fifteen_percentage_tip_button)
        twentyPercentTipButton = contentView.findViewById(R.id.twenty_percentage_tip_button)
        twentyFivePercentTipButton = contentView.findViewById(R.id.twenty_five_percentage_tip_button)
        customTipEditText = contentView.findViewById(R.id.custom_tip_edit_text)
    }

    //endregion
}
