/*
 * Holds one enter handler; a later register replaces it, and enters with none registered are
 * dropped.
 */
package com.calreren.driverphase2.managers.geofencing

object FenceEventDispatcher {
    private var handler: ((String) -> Unit)? = null

    fun register(handler: (String) -> Unit) {
        this.handler = handler
    }

    fun dispatchEnter(fenceId: String) {
        handler?.invoke(fenceId)
    }
}
