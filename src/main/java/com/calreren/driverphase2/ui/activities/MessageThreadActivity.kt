package com.calreren.driverphase2.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dtx12.android_animations_actions.actions.Actions
import com.calreren.driverphase2.R
import com.calreren.driverphase2.adapters.redesign.ChatMessagesAdapter
import com.calreren.driverphase2.events.NetworkEvents
import com.calreren.driverphase2.models.ChatMessage
import com.calreren.driverphase2.models.ChatThread
import com.calreren.driverphase2.models.TripDetails
import com.calreren.driverphase2.network.AcknowledgeThread
import com.calreren.driverphase2.network.ArchiveThread
import com.calreren.driverphase2.network.GetChatMessages
import com.calreren.driverphase2.network.SendMessage
import com.calreren.driverphase2.network.redesign.GetTripDetailsRedesign
import com.calreren.driverphase2.ui.views.NavigationView
import com.calreren.driverphase2.ui.views.common.RippleButtonView
import com.calreren.driverphase2.utils.CustomDialogUtils
import com.calreren.driverphase2.utils.TripUtils

import java.util.Date

import org.greenrobot.eventbus.Subscribe

class MessageThreadActivity : BaseActivity() {

    // Views
    private lateinit var navigationView : NavigationView
    private lateinit var passengerTextView : TextView
    private lateinit var confirmationNumberTextView : TextView
    private lateinit var viewJobButton : RippleButtonView
    private lateinit var deleteButton : RippleButtonView
    private lateinit var sendMessageButton : RippleButtonView
    private lateinit var messageEditText : EditText
    private lateinit var tripInfoHolder : RelativeLayout
    private lateinit var recyclerView : RecyclerView

    // Data
    private lateinit var chatThread : ChatThread
    private lateinit var tripCode : String
    private var tripId : Long = 0
    private var tripDetails : TripDetails? = null

    // Adapters
    private lateinit var messagesAdapter: ChatMessagesAdapter
    private var messages : MutableList<ChatMessage> = ArrayList<ChatMessage>()

