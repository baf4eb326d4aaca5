/*
 * Shows the driver's list of chat threads and opens a single thread screen. onCreate reads an
 * optional thread id from the launch intent, and each onResume requests the threads from the
 * network. The success event, delivered to an EventBus subscriber, rebuilds the list adapter and,
 * once, opens the thread whose id was passed in. Tapping a thread in the list opens the same
 * thread screen through openThread.
 */
package com.calreren.driverphase2.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calreren.driverphase2.R
import com.calreren.driverphase2.adapters.redesign.ChatThreadsAdapter
import com.calreren.driverphase2.events.NetworkEvents
import com.calreren.driverphase2.models.ChatThread
import com.calreren.driverphase2.network.GetChatThreads
import com.calreren.driverphase2.ui.views.BottomMenuView
import com.calreren.driverphase2.ui.views.NavigationView
import com.calreren.driverphase2.utils.AnimationTransitionInfo

import org.greenrobot.eventbus.Subscribe

class MessagesActivity : BaseMenuActivity() {

    // Views
    private lateinit var navigationView : NavigationView
    private lateinit var bottomMenuView : BottomMenuView
    private lateinit var recyclerView : RecyclerView

    // The id of the thread to open once the chat threads are received
    // This should be set by using newIntent() when launching the activity
    private var pendingThreadId = -1L

    override fun getLayoutId(): Int {
        return R.layout.activity_messages;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationView = findViewById(R.id.navigation_view)
        bottomMenuView = findViewById(R.id.bottom_menu_view)
        recyclerView = findViewById(R.id.recycler_view)

        navigationView.title = resources.getString(R.string.messages)
        navigationView.showBack = false

        recyclerView.layoutManager = LinearLayoutManager(this)

        // Without the extra this stays -1, which the success handler treats as nothing pending.
        pendingThreadId = intent.getLongExtra("threadIdToOpen", -1L);
    }

    override fun onResume() {
        super.onResume();
        bottomMenuView.selectItem(2)
        refresh()
        // Only redraws the current adapter; the fresh threads arrive later through the success
        // event, which replaces the adapter.
        recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Refresh the chat threads
     */
    fun refresh() {
        GetChatThreads(0).execute()
    }

    @Subscribe
    fun on(message: NetworkEvents.GetChatThreadsSuccess) {
        // Each response builds a new adapter with its own selection callback rather than updating
        // the old one.
        val adapter = ChatThreadsAdapter(message.content)
        adapter.setOnChatThreadSelectedCallback { thread -> onChatThreadSelected(thread) }
        recyclerView.adapter = adapter
        recyclerView.adapter?.notifyDataSetChanged()

        // Open the thread specified by intent extra when the activity launches
        if(pendingThreadId != -1L) {
            // Only the first thread with a matching id is opened; if none matches, nothing opens.
            for(thread in message.content) {
                if(thread.id.toLong() == pendingThreadId) {
                    openThread(thread)
                    break
                }
            }

            // Cleared whether or not a match was found, so a later refresh on resume, such as
            // after returning from the thread, does not open it again.
            pendingThreadId = -1L
        }
    }

    /**
     * Open the given chat thread
     */
    private fun onChatThreadSelected(thread: ChatThread?) {
        // Null selections from the adapter are ignored.
        if(thread != null)
            openThread(thread)
    }

    /**
     * Open the message activity for the given thread
     */
    private fun openThread(thread: ChatThread) {
        // The thread goes into the bundle under the key that MessageThreadActivity reads in
        // onCreate.
        openActivity(MessageThreadActivity::class.java, AnimationTransitionInfo.next(), MessageThreadActivity.newBundle(thread));
    }

    companion object {
        fun newIntent(context: Context?, threadId: Long): Intent {
            val intent = Intent(context, MessagesActivity::class.java)
            // This key must match the one read in onCreate.
            intent.putExtra("threadIdToOpen", threadId)
            return intent
        }
    }
}
