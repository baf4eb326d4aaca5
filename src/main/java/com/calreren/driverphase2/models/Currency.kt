package com.calreren.driverphase2.models

import java.io.Serializable
import kotlin.math.abs

data class Currency(val value: Double, val code: String) : Serializable {

    private fun isSameValueWithOffset(thanValue: Double, otherValue: Double): Boolean {
        return abs(otherValue - thanValue) < 0.01
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is Currency) {
            return false
        }

        // Zero amounts are equal regardless of code, so None equals any zero.
        if (value == 0.0 && other.value == 0.0) {
            return true
        }

        // Codes match case-insensitively; values within 0.01 are equal, e.g. 1.004 and 1.0.
        return code.equals(other.code, true) &&
                isSameValueWithOffset(value, other.value)
    }

    // Equality chains across nearby values and across zero amounts of any code, so only a constant hash agrees with equals.
    override fun hashCode(): Int = 0

    companion object {
        val none = Currency(0.0, "")
    }
}
