/*
 * Shows a fixed list of chat threads as ChatThreadViewCell rows and passes a tap on a row to one
 * callback set from outside. Each cell gets its click handler once, when it is created, and that
 * handler routes through notifyChatThreadSelected. Because of this, the callback can be set or
 * replaced after cells exist, and every tap reads whichever callback is current at that moment.
 */
package com.calreren.driverphase2.adapters.redesign

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calreren.driverphase2.models.ChatThread
import com.calreren.driverphase2.ui.views.message.ChatThreadViewCell

class ChatThreadsAdapter(private val threads: List<ChatThread>)
    : RecyclerView.Adapter<ChatThreadsAdapter.ViewHolder>() {

    /**
     * Stays null until set, and taps before then are dropped.
     */
    private var onChatThreadSelectedCallback: ((ChatThread) -> Unit)? = null
    fun setOnChatThreadSelectedCallback(callback: (ChatThread) -> Unit) { onChatThreadSelectedCallback = callback }

    override fun getItemCount(): Int = threads.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setChatThread(threads[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ChatThreadViewCell(parent.context)
            .apply {
                // A null thread from the cell is ignored, so the callback only ever receives
                // non-null threads.
                setOnClickCallback { it?.let { notifyChatThreadSelected(it) } }
            })
    }

    private fun notifyChatThreadSelected(thread: ChatThread) {
        onChatThreadSelectedCallback?.invoke(thread)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun setChatThread(thread: ChatThread) {
            with (itemView as ChatThreadViewCell) {
                updateUI(thread)
            }
        }
    }
}
