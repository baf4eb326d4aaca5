/*
 * Two serializable start triggers: on pickup and on dropoff.
 */
package com.calreren.driverphase2.runnables

import java.io.Serializable

enum class RunnableType : Serializable {

    START_ON_PICKUP,
    START_ON_DROPOFF;
}
