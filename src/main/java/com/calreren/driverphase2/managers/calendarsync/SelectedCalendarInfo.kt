/*
 * Identifies a chosen calendar by numeric id, title and optional account fields.
 */
package com.calreren.driverphase2.managers.calendarsync

data class SelectedCalendarInfo(
    val id: Long,
    val title: String,
    val account: String?,
    val accountType: String?
)
