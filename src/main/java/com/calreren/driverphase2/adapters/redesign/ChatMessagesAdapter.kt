/*
 * Shows a fixed list of chat messages in a RecyclerView. Each row is a MessageViewCell, styled as
 * the driver's own message or as someone else's according to the message's sender type.
 */
package com.calreren.driverphase2.adapters.redesign

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calreren.driverphase2.models.ChatMessage
import com.calreren.driverphase2.ui.views.message.MessageViewCell

class ChatMessagesAdapter(private val messages: List<ChatMessage>)
    : RecyclerView.Adapter<ChatMessagesAdapter.ViewHolder>() {

    override fun getItemCount(): Int = messages.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val message = messages[position]
        // The cast holds because onCreateViewHolder only ever builds MessageViewCell rows.
        val messageView = holder.itemView as MessageViewCell
        // Only an exact "driver" sender type counts as the driver's own message. Any other value,
        // including null, goes to the other side, and the literal on the left keeps a null sender
        // type from throwing.
        if ("driver" == message.senderType) {
            messageView.setMyMessage(message)
        } else {
            messageView.setTheirMessage(message)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val cellView = MessageViewCell(parent.context)
        return ViewHolder(cellView)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
