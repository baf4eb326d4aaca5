/*
 * Formats and parses currency amounts with a formatter chosen by currency code, and drives an
 * EditText as a cents-style price field. PriceTextWatcher records the text before each edit and
 * computes the new amount from that text and the one character typed or deleted. It stores the
 * result as pending text, and afterTextChanged writes it back into the field. The nested callback
 * from that write clears the pending text and fires onChangeDone.
 */
package com.calreren.driverphase2.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.calreren.driverphase2.models.Currency
import kotlin.math.floor

class CurrencyUtils {

    companion object {
        @JvmStatic
        fun format(currency: Currency): String {
            return CurrencyFormatterUtils.formatterWithCurrency(currency.code).format(currency.value)
                    ?: ""
        }

        /**
         * Sets the maximum fraction digits on the formatter returned for the code before
         * formatting; the watcher passes 2, so amounts show at most cents.
         */
        fun format(currency: Currency, maximumFractionDigits: Int): String {
            val formatter = CurrencyFormatterUtils.formatterWithCurrency(currency.code)
            formatter.maximumFractionDigits = maximumFractionDigits
            return formatter.format(currency.value)
        }

        /**
         * An empty string or a null parse result yields 0.0, so the watcher treats a cleared field
         * as a zero amount.
         */
        fun parse(string: String, currencyCode: String): Double {
            if (string.isEmpty()) return 0.0

            val parsed: Number? = CurrencyFormatterUtils.formatterWithCurrency(currencyCode).parse(string)

            return parsed?.toDouble() ?: 0.0
        }

        /**
         * currencyCode is set right after construction because the watcher parses the previous
         * text with it on every edit; the watcher attaches itself to editText in its init block.
         */
        fun createPriceTextWatcher(
            editText: EditText,
            currencyCode: String,
            onChangeDone: () -> Unit
        ): PriceTextWatcher {
            val priceTextWatcher = CurrencyUtils.PriceTextWatcher(
                editText,
                onChangeDone
            )
            priceTextWatcher.currencyCode = currencyCode
            return priceTextWatcher
        }

        /**
         * Lets a Runnable be passed where a () -> Unit such as onChangeDone is expected.
         */
        fun runnableToCallback(runnable: Runnable): () -> Unit {
            return { runnable.run() }
        }
    }

    class PriceTextWatcher(
        private val editText: EditText,
        private val onChangeDone: () -> Unit
    ) : TextWatcher {
        /**
         * Non-null while computed text waits to be written back; while it is set, onTextChanged
         * ignores edits, so the watcher's own setText is not reprocessed.
         */
        private var pendingText: String? = null
        var currencyCode: String = ""
        private var previousText: String? = null

        var disabled: Boolean = false

        init {
            editText.addTextChangedListener(this)
        }

        override fun afterTextChanged(s: Editable) {
            if (disabled) return
            // If the field already shows the pending text, this is the nested callback from the
            // setText below, so the cycle ends and onChangeDone runs. Otherwise setText triggers
            // that nested callback before this call continues.
            if (pendingText != null) {
                if (pendingText!! == s.toString()) {
                    pendingText = null
                    onChangeDone()
                    return
                } else {
                    editText.setText(pendingText)
                }
            }
            // Runs after the nested write completes and keeps the cursor at the end, so new digits
            // append.
            editText.setSelection(editText.text.length)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            previousText = s.toString()
        }

        // Treats input as cents: a typed digit shifts the amount left, a deletion shifts it right.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (disabled) return
            if (pendingText != null) {
                return
            }

            if (count <= 1) { // single character typed or deleted
                var doubleValue = 0.0
                if (previousText != null) {
                    doubleValue = parse(previousText!!, currencyCode).toDoubleOrZero()
                }
                if (count > 1) {
                    snapshotText()
                } else if (count == 1) {
                    // Example: the previous text parses to 1.23 and the user types 4, giving 1.23
                    // * 10 + 4 * 0.01 = 12.34.
                    val addedChar = s[start]
                    val addedDigit = Character.digit(addedChar, 10)
                    if (addedDigit < 0) { // not a digit
                        // A typed non-digit restores the text from before the edit.
                        snapshotText()
                        return
                    }
                    doubleValue = doubleValue * 10 + addedDigit * 0.01
                } else if (count == 0) {
                    // A deletion drops the last cent digit: 12.34 becomes floor(123.4) / 100 =
                    // 1.23, and 0.05 becomes floor(0.5) / 100 = 0.0, which empties the field.
                    doubleValue = floor(doubleValue * 10) / 100.0
                    if (doubleValue < 0.01) {
                        doubleValue = 0.0
                    }
                }
                if (doubleValue == 0.0) {
                    setPendingText("")
                } else {
                    setPendingText(format(Currency(doubleValue, currencyCode), 2))
                }
            } else {
                // An edit that inserts several characters at once, such as a paste, is reverted to
                // the previous text.
                snapshotText()
            }
        }

        private fun snapshotText() {
            pendingText = previousText
        }

        private fun setPendingText(text: String?) {
            pendingText = text
        }

        private fun Double?.toDoubleOrZero(): Double {
            return this ?: 0.0
        }
    }
}
