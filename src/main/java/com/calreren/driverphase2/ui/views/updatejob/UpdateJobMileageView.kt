/*
 * Edits a trip's mileage out and mileage in through two labeled fields that accept decimal
 * numbers. The misc property syncs both ways. Reading it copies the current field text into the
 * stored TripMiscellaneous, creating one if none exists. Setting it writes the stored values into
 * the fields. Clearing a field does not happen directly: the clear button goes through companion
 * helpers that show a removal alert and clear the field from its action.
 */
package com.calreren.driverphase2.ui.views.updatejob

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import com.calreren.driverphase2.R
import com.calreren.driverphase2.models.TripMiscellaneous
import com.calreren.driverphase2.ui.views.updatejob.items.LabeledUpdateJobItemView
import com.calreren.driverphase2.utils.CustomDialogUtils

class UpdateJobMileageView : BaseUpdateJobView {

    override lateinit var headerView: View
    override lateinit var containerView: View

    private lateinit var mileageOutView: LabeledUpdateJobItemView
    private lateinit var mileageInView: LabeledUpdateJobItemView

    var misc: TripMiscellaneous? = null
        get() {
            // If nothing is stored yet, a new object is created and cached, so a read never
            // returns null. The field text overwrites the stored values on every read, so the
            // object always reflects what the user has typed.
            val miles = field ?: TripMiscellaneous().also { field = it }
            miles.millesOut = mileageOutView.text
            miles.millesIn = mileageInView.text
            return field
        }
        set(value) {
            // Setting null leaves the typed text in place while the stored object becomes null.
            // The next read then builds a fresh object from that text.
            value?.let { miles ->
                mileageOutView.text = miles.millesOut ?: ""
                mileageInView.text = miles.millesIn ?: ""
            }

            field = value
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun getLayoutId(): Int = R.layout.view_update_job_mileage

    override fun bindViewsImpl(contentView: View) {
        headerView = contentView.findViewById(R.id.header)
        containerView = contentView.findViewById(R.id.container)
        mileageOutView = contentView.findViewById(R.id.mileage_out)
        mileageInView = contentView.findViewById(R.id.mileage_in)

        // The decimal flag allows values such as 1234.5; without the signed flag, no minus sign is
        // offered.
        mileageOutView.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        mileageInView.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)

        // The clear button only starts the confirmation step; the text stays until the alert's
        // action runs.
        mileageOutView.onClearCallback = {
            confirmClearMileageOut(this)
        }
        mileageInView.onClearCallback = {
            confirmClearMileageIn(this)
        }
    }

    companion object {
        fun confirmClearMileageOut(layout: UpdateJobMileageView) {
            // clearMileageOut is passed to the alert as its action instead of being called here.
            CustomDialogUtils.showEntryRemovalAlert(layout.context) { clearMileageOut(layout) }
        }

        fun clearMileageOut(layout: UpdateJobMileageView) {
            // Only the field is emptied; the misc object picks up the change the next time it is
            // read.
            layout.mileageOutView.text = ""
        }

        fun confirmClearMileageIn(layout: UpdateJobMileageView) {
            CustomDialogUtils.showEntryRemovalAlert(layout.context) { clearMileageIn(layout) }
        }

        fun clearMileageIn(layout: UpdateJobMileageView) {
            layout.mileageInView.text = ""
        }
    }

}
