/*
 * Parses and formats dates, and computes day boundaries in the device's default time zone. Parse
 * and Format create a new SimpleDateFormat on every call, using Locale.getDefault() when no locale
 * is given, and parse failures come back as null rather than as exceptions. Many display strings
 * reuse the time pattern from DriverUtils.timeFormat() and switch layout on isSameDay, which
 * compares year, month and day through CalendarPair. The static helpers build ranges from today():
 * nextDays ends at 23:59:59 and pastDays starts at midnight, and the named shortcuts delegate to
 * these.
 */
package com.calreren.driverphase2.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.calreren.driverphase2.App;
import com.calreren.driverphase2.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * Every method here ends in parseDateWithLocale, so none of them throws on text that fails to
     * match its pattern.
     */
    public static class Parse {

        public static Date parseDate(String format, String dateString) {
            return parseDateDefaultLocale(format, dateString);
        }

        public static @Nullable Date asDate(String dateString) {
            if (dateString == null) {
                return null;
            }

            // The zoned pattern is tried first and the plain one second. A string with an offset
            // therefore keeps that offset, while one without an offset is read as local time.
            Date parsed = parseDateDefaultLocale("yyyy-MM-dd'T'HH:mm:ssZZZZ", dateString);

            if (parsed == null) {
                parsed = parseDateDefaultLocale("yyyy-MM-dd'T'HH:mm:ss", dateString);
            }

            return parsed;
        }

        public static Date parseDateDefaultLocale(String format, String dateString) {
            return parseDateWithLocale(format, dateString, Locale.getDefault());
        }

        /**
         * Only ParseException is turned into null; SimpleDateFormat.parse throws on a null string,
         * so the callers here screen out nulls first. A null locale falls back to the default,
         * which parse(date, time) relies on. Parsing reads from the start of the text and ignores
         * trailing characters.
         */
        public static Date parseDateWithLocale(String format, String dateString, Locale userLocale) {
            Locale parsedLocale = userLocale == null ? Locale.getDefault() : userLocale;

            try {
                return new SimpleDateFormat(format, parsedLocale).parse(dateString);
            }
            catch (ParseException pe) {
                //ignore exceptions
                return null;
            }
        }

        public static @Nullable Date fromTimeString(String timeString) {
            String format = DriverUtils.timeFormat();

            // Null is swapped for empty text so it takes the same parse path as any other string
            // and never reaches SimpleDateFormat.parse as null.
            if (timeString == null) {
                timeString = "";
            }

            return parseDateDefaultLocale(format, timeString);
        }

        /**
         * Tries the default locale first, then Locale.US if that fails. Both attempts return null
         * when either part is empty.
         */
        public static Date parse(String date, String time) {
            Date result = parse(date, time, null);

            if (result == null) {
                result = parse(date, time, Locale.US);
            }

            return result;
        }

        /**
         * Parse a ride-now notification expiration time.
         */
        public static @Nullable Date parseNotificationRideNowExpirationTime(String expirationDateString) {
            if(expirationDateString != null){
                // There is no fallback to an unzoned pattern as in asDate, so text without an
                // offset gives null.
                return Parse.parseDateDefaultLocale("yyyy-MM-dd'T'HH:mm:ssZ",expirationDateString);
            }
            return null;
        }

        /**
         * Parse serverTime where date is not null.
         */
        public static @Nullable Date parseServerTime(String date){
            if (date != null) {
                // The pattern has no zone, so the server string is read as local time.
                return Parse.parseDateDefaultLocale("yyyy-MM-dd'T'HH:mm:ss", date);
            }
            return null;
        }

        public static @Nullable Date parse(String date, String time, Locale locale) {
            if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(time)) {
                // Date and time are joined with a single space to match the pattern; a time of
                // "14:30" is read as hour 14, minute 30 on the given day.
                return parseDateWithLocale("yyyy-MM-dd HH:mm", date + " " + time, locale);
            }

            return null;
        }
    }

    /**
     * formatWithLocale passes the date straight to SimpleDateFormat.format, which cannot format
     * null, so the null-safe methods check first and return "" or null.
     */
    public static class Format {

        public static String formatDate(String format, Date date) {
            return formatDefaultLocale(format, date);
        }

        public static @NonNull String asFilterDate(Date date) {
            return formatDefaultLocale("yyyy-MM-dd", date);
        }

        public static @Nullable String asMessageThreadString(@Nullable Date date) {
            if (date != null) {
                // The quoted ',' is a literal comma, so the output is the time, a comma, the
                // abbreviated month and the day.
                return formatDefaultLocale(DriverUtils.timeFormat() + "',' MMM d", date);
            }

            return null;
        }

        public static String asIsoParam(@NonNull Date date) {
            return formatDefaultLocale("yyyy-MM-dd'T'HH:mm:ss", date);
        }

        public static @NonNull String asSignatureDate(Date date) {
            if (date == null) {
                return "";
            }

            return formatDefaultLocale("MMM d, h:mma", date);
        }

        public static @NonNull
        String asString(Date date) {
            return asString(date, false);
        }

        public static String asTimeString(Date date) {
            if (date == null) {
                return "";
            }

            return formatDefaultLocale(DriverUtils.timeFormat(), date);
        }

        /**
         * On the same day, the start shows the time only, and the end shows its time, a line
         * break, then weekday, day and month. On different days, both sides carry time and date
         * and are split by " - " plus a line break. A missing end gives the start alone; a missing
         * start gives "".
         */
        public static @Nullable String asTripCardString(@Nullable Date startDate, @Nullable Date endDate) {
            String tripCardString = "";

            if (startDate != null) {
                if (endDate != null) {
                    if (isSameDay(startDate, endDate)) {
                        tripCardString = formatDefaultLocale(DriverUtils.timeFormat(), startDate) + " - " + formatDefaultLocale(DriverUtils.timeFormat() + "',' \nEEEE, d MMM", endDate);
                    } else {
                        tripCardString = new StringBuilder(formatDefaultLocale(DriverUtils.timeFormat() + "',' EEEE, d MMM", startDate)).append(" - ")
                                .append("\n")
                                .append(formatDefaultLocale(DriverUtils.timeFormat() + "',' EEEE, d MMM", endDate)).toString();
                    }
                } else {
                    tripCardString = formatDefaultLocale(DriverUtils.timeFormat() + "',' EEEE, d MMM", startDate);
                }
            }

            return tripCardString;
        }

        public static String asJobDetailsTimeString(Date startDate, Date endDate){
            // yearSuffix appends the year once, so in a range it appears only at the end.
            return asTripDetailsString(startDate, endDate) + yearSuffix(startDate, endDate);
        }

        @Nullable
        public static String asTripDetailsString(@Nullable Date startDate, @Nullable Date endDate) {
            String tripCardString = "";

            if (startDate != null) {
                if (endDate != null) {
                    if (isSameDay(startDate, endDate)) {
                        tripCardString = new StringBuilder(formatDefaultLocale(DriverUtils.timeFormat(), startDate)).append(" - ")
                                .append(formatDefaultLocale(DriverUtils.timeFormat() + "',' EEEE, d MMM", endDate)).toString();
                    } else {
                        tripCardString = new StringBuilder(formatDefaultLocale(DriverUtils.timeFormat() + "',' EEEE, d MMM", startDate)).append(" - ")
                                .append(formatDefaultLocale(DriverUtils.timeFormat() + "',' EEEE, d MMM", endDate)).toString();
                    }
                } else {
                    tripCardString = formatDefaultLocale(DriverUtils.timeFormat() + "',' EEEE, d MMM", startDate);
                }
            }

            return tripCardString;
        }

        public static String yearSuffix(Date startDate, Date endDate){
            // Uses the end date's year when present, otherwise the start date's, otherwise "";
            // each non-empty result begins with a space.
            return endDate != null ? " " + formatDefaultLocale("yyyy", endDate) : (startDate != null ? " " + formatDefaultLocale("yyyy", startDate) : "");
        }

        public static String formatDefaultLocale(String format, Date date) {
            return formatWithLocale(format, date, Locale.getDefault());
        }

        public static String formatWithLocale(String format, Date date, Locale userLocale) {
            Locale parsedLocale = userLocale == null ? Locale.getDefault() : userLocale;

            return new SimpleDateFormat(format, parsedLocale).format(date);
        }

        /**
         * Orders the two dates first, so a reversed range still prints the earliest first. A
         * same-day range collapses to one date, and a single non-null side prints alone.
         */
        public static @Nullable
        String formatSearchBarDates(@Nullable Date from, @Nullable Date to) {
            if (from == null && to == null) {
                return null;
            }

            if (from != null && to != null) {
                Date start = earlierDate(from, to);
                Date end = laterDate(from, to);

                if (isSameDay(start, end)) {
                    return shortDateOnly(start);
                } else {
                    return shortDateOnly(start) + " - " + shortDateOnly(end);
                }
            }

            if (from != null) {
                return shortDateOnly(from);
            }

            return shortDateOnly(to);
        }

        public static String shortDateOnly(@NonNull Date date) {
            // Uses the locale's own SHORT date style instead of a fixed pattern.
            return DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(date);
        }

        public static @NonNull String asString(Date date, boolean includeWeekdayPrefix) {
            if (date == null) {
                return "";
            }

            String timeString = DriverUtils.timeFormat();

            // today() and tomorrow() are midnight of those days, and isSameDay compares only year,
            // month and day, so any time on either day gets the relative-label resource with the
            // time filled in. Other dates get the month, a two-digit day and the time, with the
            // weekday first when requested.
            if (isSameDay(today(), date)) {
                return DateUtils.formatString(R.string.today_with_time, formatDefaultLocale(timeString, date));
            } else if (isSameDay(tomorrow(), date)) {
                return DateUtils.formatString(R.string.tomorrow_with_time, formatDefaultLocale(timeString, date));
            } else if (includeWeekdayPrefix) {
                return formatDefaultLocale("EEEE, MMM dd, " + timeString, date);
            } else {
                return formatDefaultLocale("MMM dd, " + timeString, date);
            }
        }
    }

    public static class Convert {
        /**
         * For example, "14:30" parses as 14:30 and formats as "02:30 PM" in an English locale,
         * while null or unparseable input yields "". The AM/PM marker follows the default locale.
         */
        public static @NonNull String format24to12(@Nullable String timeString) {
            String result = null;

            if (timeString != null) {
                Date parsed = Parse.parseDate("HH:mm", timeString);

                if (parsed != null) {
                    result = Format.formatDate("hh:mm a", parsed);
                }
            }

            if (result == null) {
                result = "";
            }

            return result;
        }

        /**
         * Works in the inverse direction: "2:30 PM" becomes "14:30". The single h also accepts
         * two-digit hours such as "02:30 PM", because the colon separates the fields.
         */
        public static @NonNull String format12to24(@Nullable String timeString) {
            String result = null;

            if (timeString != null) {
                Date parsed = Parse.parseDate("h:mm a", timeString);

                if (parsed != null) {
                    result = Format.formatDate("HH:mm", parsed);
                }
            }

            if (result == null) {
                result = "";
            }

            return result;
        }
    }

    /**
     * Both dates become default-zone Calendars, so same-day checks follow local calendar days.
     */
    public static class CalendarPair {
        public Calendar first;
        public Calendar second;

        public CalendarPair(Date first, Date second) {
            this(toCalendar(first), toCalendar(second));
        }

        public CalendarPair(Calendar first, Calendar second) {
            this.first = first;
            this.second = second;
        }

        public static Calendar toCalendar(Date date) {
            Calendar calendar;

            // A null date yields a null Calendar rather than one set to the current time.
            if (date != null) {
                calendar = Calendar.getInstance();
                calendar.setTime(date);
            } else {
                calendar = null;
            }

            return calendar;
        }

        public boolean isSameDay2() {
            // Null on either side means not the same day, so isSameDay with a null argument
            // returns false instead of throwing.
            return first != null && second != null && fieldsMatch(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH);
        }

        /**
         * Requires both calendars to be non-null, and stops at the first field that differs.
         */
        public final boolean fieldsMatch(int... fields) {
            for (int field : fields) {
                if (first.get(field) != second.get(field)) {
                    return false;
                }
            }

            return true;
        }
    }

    @NonNull
    public static Date ancientPast() {
        // 36524 days is 100 years at 365.24 days a year, counted back from today, and nextDays
        // moves the result to 23:59:59 of that day.
        return nextDays(-36524);
    }

    /**
     * @return start of the day seven days ago, used as the cutoff date for in-progress trips
     */
    public static Date inProgressCutoffDate() {
        return pastDays(7);
    }

    @NonNull
    public static Date lastDayOfMonth() {
        // A plain alias for endOfMonth; the next two likewise wrap startOfMonth and startOfWeek.
        return endOfMonth();
    }

    @NonNull
    public static Date firstDayOfMonth() {
        return startOfMonth();
    }

    @NonNull
    public static Date firstDayOfWeek() {
        return startOfWeek();
    }

    @NonNull
    public static Date farFuture() {
        // 365240 days is 1000 years at the same 365.24-day rate, ending at 23:59:59.
        return nextDays(365240);
    }

    // 1 hour == 3600 seconds given one second == 1000 milliseconds
    public static boolean isInNextHours(Date date, double hours) {
        // Both bounds are exclusive and measured from the current instant; for example, hours 1.5
        // gives 5400 seconds, so the window runs from now to now plus 5,400,000 ms.
        Date now = new Date(),
                hoursLater = offsetSeconds(now, 3600d * hours);

        return now.getTime() < date.getTime() && date.getTime() < hoursLater.getTime();
    }

    public static boolean isSameDay(Date first, Date second) {
        return new CalendarPair(first, second).isSameDay2();
    }

    public static boolean isFirstBeforeSecond(@NonNull Date first,
                                                        @NonNull Date second) {
        return first.getTime() < second.getTime();
    }

    /**
     * @return earlier of two dates passed
     */
    public static Date earlierDate(@NonNull Date first, @NonNull Date second) {
        // When the times are equal, second is returned, as laterDate also does.
        return isFirstBeforeSecond(first, second) ? first : second;
    }

    /**
     * @return the same time one day before the date passed as a parameter
     */
    public static Date sameTimeYesterday(@NonNull Date date) {
        Calendar currentDate = Calendar.getInstance();

        currentDate.setTime(date);
        currentDate.add(Calendar.DAY_OF_YEAR, -1);

        return currentDate.getTime();
    }

    public static Date laterDate(@NonNull Date first, @NonNull Date second) {
        return first.getTime() <= second.getTime() ? second : first;
    }

    public static Date nextDays(int days) {

        // Counts from midnight today, not from the current time.
        return nextDays(days, today());
    }

    /**
     * Negative days move back. The result is 23:59:59 of the target day, with fromDate's
     * milliseconds kept because endOfDay does not reset them.
     */
    public static Date nextDays(int days, Date fromDate) {

        Calendar current = Calendar.getInstance();

        current.setTime(fromDate);

        current.add(Calendar.DAY_OF_YEAR, days);

        return endOfDay(current.getTime());
    }

    /**
     * Define a date in the past, i.e. 2 Days in the past
     * @param days The number of days you want to go back in the past
     */
    public static Date pastDays(int days) {
        return pastDays(days, today());
    }

    /**
     * Subtracts days, so a negative count moves forward (tomorrow() passes -1). Returns midnight
     * with milliseconds cleared.
     */
    public static Date pastDays(int days, Date rootDate) {
        Calendar current = Calendar.getInstance();
        current.setTime(rootDate);
        current.add(Calendar.DAY_OF_YEAR, days * -1);
        return startOfDay(current.getTime());
    }

    /**
     * Moves one week ahead, then to Saturday within that Calendar week, closing at 23:59:59. Which
     * Saturday that is depends on the Calendar's first day of the week.
     */
    public static Date endOfWeek() {
        Calendar current = Calendar.getInstance();

        current.add(Calendar.WEEK_OF_YEAR, 1);

        current.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);

        return endOfDay(current.getTime());
    }

    public static Date endOfMonth() {
        Calendar current = Calendar.getInstance();

        current.add(Calendar.MONTH, 1);
        // Day 0 is read leniently as the last day of the previous month, which after adding a
        // month is the last day of the current month. On the 31st, the add first clamps to the
        // next month's last day, and day 0 still lands back on the 31st.
        current.set(Calendar.DAY_OF_MONTH, 0);

        return endOfDay(current.getTime());
    }

    public static Date offset(Date date, int minutes) {
        Calendar result = Calendar.getInstance();

        result.setTime(date);
        // Negative minutes move back in time.
        result.add(Calendar.MINUTE, minutes);

        return result.getTime();
    }

    public static Date offsetSeconds(Date date, double seconds) {
        // The long cast truncates any fraction of a millisecond toward zero.
        return new Date(date.getTime() + (long) (seconds * 1000d));
    }

    public static Date startOfWeek() {
        Calendar current = Calendar.getInstance();

        // Sets Sunday within the current Calendar week, so the result depends on the Calendar's
        // first day of the week.
        current.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

        return startOfDay(current.getTime());
    }

    public static Date startOfMonth () {
        Calendar current = Calendar.getInstance();

        current.set(Calendar.DAY_OF_MONTH, 1);

        return startOfDay(current.getTime());
    }

    /**
     * Milliseconds are left as they were, so the result can be up to 999 ms past 23:59:59.
     */
    public static Date endOfDay(Date date) {
        Calendar current = Calendar.getInstance();

        current.setTime(date);

        current.set(Calendar.HOUR_OF_DAY, 23);
        current.set(Calendar.MINUTE, 59);
        current.set(Calendar.SECOND, 59);

        return current.getTime();
    }

    /**
     * Clears every sub-day field, giving local midnight.
     */
    public static Date startOfDay(Date date) {
        Calendar current = Calendar.getInstance();

        current.setTime(date);

        current.set(Calendar.HOUR_OF_DAY, 0);
        current.set(Calendar.MINUTE, 0);
        current.set(Calendar.SECOND, 0);
        current.set(Calendar.MILLISECOND, 0);

        return current.getTime();
    }

    public static Date today() {
        return startOfDay(new Date());
    }

    /**
     * Midnight yesterday minus 15 minutes, i.e. 23:45 on the day before yesterday;
     * upcomingTripsDefaultFromParam computes the same value.
     */
    public static Date pendingTripsDefaultFromParam() {
        return DateUtils.offset(DateUtils.yesterday(), -15);
    }

    public static Date upcomingTripsDefaultFromParam() {
        return DateUtils.offset(DateUtils.yesterday(), -15);
    }

    public static Date yesterday() { return DateUtils.pastDays(1); }

    public static Date tomorrow() {
        // pastDays with -1 moves forward one day, to midnight tomorrow.
        return DateUtils.pastDays(-1);
    }

    /**
     * Resolves through App.getInstance() rather than a Context argument, and the args fill the
     * resource's placeholders.
     */
    public static String formatString(@StringRes int textRes, Object ... args) {
        return DateUtils.getString(textRes, args);
    }

    public static String getString(@StringRes int textRes, Object ... args) {
        return App.getInstance().getString(textRes, args);
    }
}
