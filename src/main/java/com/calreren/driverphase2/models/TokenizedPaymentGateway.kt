/*
 * Names the payment gateway behind tokenized cards and which card-entry rules apply to it.
 */
package com.calreren.driverphase2.models

enum class TokenizedPaymentGateway(val rawValue: String) {
    STRIPE("STRIPE"),
    SQUARE("SQUARE"),
    FULLSTEAM("FULLSTEAMPAY"),
    UNKNOWN(""),
    NONE("");

    fun isAddingNewCCAvailable(): Boolean = this == NONE || this == FULLSTEAM

    val isBillingAddressMandatory: Boolean get() = this == FULLSTEAM

    companion object {
        fun from(string: String?): TokenizedPaymentGateway {
            // Only null yields NONE. Any unmatched text falls back to UNKNOWN, for which
            // isAddingNewCCAvailable is false.
            if (string == null) return NONE
            return values().find { it.rawValue.equals(string, true) } ?: UNKNOWN
        }
    }
}
