@file:JvmName("CalendarProviderKt")

package com.calreren.driverphase2.managers.calendarsync

import com.calreren.driverphase2.managers.calendarsync.CalendarSyncManager.TripEvent

// URI scheme used to tag the calendar events created by this app, chosen by build environment
private val eventScheme: String = run {
    val buildEnv = "prod".lowercase()

    when {
        buildEnv.startsWith("prod") -> "com.limoanywhere.DriverAnywhere.next"
        buildEnv.startsWith("rc") -> "com.limoanywhere.DriverAnywhere.next.rc"
        else -> "com.limoanywhere.DriverAnywhere.next.qa"
    }
}

val TripEvent.Companion.scheme: String
    get() = eventScheme

/**
 * For example, confNum 123 and tripId 9 give "<scheme>://trip?confNum=123&idTrip=9"; events are
 * recognised by this scheme prefix.
 */
val TripEvent.tag : String
    get() = "${TripEvent.scheme}://trip?confNum=$confNum&idTrip=$tripId"
