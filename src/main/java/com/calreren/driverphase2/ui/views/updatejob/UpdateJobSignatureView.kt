/*
 * Shows one signature attachment as a row with preview and clear actions, plus a button for adding
 * a signature. The adding, previewing and removing are left to callbacks the owner sets. Assigning
 * signature rebuilds the row, and setAttachments picks the first attachment in the
 * signature-of-terms category. Companion helpers forward each UI event to its callback, and do
 * nothing if that callback is unset.
 */
package com.calreren.driverphase2.ui.views.updatejob

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.calreren.driverphase2.R
import com.calreren.driverphase2.models.Attachment
import com.calreren.driverphase2.models.redesign.AttachmentCategory
import com.calreren.driverphase2.ui.views.common.PassiveActionRippleButtonView
import com.calreren.driverphase2.ui.views.updatejob.items.SimpleUpdateJobItemView
import com.calreren.driverphase2.utils.DateUtils

class UpdateJobSignatureView : BaseUpdateJobView {

    override lateinit var containerView: View
    override lateinit var headerView: View

    var onAddSignatureCallback: (() -> Unit)? = null
    var onPreviewSignatureCallback: ((Attachment) -> Unit)? = null
    var onRemoveSignatureCallback: ((Attachment) -> Unit)? = null

    private lateinit var signatureHolder: LinearLayout
    private lateinit var signatureButton: PassiveActionRippleButtonView

    var signature: Attachment? = null
        set(value) {
            // showSignature empties the holder before adding a row, so assigning again replaces
            // the row instead of stacking a second one. Assigning null leaves the holder empty.
            showSignature(value)
            field = value
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun getLayoutId(): Int = R.layout.view_update_job_signature

    override fun bindViewsImpl(contentView: View) {
        headerView = contentView.findViewById(R.id.header)
        containerView = contentView.findViewById(R.id.container)
        signatureHolder = contentView.findViewById(R.id.signature_holder)
        signatureButton = contentView.findViewById(R.id.get_signature_button)
        signatureButton.setOnClickListener { onSignatureButtonClick(this, it) }
    }

    fun showSignature(attachment: Attachment?) {
        signatureHolder.removeAllViews()
        if (attachment == null) return

        val createdAt = attachment.createdAt
        // A missing creation time gives an empty date, which drops the date suffix from the title
        // below.
        val date = if (createdAt != null) DateUtils.Format.asSignatureDate(createdAt) else ""

        val signatureView = SimpleUpdateJobItemView(context)
        // Tapping the row's info action hands this exact attachment to the preview callback.
        signatureView.onInfoCallback = { notifyPreviewSignature(this, attachment) }
        signatureView.setupTitleEditable(false)
        // Clearing the row removes it from the screen and reports the attachment to the owner.
        signatureView.onClearCallback = { removeSignatureView(this, attachment) }
        signatureView.actionTitle = ""
        signatureView.toggleClearMode(false, false)

        var title = context.getString(R.string.signature_added)
        // With a date, the title becomes "<signature added text> - <date>"; without one, it is the
        // plain text.
        if (!TextUtils.isEmpty(date)) title = String.format("%s - %s", title, date)
        signatureView.title = title
        signatureHolder.addView(signatureView)
    }

    /**
     * Only the first matching attachment is used. An empty list, or a list with no signature,
     * leaves the current signature unchanged rather than clearing it.
     */
    fun setAttachments(attachments: List<Attachment>) {
        for (attachment in attachments) {
            if (AttachmentCategory.SIGNATURE_OF_TERMS == attachment.category) {
                signature = attachment
                break
            }
        }
    }


    companion object {
        fun onSignatureButtonClick(layout: UpdateJobSignatureView, view: View) {
            // The button does nothing until the owner sets onAddSignatureCallback.
            layout.onAddSignatureCallback?.invoke()
        }

        fun notifyPreviewSignature(layout: UpdateJobSignatureView, att: Attachment) {
            layout.onPreviewSignatureCallback?.invoke(att)
        }

        fun removeSignatureView(layout: UpdateJobSignatureView, att: Attachment) {
            // The row is removed here, but the signature property keeps its value; the owner
            // learns of the removal only through the callback.
            layout.signatureHolder.removeAllViews()
            layout.onRemoveSignatureCallback?.invoke(att)
        }
    }

}
