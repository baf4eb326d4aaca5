/*
 * Defines three timing values, NONE, START and END, for the date-range picker models.
 */
package com.galnobex.calendardaterangepicker.models

enum class DateTiming {
    NONE, START, END
}
