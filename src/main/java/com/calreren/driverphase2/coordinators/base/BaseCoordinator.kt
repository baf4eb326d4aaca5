/*
 * Base for coordinators started from a ViewBridge: the bridge creates the coordinator, attaches
 * outcome handlers and calls coordinateWith, which stores the bridge and runs coordinate.
 * Subclasses end a run with onCoordinatorSuccess or onCoordinatorFailure, which report the
 * outcome, reset the bridge's running flag and call cleanup.
 */
package com.calreren.driverphase2.coordinators.base

import com.calreren.driverphase2.coordinators.CoordinatorListener

abstract class BaseCoordinator<Self: BaseCoordinator<Self, VIEW_BRIDGE>, VIEW_BRIDGE: BaseViewBridge<VIEW_BRIDGE, Self>> {
    @Deprecated(message = "After porting to Kotlin, use onSuccess and onFailure callbacks")
    var listener: CoordinatorListener? = null
    var onSuccessCallback: (() -> Unit)? = null
    var onFailureCallback: (() -> Unit)? = null

    /**
     * Set in coordinateWith; the outcome methods read it, so calling them earlier throws.
     */
    lateinit var viewBridge: VIEW_BRIDGE

    // Will be used to cast `this` to type Self when able to skip a type parameter
    fun asSelf() = this as Self

    abstract fun coordinate()
    abstract fun cleanup()

    fun coordinateWith(viewBridge: VIEW_BRIDGE) {
        // Throws IllegalStateException unless the bridge has already marked itself running, which
        // only its startCoordinator methods do.
        viewBridge.signalCoordinatorStart()
        // Assigned before coordinate because subclasses use viewBridge at once.
        this.viewBridge = viewBridge
        coordinate()
    }

    fun with(listener: CoordinatorListener) : Self {
        this.listener = listener
        return asSelf()
    }

    fun onSuccess(callback: () -> Unit) : Self {
        onSuccessCallback = callback
        return asSelf()
    }

    fun onFailure(callback: () -> Unit) : Self {
        onFailureCallback = callback
        return asSelf()
    }

    fun onCoordinatorSuccess() {
        // A set listener wins; the callbacks run only when it is null.
        if (listener != null) {
            listener?.onCoordinatorSuccess()
        } else {
            onSuccessCallback?.invoke()
        }
        // Clearing the running flag lets the bridge start a new coordinator later.
        viewBridge.signalCoordinatorSuccess()
        cleanup()
    }

    fun onCoordinatorFailure() {
        if (listener != null) {
            listener?.onCoordinatorFailure()
        } else {
            onFailureCallback?.invoke()
        }
        viewBridge.signalCoordinatorFailure()
        cleanup()
    }

    @Deprecated(message = "Use startOtherCoordinator(VB, Callback, Callback)")
    fun startOtherCoordinator(viewBridge: BaseViewBridge<*, *>, listener: CoordinatorListener) {
        viewBridge.startCoordinator(listener)
    }

    /**
     * The other bridge's own running guard applies, so starting it while it runs does nothing.
     */
    fun <C : BaseCoordinator<C, VB>, VB : BaseViewBridge<VB, C>> startOtherCoordinator(viewBridge: VB, onSuccess: () -> Unit, onFailure: () -> Unit) {
        viewBridge.startCoordinator(onSuccess, onFailure);
    }
}
