/*
 * Maps each supported navigation app to a display name and an Android package name, and finds an
 * entry from either string.
 */
package com.calreren.driverphase2.map

enum class MapProvider(
    val providerName: String,
    val packageName: String
) {
    GOOGLE("Google", "com.google.android.apps.maps"),
    WAZE("Waze", "com.waze");

    companion object {
        /**
         * Compares case-insensitively in declaration order; a null or unmatched name returns null,
         * because equals with a null argument is false.
         */
        fun getByName(providerName: String?): MapProvider? {
            values().forEach { prov ->
                if (prov.providerName.equals(providerName, ignoreCase = true)) {
                    return prov
                }
            }
            return null
        }

        fun getByPackageName(packageName: String?): MapProvider? {
            values().forEach { prov ->
                if (prov.packageName.equals(packageName, ignoreCase = true)) {
                    return prov
                }
            }
            return null
        }
    }
}
