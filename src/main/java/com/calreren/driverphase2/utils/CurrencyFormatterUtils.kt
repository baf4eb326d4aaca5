/*
 * Builds a currency formatter for the default locale and sets its currency from the given code; if
 * that fails, the error is printed and the locale's own currency stays.
 */
package com.calreren.driverphase2.utils

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class CurrencyFormatterUtils {
    companion object {
        fun formatterWithCurrency(code: String): NumberFormat {
            val formatter: NumberFormat = NumberFormat.getCurrencyInstance(Locale.getDefault())

            try {
                // Currency.getInstance throws for a null or unknown ISO 4217 code.
                formatter.currency = Currency.getInstance(code)
            } catch (e: Exception) {
                print(e)
            }

            return formatter
        }
    }
}
