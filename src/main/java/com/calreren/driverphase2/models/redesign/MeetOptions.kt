/*
 * Maps meet-option strings to enum constants, and from returns null for null or unmatched input.
 */
package com.calreren.driverphase2.models.redesign

enum class MeetOptions(val rawValue: String) {
    None("None"),
    Inside("Inside"),
    Curbside("Curbside");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "inside" gives null.
         */
        fun from(rawValue: String?): MeetOptions? {
            values().forEach {
                if (it.rawValue == rawValue) {
                    return it
                }
            }

            return null
        }
    }
}
