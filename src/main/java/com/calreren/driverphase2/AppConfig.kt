package com.calreren.driverphase2

import android.app.Activity
import timber.log.Timber

/**
 * App-wide setup run once from the launch screen: plants the log tree Timber writes to.
 */
object AppConfig {
    fun setup(activity: Activity) {
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
    }
}