    /**
     * Load views from the layout
     */
    private fun findViews() {
        navigationView = findViewById(R.id.navigation_view)
        passengerTextView = findViewById(R.id.passenger_name)
        confirmationNumberTextView = findViewById(R.id.confirmation_number)
        viewJobButton = findViewById(R.id.view_job_button)
        deleteButton = findViewById(R.id.delete_message)
        sendMessageButton = findViewById(R.id.send_message_button)
        messageEditText = findViewById(R.id.message_edit_text)
        tripInfoHolder = findViewById(R.id.job_info_holder);
        recyclerView = findViewById(R.id.recycler_view)

        viewJobButton.setOnClickListener { onViewJobButtonPressed() }
        deleteButton.setOnClickListener { onDeleteThreadPressed() }

        sendMessageButton.isEnabled = false

        // Respond to text changing in the message edittext
        messageEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            // Enable or disable the send message button based on whether there is text to send
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                sendMessageButton.isEnabled = sequence != null && sequence.isNotEmpty()
            }
        });

        sendMessageButton.setOnClickListener { sendMessage() }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_message_thread
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViews()
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The key must match the one written by newBundle and newIntent. The cast throws if the
        // extra is missing, so this screen must be started with a thread.
        chatThread = intent.getSerializableExtra("chat_message_thread") as ChatThread
        tripId = chatThread.tripId.toLong()
        tripCode = chatThread.tripCode

        navigationView.title = resources.getString(R.string.messages)
        navigationView.showBack = true

        // The first call shows the dispatch header without animation, or else only requests trip
        // details. The header then fades in when those details arrive.
        updateHeader(false)

        // Scroll to the bottom of the list if the keyboard is displayed
        addOnKeyboardStateChangeListener { keyboardShowing -> if(keyboardShowing) scrollToBottom() }
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    /**
     * Refresh the contents of the message thread
     */
    fun refresh() {
        // This runs on every resume, so returning from another screen reloads the thread and
        // replaces any locally added messages.
        GetChatMessages(chatThread.id, 0).execute()
    }

    /**
     * When the trip details are received, update the header
     */
    @Subscribe
    fun on(message : NetworkEvents.GetTripDetailsRedesignSuccess) {
        tripDetails = message.content
        updateHeader(true)
    }

    /**
     * When the list of message for the thread is received, populate the recyclerview
     */
    @Subscribe
    fun on(message : NetworkEvents.GetChatMessagesSuccess) {
        // asReversed returns a reversed view backed by message.content, not a copy. Messages
        // appended in sendMessage go to the end of this view, which is the front of the underlying
        // list.
        messages = message.content.asReversed()
        // A new adapter is built for each response. Code that needs the current one should go
        // through recyclerView.adapter, as sendMessage does.
        messagesAdapter = ChatMessagesAdapter(messages)
        recyclerView.adapter = messagesAdapter
        recyclerView.adapter?.notifyDataSetChanged()
        scrollToBottom()

        // Mark the thread as read
        AcknowledgeThread(chatThread.id.toLong()).execute()
    }

    /**
     * Update the header to display info about the current message thread
     */
    private fun updateHeader(shouldAnimate: Boolean) {

        // The conversation is with dispatch
        if(chatThread.id == 0) {
            passengerTextView.text = resources.getString(R.string.dispatch)
            confirmationNumberTextView.text = resources.getString(R.string.unknown)

            // Hide the view and delete buttons
            viewJobButton.visibility = View.GONE
            deleteButton.visibility = View.GONE

            showTripInfo(shouldAnimate)
        } else if(tripDetails != null) {
            passengerTextView.text = TripUtils.passengerName(tripDetails!!)
            confirmationNumberTextView.text = "#${tripDetails!!.confNumber}"

            // Show the view and delete buttons
            viewJobButton.visibility = View.VISIBLE
            deleteButton.visibility = View.VISIBLE

            showTripInfo(shouldAnimate)
        } else {

            // Use getTripDetailsRedesign to get the info for the thread trip
            GetTripDetailsRedesign(tripId, tripCode).execute()
        }
    }

    /**
     * Show the trip info section of the header
     */
    private fun showTripInfo(shouldAnimate: Boolean) {
        if(!shouldAnimate) {
            tripInfoHolder.visibility = View.VISIBLE
        } else {
            tripInfoHolder.visibility = View.VISIBLE
            // Alpha is reset to 0 so the fade always starts from invisible, even if the holder was
            // already shown.
            tripInfoHolder.alpha = 0f
            Actions.play(Actions.alpha(1f, .3f), tripInfoHolder)
        }
    }

    /**
     * View the details on the redesign trip this chat thread is for
     */
    private fun onViewJobButtonPressed() {
        JobDetailsActivity.opener(this, tripId, tripCode).open()
    }

    /**
     * Confirm and delete this message thread
     */
    private fun onDeleteThreadPressed() {
        CustomDialogUtils.showInfoAlert(
                this,
                getString(R.string.confirm_thread_delete),
                getString(R.string.confirm_thread_delete_title),
                CustomDialogUtils.DEFAULT_SYMBOL_CAPTION, { deleteThread() },
                CustomDialogUtils.DEFAULT_SYMBOL_CAPTION, { doNothing() })
    }

    /**
     * Delete this message thread
     */
    private fun deleteThread() {
        showProgress()
        ArchiveThread(chatThread.id.toLong()).execute()
    }

    /**
     * Do nothing
     * Exists so that we can pass a noop lambda to showInfoAlert
     */
    private fun doNothing() {}

    /**
     * When this screen receives a message indicating that the delete was successful
     * Finish this activity if the chat thread this activity was created with is the one that was archived
     */
    @Subscribe
    fun on(message : NetworkEvents.ArchiveMessageThreadSuccess) {
        // The event carries a Long id, so the Int thread id is widened to compare. Events for
        // other threads are ignored, and the progress indicator stays up.
        if(message.content == chatThread.id.toLong()) {
            hideProgress()
            finish()
        }
    }

    /**
     * Send a message to the chat thread
     */
    private fun sendMessage() {
        // This guards the call even though the button is disabled while the text is empty.
        if(TextUtils.isEmpty(messageEditText.text.toString())) return;

        // Send the message to the server
        sendMessageButton.isEnabled = true
        // The text is read here before the field is cleared below. Moving the reset above this
        // line would send an empty message.
        SendMessage(messageEditText.text.toString(), chatThread.id.toLong(), 0).execute()

        // Make the message appear to have been sent before the server returns
        messages.add(createLocalMessage(messageEditText.text.toString(), Date()))

        // Reset the messageEditText
        messageEditText.setText("")
        messageEditText.requestFocus()
        recyclerView.adapter?.notifyDataSetChanged()
        scrollToBottom()
    }

    /**
     * Create a local message for this thread
     */
    private fun createLocalMessage(text: String, date: Date) : ChatMessage {
        val message = ChatMessage()
        message.senderType = "driver"
        // There are no server values yet, so id and threadId are set to -1.
        message.id = -1
        message.isRead = true
        message.senderName = ""
        message.threadId = -1
        message.text = text
        message.createdAt = date
        return message
    }

    /**
     * Scroll the RecyclerView to the bottom
     */
    private fun scrollToBottom() {
        // With an empty list, the target position would be -1.
        if(!messages.isEmpty()) {
            recyclerView.smoothScrollToPosition(messages.size - 1)
        }
    }

    companion object {
        /**
         * Both helpers store the thread under the key that onCreate reads.
         */
        fun newBundle(thread: ChatThread?): Bundle {
            val b = Bundle()
            b.putSerializable("chat_message_thread", thread);
            return b;
        }

        fun newIntent(context: Context?, thread: ChatThread?): Intent {
            val intent =  Intent(context, MessageThreadActivity::class.java)
            intent.putExtra("chat_message_thread", thread)
            return intent
        }
    }
}
