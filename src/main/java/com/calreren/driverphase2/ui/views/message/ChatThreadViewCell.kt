/*
 * A list cell that shows one chat thread: a red dot while the thread is unread, the sender name,
 * time and text of its last message, and the trip confirmation number. bindViews looks up the
 * child views in the layout named by getLayoutId and attaches the tap listener. updateUI writes
 * into those lateinit views, so it can only run after bindViews. Each updateUI call replaces the
 * stored thread, so a tap reports whichever thread was bound last.
 */
package com.calreren.driverphase2.ui.views.message

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.calreren.driverphase2.R
import com.calreren.driverphase2.models.ChatThread
import com.calreren.driverphase2.ui.views.BaseCompoundView
import com.calreren.driverphase2.utils.DateUtils

class ChatThreadViewCell : BaseCompoundView {

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
    }

    override fun getLayoutId(): Int
        = R.layout.message_thread_view_cell

    private lateinit var notReadIndicationView: View
    private lateinit var nameTextView: TextView
    private lateinit var confNumTextView: TextView
    private lateinit var dateTextView: TextView
    private lateinit var messageTextView: TextView

    private lateinit var messageThreadHolder: RelativeLayout;

    /**
     * Null until the first updateUI call, so a tap before that passes null to the callback.
     */
    private var chatThread: ChatThread? = null

    /**
     * Only one callback is kept, and setting another replaces the previous one.
     */
    private var onClickCallback: ((ChatThread?) -> Unit)? = null
    fun setOnClickCallback(callback: (ChatThread?) -> Unit) { onClickCallback = callback }

    override fun bindViews(contentView: View) {
        super.bindViews(contentView)

        notReadIndicationView = contentView.findViewById(R.id.red_dot)
        nameTextView = contentView.findViewById(R.id.passenger_name)
        confNumTextView = contentView.findViewById(R.id.confirmation_number)
        dateTextView = contentView.findViewById(R.id.date_and_time)
        messageTextView = contentView.findViewById(R.id.message)
        messageThreadHolder = contentView.findViewById(R.id.message_thread_holder)

        // The listener reads the field when the tap happens, so after a later updateUI it reports
        // the new thread without being attached again.
        messageThreadHolder.setOnClickListener {
            onClickCallback?.invoke(chatThread)
        }
    }

    fun updateUI(chatThread: ChatThread) {
        this.chatThread = chatThread

        // GONE takes the dot out of the layout rather than leaving an empty gap where it was.
        notReadIndicationView.visibility = if (chatThread.isRead) View.GONE else View.VISIBLE

        chatThread.lastMessage?.let {
                nameTextView.text = it.senderName
                dateTextView.text = DateUtils.Format.asMessageThreadString(it.createdAt)
                messageTextView.text = it.text
        } ?: kotlin.run {
            nameTextView.text = ""
            dateTextView.text = ""
            messageTextView.text = ""
        }

        // Set outside the last-message check, so the confirmation number shows whether or not a
        // last message exists.
        confNumTextView.text = chatThread.tripConfirmationNumber
    }

}
