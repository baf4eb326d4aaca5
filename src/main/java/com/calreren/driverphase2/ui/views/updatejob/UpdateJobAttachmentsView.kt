/*
 * Shows a job's image attachments as a list of rows and reports add, remove and preview actions
 * through nullable callbacks. setAttachments keeps only image entries and rebuilds the rows.
 * Tapping a row's clear control opens a confirmation dialog, and removal runs from that dialog's
 * action: the entry is dropped from the stored list, the remove callback fires and the rows are
 * rebuilt. Preview and add taps just forward to their callbacks.
 */
package com.calreren.driverphase2.ui.views.updatejob

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.calreren.driverphase2.R
import com.calreren.driverphase2.models.Attachment
import com.calreren.driverphase2.models.redesign.AttachmentCategory
import com.calreren.driverphase2.ui.views.common.PassiveActionRippleButtonView
import com.calreren.driverphase2.ui.views.updatejob.items.SimpleUpdateJobItemView
import com.calreren.driverphase2.utils.CustomDialogUtils

class UpdateJobAttachmentsView : BaseUpdateJobView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle)

    private lateinit var header: View
    private lateinit var container: View

    private lateinit var attachmentsHolder: LinearLayout
    private lateinit var attachFileButton: PassiveActionRippleButtonView

    /**
     * A callback left null makes the matching action do nothing.
     */
    var onAddAttachmentCallback: (() -> Unit)? = null
    var onRemoveAttachmentCallback: ((Attachment) -> Unit)? = null
    var onPreviewAttachmentCallback: ((Attachment) -> Unit)? = null

    override fun getLayoutId(): Int
        = R.layout.view_update_job_attachments

    override val headerView: View
        get() = header


    override val containerView: View
        get() = container

    override fun bindViewsImpl(contentView: View) {
        header = contentView.findViewById(R.id.header)
        container = contentView.findViewById(R.id.container)

        attachmentsHolder = contentView.findViewById(R.id.attachments_holder)
        attachFileButton = contentView.findViewById(R.id.attach_file_button)

        attachFileButton.setOnClickListener {
            onAddAttachmentClicked(it)
        }
    }

    private fun onAddAttachmentClicked(clickedView: View) {
        onAddAttachmentCallback?.invoke()
    }

    /**
     * Holds the filtered list. attachments exposes it read-only, and removeAttachment replaces it.
     */
    private var attachmentsImpl: List<Attachment> = ArrayList()

    val attachments: List<Attachment>
        get() = attachmentsImpl
    /**
     * Example: given one image entry and one entry of another category, attachments afterwards
     * holds just the image, and one row is drawn.
     */
    fun setAttachments(value: List<Attachment>) {
            // Only image attachments are shown
            attachmentsImpl = value.filter { it.category == AttachmentCategory.IMAGE }
            renderAttachments(attachmentsImpl)
        }

    /**
     * Clears every row before adding one per attachment, so repeated calls never duplicate rows.
     * Each row gets a non-editable title set to the attachment's description.
     */
    private fun renderAttachments(attachments: List<Attachment>) {
        attachmentsHolder.removeAllViews()
        attachments.forEach {
            val attachmentItemView = SimpleUpdateJobItemView(context).apply {
                onClearCallback = { onAttachmentClearClicked(it) }
                onInfoCallback = { onAttachmentInfoClicked(it) }
                setupTitleEditable(false)
                toggleClearMode(true, false)
                title = it.description
            }
            attachmentsHolder.addView(attachmentItemView)
        }
    }

    private fun onAttachmentClearClicked(attachment: Attachment) {
        showRemoveConfirmation(attachment)
    }

    private fun onAttachmentInfoClicked(attachment: Attachment) {
        onPreviewAttachmentCallback?.invoke(attachment)
    }

    /**
     * Drops every entry equal to the given one, so duplicates are removed together. The stored
     * list is replaced before the callback runs, so a listener reading attachments already sees
     * the shortened list.
     */
    private fun removeAttachment(attachment: Attachment) {
        val updatedAttachments = attachments.filter {
            it != attachment
        }
        attachmentsImpl = updatedAttachments
        onRemoveAttachmentCallback?.invoke(attachment)
        renderAttachments(updatedAttachments)
    }

    /**
     * Removal runs only from the lambda handed to the dialog helper, never directly on the clear
     * tap.
     */
    private fun showRemoveConfirmation(attachment: Attachment) {
        CustomDialogUtils.showEntryRemovalAlert(context, context.getString(R.string.confirm_delete_attachment_text)) {
            removeAttachment(attachment)
        }
    }
}
