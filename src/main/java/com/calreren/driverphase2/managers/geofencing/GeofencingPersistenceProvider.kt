/*
 * Adapts SettingsService to function-valued save and load properties keyed by string. A missing
 * map loads as an empty map, so callers never see null.
 */
package com.calreren.driverphase2.managers.geofencing

import com.calreren.driverphase2.services.SettingsService

/**
 * Persistence provider backed by SettingsService.
 */
class GeofencingPersistenceProvider {

    val save: (key: String, payload: Map<String, Any?>) -> Unit =
        { key, payload -> saveSettingsMap(key, payload) }

    val load: (key: String) -> Map<String, Any?> =
        { key -> loadSettingsMap(key) }

    companion object {
        fun saveSettingsMap(key: String, payload: Map<String, Any?>) {
            // SettingsService takes the payload first and the key second, the reverse of this
            // method.
            SettingsService.saveMap(payload, key)
        }

        fun loadSettingsMap(key: String): Map<String, Any?> {
            return SettingsService.loadMap(key) ?: emptyMap()
        }
    }
}
