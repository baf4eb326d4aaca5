/*
 * Renders a trip's optional details as a vertical list of labelled rows inside a LinearLayout.
 * Assigning trip clears the holder and rebuilds it. It adds one RequirementItemView for each field
 * that is both non-null and non-empty, in a fixed order: company, service type, vehicle, group,
 * reference number, occasion. The holder is bound in bindViews, so trip must only be set after
 * that has run; otherwise the lateinit access throws.
 */
package com.calreren.driverphase2.ui.views.jobdetails

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.calreren.driverphase2.R
import com.calreren.driverphase2.models.TripDetails
import com.calreren.driverphase2.ui.views.BaseCompoundView
import com.calreren.driverphase2.ui.views.RequirementItemView

class JobDetailsAdditionalInfoView : BaseCompoundView {
    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle)

    lateinit var additionalInfoHolder: LinearLayout

    /**
     * The rows are rebuilt before the backing field is stored. Assigning null skips the rebuild,
     * so the rows from the previous trip stay on screen.
     */
    var trip : TripDetails? = null
        set(value) {
            value?.let {
                updateUI(it)
            }
            field = value
        }

    private fun updateUI(details: TripDetails) {
        // Clearing first stops repeated assignments from stacking duplicate rows. A trip whose six
        // fields are all null or empty leaves the holder with no rows.
        additionalInfoHolder.removeAllViews()
        details.companyName?.also { companyName ->
            if (companyName.isNotEmpty())
                addRequirementRow(resources.getString(R.string.company_label), details.companyName)
        }
        details.serviceTypeDescription?.also { companyName ->
            if (companyName.isNotEmpty())
                addRequirementRow(resources.getString(R.string.service_type), details.serviceTypeDescription)
        }
        details.car?.also { car ->
            if (car.isNotEmpty())
                addRequirementRow(resources.getString(R.string.vehicle), details.car)
        }
        details.groupName?.also { groupName ->
            if (groupName.isNotEmpty())
                addRequirementRow(resources.getString(R.string.additional_info_group), details.groupName)
        }
        details.refNumber?.also { refNr ->
            if (refNr.isNotEmpty())
                addRequirementRow(resources.getString(R.string.additional_info_ref_no), details.refNumber)
        }
        details.occasion?.also { occasion ->
            if (occasion.isNotEmpty())
                addRequirementRow(resources.getString(R.string.occasion), details.occasion)
        }
    }

    override fun bindViews(contentView: View) {
        super.bindViews(contentView)
        additionalInfoHolder = contentView.findViewById(R.id.additional_info_holder)
    }

    /**
     * A null value still adds a row, but update is never called on it, so the row shows whatever
     * its own layout holds by default.
     */
    fun addRequirementRow(label: String, value: String?) {
        val requirementsView = RequirementItemView(context)
        value?.also { v -> requirementsView.update(label, v) }
        additionalInfoHolder.addView(requirementsView)
    }

    override fun getLayoutId() = R.layout.job_details_additional_info_view
}
