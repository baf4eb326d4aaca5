/*
 * Stores calendar sync data as maps in SettingsService under a caller-given key, and load returns
 * an empty map when nothing is stored.
 */
package com.calreren.driverphase2.managers.calendarsync

import com.calreren.driverphase2.services.SettingsService

class CalendarPersistenceProvider : CalendarPersistenceProviderInterface {
    override fun load(key: String): Map<String, Any> = SettingsService.loadMap(key) ?: emptyMap()
    override fun save(key: String, payload: Map<String, Any>) {
        SettingsService.saveMap(payload, key)
    }
}
