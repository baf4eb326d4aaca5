/*
 * A chat message cell that holds two bubble layouts, the "my" side and the "their" side, and shows
 * only one at a time. setMyMessage and setTheirMessage both pass through showMessage, which writes
 * the same time and text into both layouts. Each setter then makes its own holder VISIBLE and the
 * other holder GONE, so the hidden layout still holds matching content. bindViews must run before
 * either setter, because both use lateinit views.
 */
package com.calreren.driverphase2.ui.views.message

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.calreren.driverphase2.R
import com.calreren.driverphase2.models.ChatMessage
import com.calreren.driverphase2.ui.views.BaseCompoundView
import com.calreren.driverphase2.utils.DateUtils

class MessageViewCell : BaseCompoundView {

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
    }

    override fun getLayoutId(): Int
        = R.layout.message_view_cell

    /**
     * The "my" side views: holder, time label, message text and triangle.
     */
    private lateinit var myMessageHolder: RelativeLayout
    private lateinit var myTimeTextView: TextView
    private lateinit var myMessageTextView: TextView
    private lateinit var myTriangle: View

    /**
     * The "their" side views mirror the "my" side one for one.
     */
    private lateinit var theirMessageHolder: RelativeLayout
    private lateinit var theirTimeTextView: TextView
    private lateinit var theirMessageTextView: TextView
    private lateinit var theirTriangle: View

    override fun bindViews(contentView: View) {
        super.bindViews(contentView)

        myMessageHolder = contentView.findViewById(R.id.my_message_holder)
        myTimeTextView = contentView.findViewById(R.id.my_time)
        myMessageTextView = contentView.findViewById(R.id.my_message_text)
        myTriangle = contentView.findViewById(R.id.my_triangle)

        theirMessageHolder = contentView.findViewById(R.id.their_message_holder)
        theirTimeTextView = contentView.findViewById(R.id.their_time)
        theirMessageTextView = contentView.findViewById(R.id.their_message_text)
        theirTriangle = contentView.findViewById(R.id.their_triangle)
    }

    /**
     * Fills both sides no matter which one will be shown. The setter that calls it decides
     * visibility afterward.
     */
    private fun showMessage(message: ChatMessage) {
        setTimeText(DateUtils.Format.asTimeString(message.createdAt))
        setMessageText(message.text)
    }

    /**
     * Both text views are written so that switching sides never shows text from a previous
     * message.
     */
    private fun setMessageText(value: String) {
        myMessageTextView.text = value
        theirMessageTextView.text = value
    }

    private fun setTimeText(value: String) {
        myTimeTextView.text = value
        theirTimeTextView.text = value
    }

    /**
     * Content is set first, then the "my" holder is shown and the "their" holder is removed from
     * the layout.
     */
    fun setMyMessage(myMessage: ChatMessage) {
        showMessage(myMessage)
        myMessageHolder.visibility = View.VISIBLE
        theirMessageHolder.visibility = View.GONE
    }

    /**
     * The mirror image of setMyMessage: the same content, with the opposite holder visible.
     */
    fun setTheirMessage(theirMessage: ChatMessage) {
        showMessage(theirMessage)
        myMessageHolder.visibility = View.GONE
        theirMessageHolder.visibility = View.VISIBLE
    }



}
