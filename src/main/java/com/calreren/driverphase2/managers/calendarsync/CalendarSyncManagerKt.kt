/*
 * Lets callers post a block to the UI thread with the activity as receiver.
 */
@file:JvmName("CalendarSyncManagerKt")

package com.calreren.driverphase2.managers.calendarsync

import com.calreren.driverphase2.ui.activities.BaseActivity

fun BaseActivity.runOnUiThreadWithThis(callback: BaseActivity.() -> Unit) {
    runOnUiThread { callback() }
}
