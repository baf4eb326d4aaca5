/*
 * Base class for a serializable action on one trip that may run a caller-supplied state-change
 * start.
 */
package com.calreren.driverphase2.runnables

import android.app.Activity
import java.io.Serializable

abstract class BaseStartStateChangeRunnable(
    val activity: Activity,
    val tripId: Long,
    val tripCode: String
) : Serializable {
    abstract fun run(startStateChangeFor: (Long, String) -> Unit)
}
