/*
 * Runs a once-per-second countdown on the main looper and reports progress through four callbacks.
 * start reports the starting value and schedules it. Each step posts the next lower value a second
 * later, ticking for every value after the first and ending at zero. cancel drops pending work and
 * resets the count. The deprecated Listener can be mapped onto the callbacks through setListener.
 */
package com.calreren.driverphase2.utils

import android.os.Handler
import android.os.Looper

class CancelableActionHandler {
    private var handler: Handler? = null

    /**
     * Remaining seconds; 0 means idle, which is what isTicking checks.
     */
    var currentCount: Int = 0

    var onCountdownStart: ((count: Int) -> Unit)? = null
    var onCountdownEnd: (() -> Unit)? = null

    var onTick: ((count: Int) -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    /**
     * These adapters let a Listener's methods fill the function-typed callback fields.
     */
    private class CountdownStartListenerAdapter(
        private val listener: Listener
    ): (Int) -> Unit {
        override fun invoke(count: Int) {
            listener.onCountdownStart(count)
        }
    }

    private class CountdownEndListenerAdapter(
        private val listener: Listener
    ): () -> Unit {
        override fun invoke() {
            listener.onCountdownEnd()
        }
    }

    private class TickListenerAdapter(
        private val listener: Listener
    ): (Int) -> Unit {
        override fun invoke(count: Int) {
            listener.onTick(count)
        }
    }

    private class CancelListenerAdapter(
        private val listener: Listener
    ): () -> Unit {
        override fun invoke() {
            listener.onCancel()
        }
    }

    @Deprecated(message = "Use callbacks")
    interface Listener {
        fun onCountdownStart(count: Int)
        fun onTick(count: Int)
        fun onCancel()
        fun onCountdownEnd()
    }

    val isTicking: Boolean
        get() = currentCount > 0

    fun scheduleCountdown(value: Int, skipCheckForFirstTime: Boolean) {
        // Dropping pending posts keeps only one chain of steps alive.
        handler?.removeCallbacksAndMessages(null)
        currentCount = value

        // Ends without posting again, leaving currentCount at 0.
        if (value == 0) {
            onCountdownEnd?.invoke()

            return
        }

        // No tick is reported for the initial call made by start().
        if (!skipCheckForFirstTime) onTick?.invoke(value)

        // Example: start(3) gives onCountdownStart(3), then tick(2) after 1s, tick(1) after 2s and
        // onCountdownEnd after 3s.
        handler = Handler(Looper.getMainLooper())
        handler?.postDelayed( {
            scheduleTick(value - 1, false)
        }, 1000)
    }

    private fun scheduleTick(value: Int, skipCheckForFirstTime: Boolean) {
        scheduleCountdown(value, skipCheckForFirstTime)
    }

    fun start(value: Int) {
        // A restart during a running countdown reports a cancel first; the old pending step is
        // removed by scheduleCountdown.
        if (currentCount > 0) {
            onCancel?.invoke()
        }

        onCountdownStart?.invoke(value)
        scheduleCountdown(value, true)
    }

    fun cancel() {
        handler?.removeCallbacksAndMessages(null)
        handler = null

        currentCount = 0

        // Invoked even when no countdown was running.
        onCancel?.invoke()
    }

    /**
     * A null listener clears all four callbacks; a non-null one replaces any lambdas assigned
     * directly.
     */
    fun setListener(listener: Listener?) {
        onCountdownStart = if (listener == null)
            null
        else CountdownStartListenerAdapter(listener)

        onTick =  if (listener == null)
            null
        else TickListenerAdapter(listener)

        onCancel =  if (listener == null)
            null
        else CancelListenerAdapter(listener)

        onCountdownEnd = if (listener == null)
            null
        else CountdownEndListenerAdapter(listener)
    }

}
