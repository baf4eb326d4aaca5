/*
 * Owns coordinator start-up for one view: startCoordinator creates a fresh coordinator, hands it
 * the outcome handlers and this bridge, and the isCoordinatorRunning flag blocks a second run
 * until the coordinator signals success or failure.
 */
package com.calreren.driverphase2.coordinators.base

import com.calreren.driverphase2.coordinators.CoordinatorListener

abstract class BaseViewBridge<Self : BaseViewBridge<Self, SELF_COORDINATOR>, SELF_COORDINATOR : BaseCoordinator<SELF_COORDINATOR, Self>> {
    /**
     * Set true in startCoordinator, cleared by both signal methods.
     */
    var isCoordinatorRunning = false
        private set
    abstract fun createCoordinator() : SELF_COORDINATOR

    /**
     * Defaults are no-ops; subclasses override them to receive outcomes.
     */
    open val onSuccessCallback: () -> Unit = this::ignoreSuccess
    open val onFailureCallback: () -> Unit = this::ignoreFailure

    // Will be used to cast `this` to type Self when able to skip a type parameter
    fun asSelf() = this as Self

    fun signalCoordinatorStart() {
        // Passes only when the flag is already true, i.e. when this bridge started the
        // coordinator.
        check(isCoordinatorRunning) {"Coordinator was not started through ViewBridge"}
    }
    fun signalCoordinatorFailure(){
        isCoordinatorRunning = false
    }
    fun signalCoordinatorSuccess(){
        isCoordinatorRunning = false
    }

    @Deprecated(message = "Use callbacks")
    abstract val coordinatorListener: CoordinatorListener?


    fun startCoordinator() {
        // Read once, since a subclass getter may build a new object on every read.
        val listener = this.coordinatorListener
        if (listener != null) {
            startCoordinator(listener)
        } else {
            startCoordinator(onSuccessCallback, onFailureCallback)
        }
    }

    fun startCoordinator(onSuccess: () -> Unit, onFailure: () -> Unit) {
        // A repeat start while running returns silently, creating no coordinator and invoking no
        // callback.
        if (isCoordinatorRunning) {
            return
        }
        // Set before coordinateWith so the check in signalCoordinatorStart passes.
        isCoordinatorRunning = true

        createCoordinator().onSuccess(onSuccess).onFailure(onFailure).coordinateWith(asSelf())
    }

    @Deprecated(message = "Use callbacks")
    fun startCoordinator(listener: CoordinatorListener) {
        if (isCoordinatorRunning) {
            return
        }
        isCoordinatorRunning = true

        createCoordinator().with(listener).coordinateWith(asSelf())
    }

    private fun ignoreSuccess() {
    }
    private fun ignoreFailure() {
    }
}
