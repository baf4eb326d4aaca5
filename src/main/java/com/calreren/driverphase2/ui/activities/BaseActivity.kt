/*
 * Every screen of the app builds on this class: onCreate sets the subclass's layout, starts a
 * layout listener that detects the soft keyboard, and registers with the event bus and
 * WaitTimeManager until onDestroy. The wait time bar and the progress overlay are added lazily to
 * the window's content frame and then reused. Bus events for failed requests and failed relogins
 * reach every live screen, but only a started one shows a toast or goes back to Login.
 */
package com.calreren.driverphase2.ui.activities

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import com.calreren.driverphase2.App
import com.calreren.driverphase2.R
import com.calreren.driverphase2.coordinators.viewbridges.IndicatesProgress
import com.calreren.driverphase2.coordinators.viewbridges.ShowsToastMessage
import com.calreren.driverphase2.databinding.WaitingTimeViewBinding
import com.calreren.driverphase2.events.EventBus
import com.calreren.driverphase2.events.NetworkEvents
import com.calreren.driverphase2.location.LocationService
import com.calreren.driverphase2.managers.WaitTimeManager
import com.calreren.driverphase2.ui.views.WaitTimeBar
import org.greenrobot.eventbus.Subscribe

/**
 * Base of the app's screens: sets the layout from getLayoutId, listens on the event bus while
 * created, shows a progress overlay, toasts, the wait time bar, and keyboard state changes.
 */
abstract class BaseActivity : BaseForResultListenerActivity(), IndicatesProgress, ShowsToastMessage,
    WaitTimeManager.WaitTimeListener {

    /**
     * Created on the first showProgress and kept; while it is null, hideProgress does nothing.
     */
    var progressView: View? = null
    /**
     * Inflated by the first onWaitTimeStarted and reused for each later wait.
     */
    var waitTimeBar: WaitTimeBar? = null
    private val keyboardListeners = ArrayList<OnKeyboardStateChangeListener>()
    /**
     * The last reported keyboard state, so listeners hear only changes and not every layout pass.
     */
    private var keyboardShown = false

    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        val content = findViewById<FrameLayout>(android.R.id.content)
        content.viewTreeObserver.addOnGlobalLayoutListener {
            val visible = Rect()
            content.getWindowVisibleDisplayFrame(visible)
            // The keyboard counts as shown when more than a quarter of the root view's height lies
            // below the visible frame: with a 2000 px root and a visible bottom of 1400, 600 > 500
            // gives shown.
            val shown = content.rootView.height - visible.bottom > content.rootView.height / 4
            if (shown != keyboardShown) {
                keyboardShown = shown
                keyboardListeners.forEach { it.onKeyboardStateChange(shown) }
            }
        }
        EventBus.register(this)
        WaitTimeManager.getInstance().register(this)
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so no bus event or wait time callback reaches a
        // screen being torn down.
        WaitTimeManager.getInstance().unregister(this)
        EventBus.unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Brings the bar in line with the manager's current state each time the screen comes back.
        if (WaitTimeManager.getInstance().isWaiting) onWaitTimeStarted() else waitTimeBar?.hide(false)
    }

    fun addOnKeyboardStateChangeListener(listener: OnKeyboardStateChangeListener) {
        keyboardListeners.add(listener)
    }

    override fun showProgress() {
        val content = findViewById<FrameLayout>(android.R.id.content)
        if (progressView == null) {
            progressView = FrameLayout(this).apply {
                // Clickable so the overlay takes the touches meant for the views beneath it.
                isClickable = true
                setBackgroundColor(0x66000000)
                addView(ProgressBar(this@BaseActivity), FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            }
            // Added last to the content frame at full size, it draws over the whole layout.
            content.addView(progressView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        progressView?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressView?.visibility = View.GONE
    }

    override fun showToastMessage(@StringRes message: Int) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun showToastMessage(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /** Shows the layout's content_holder, or the progress overlay while it is hidden. */
    fun showContentHolderView(show: Boolean) {
        findViewById<View>(R.id.content_holder)?.let { showContentView(it, show) }
    }

    fun showContentView(view: View, show: Boolean) {
        // INVISIBLE rather than GONE, so the layout keeps its space while the overlay shows.
        view.visibility = if (show) View.VISIBLE else View.INVISIBLE
        if (show) hideProgress() else showProgress()
    }

    fun stopGPSService() {
        stopService(Intent(this, LocationService::class.java))
    }

    override fun onWaitTimeStarted() {
        // Reuses the bar when it exists; otherwise inflates one, wires its button to stop the wait
        // for the manager's trip, and pins it to the bottom of the content frame.
        val bar = waitTimeBar ?: WaitingTimeViewBinding.inflate(layoutInflater).root.also { bar ->
            bar.setListener {
                val manager = WaitTimeManager.getInstance()
                manager.stopWaitTime(manager.tripId, manager.tripCode)
            }
            // The height is given in dp and turned into pixels for this display.
            val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BaseActivityKt.WAIT_TIME_HEIGHT, resources.displayMetrics)
            findViewById<FrameLayout>(android.R.id.content).addView(bar, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height.toInt(), Gravity.BOTTOM))
            waitTimeBar = bar
        }
        bar.show(false)
        onWaitTimeTick()
    }

    override fun onWaitTimeStopped() {
        waitTimeBar?.hide()
    }

    override fun onWaitTimeTick() {
        // Example: 3725000 ms gives 3725 s, shown as 1 hour, 2 minutes and 5 seconds.
        val seconds = WaitTimeManager.getInstance().timeInMS / 1000
        waitTimeBar?.updateMessage(getString(R.string.wait_time_running_hours_minutes_seconds,
            (seconds / 3600).toInt(), (seconds / 60 % 60).toInt(), (seconds % 60).toInt()))
    }

    /** A request the server refused: its message is shown, by the started screen only. */
    @Subscribe
    open fun on(event: NetworkEvents.ApiFailure) {
        // Every listening screen drops its overlay, even those not in front.
        hideProgress()
        if (isStarted()) showToastMessage(event.content)
    }

    /** Answered by the started screen only, so a stack of screens logs out and opens Login once. */
    @Subscribe
    open fun on(event: NetworkEvents.ReloginFailure) {
        if (isStarted()) onReloginFailure(event.content)
    }

    /**
     * True in STARTED and RESUMED; screens stopped in the back stack are left out.
     */
    private fun isStarted() = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    /** The stored session can't be renewed: back to Login. */
    open fun onReloginFailure(error: String?) {
        hideProgress()
        App.getInstance().logout(false)
        val intent = Intent(this, LoginActivity::class.java)
        // Clearing the task leaves Login as the only screen, so back cannot return to a logged-out
        // screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }
}
