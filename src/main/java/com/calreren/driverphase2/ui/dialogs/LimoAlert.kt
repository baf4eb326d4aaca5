/*
 * Holds shared dialog constants and a helper that turns an optional string resource id into text.
 */
package com.calreren.driverphase2.ui.dialogs

import android.content.Context
import androidx.annotation.StringRes

class LimoAlert {
    companion object {
        val FORCE_BUTTON_APPEARANCE: () -> Unit = { /* no-op */ }
        const val DEFAULT_SYMBOL_CAPTION = ""

        /**
         * Null unless both context and id are given.
         */
        fun fromRes(context: Context?, @StringRes id: Int?): String? =
            if (id != null && context != null) context.getString(id) else null
    }
}
