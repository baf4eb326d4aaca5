/*
 * Client-side card checks: they find the brand from digit prefixes plus a Luhn checksum, check
 * number length per brand, validate postal code format and MM/YY expiry, and extract the last four
 * digits. Spaces are removed before brand detection. Brands are tried in a fixed order, Visa,
 * Mastercard, Amex, Diners and then Discover, and the first pattern that passes wins.
 */
package com.calreren.driverphase2.utils;

import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

import timber.log.Timber;

public class CreditCardUtils {
    /**
     * Some of these prefix patterns also accept shorter, partial numbers, so validateCardNumber
     * adds exact length checks on top of them.
     */
    public static Pattern visaPattern = Pattern.compile("^4[0-9]{0,12}(?:[0-9]{3})?$");
    public static Pattern mastercardPattern =  Pattern.compile("^5[1-5]\\d{14}$|^2(?:2(?:2[1-9]|[3-9]\\d)|[3-6]\\d\\d|7(?:[01]\\d|20))\\d{12}$");
    public static Pattern amexPattern =  Pattern.compile("^3[47][0-9]{0,13}$");
    public static Pattern dinersPattern =  Pattern.compile("^3(?:0[0-5]|[68][0-9])[0-9]{0,11}$");
    public static Pattern discoverPattern =  Pattern.compile("^6(?:011|5[0-9]{2})[0-9]{12}$");

    /**
     * Returns null when no brand matches or the Luhn check fails. For example, "4111 1111 1111
     * 1111" becomes 16 digits, matches the Visa prefix and passes Luhn, so the result is "VI".
     */
    public static String getCardType(String num) {
        String sanitizedNum = num.replaceAll(" ", "");
        if (matchesPattern(sanitizedNum, visaPattern, true)) {
            return "VI";
        } else if (matchesPattern(sanitizedNum, mastercardPattern, true)) {
            return "MC";
        } else if (matchesPattern(sanitizedNum, amexPattern, true)) {
            return "AX";
        } else if(matchesPattern(sanitizedNum, dinersPattern, true)) {
            return "DC";
        } else if (matchesPattern(sanitizedNum, discoverPattern, true)) {
            return "DS";
        } else {
            return null;
        }
    }

    public static String sanitizeCardNumber(@NonNull String num) {
        return num.replaceAll(" ", "");
    }

    /**
     * The length guard counts only non-space characters, but the prefix test looks at the raw
     * string. Fewer than three digits gives false even when the input starts with "34".
     */
    public static boolean isAmex(String num) {
        if (num.replaceAll(" ", "").length() < 3) {
            return false;
        }

        return num.startsWith("34") || num.startsWith("37");
    }

    /**
     * Checks only an upper bound, counted on the raw string with spaces included. For example, 15
     * Amex digits grouped 4-6-5 with two spaces give 17, which is still accepted.
     */
    public static boolean validateCreditCardNumberLength(String creditCardNumber) {
        return isAmex(creditCardNumber) ? creditCardNumber.length() <= 17 : creditCardNumber.length() <= 19;
    }

    /**
     * Accepts 4 to 7 letters or digits once spaces are removed, so "AB1 2CD" passes as 6
     * characters and "123" fails.
     */
    public static boolean validateZipCode(String zipCode) {
        if (zipCode == null || zipCode.isEmpty()) {
            return false;
        }
        zipCode = zipCode.replaceAll(" ", "");
        return zipCode.matches("^[a-zA-Z0-9]{4,7}$");
    }

    /**
     * Expects MM/YY, and the two-digit year is offset by 2000. A card counts as valid through its
     * whole expiry month; for month 12, adding one month rolls into January of the next year.
     */
    public static boolean validateExpirationDate(String expirationDate) {
        // Anything shorter than five characters, the size of MM/YY, is rejected before splitting.
        if (expirationDate == null || expirationDate.isEmpty() || expirationDate.length() < 5) {
            return false;
        }

        String[] expirationSplit = expirationDate.split("/");
        int month;
        int year;
        try {
            // Without a slash there is only one part, so reading the year throws
            // ArrayIndexOutOfBoundsException, which is caught below and reported as invalid.
            month = Integer.valueOf(expirationSplit[0]);
            year  = Integer.valueOf(expirationSplit[1]);
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            Timber.e(e);
            return false;
        }

        year += 2000;

        Calendar cal = Calendar.getInstance();
        // Checked before setting the fields, because Calendar would otherwise roll an out-of-range
        // month into another year.
        if (month < 1 || month > 12) {
            return false;
        }

        // The year and month are replaced and the date moved to the first day of the following
        // month. The time stays as read by Calendar.getInstance.
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.add(Calendar.MONTH, 1);

        Date dateToValidate = cal.getTime();
        Date now = new Date();

        // A moment equal to now still counts as valid.
        return !dateToValidate.before(now);
    }

    /**
     * Uses the same brand order as getCardType, each with its own length: Visa 13 to 16,
     * Mastercard and Discover 16, Amex 15, Diners 14. A number that passes a brand's pattern and
     * Luhn but has the wrong length returns false without trying the later brands.
     */
    public static boolean validateCardNumber(String creditCardNumber) {
        creditCardNumber = creditCardNumber.replaceAll(" ", "");
        if (matchesPattern(creditCardNumber, visaPattern, true)) {
            return !(creditCardNumber.length() < 13 || creditCardNumber.length() > 16);
        } else if (matchesPattern(creditCardNumber, mastercardPattern, true)) {
            return (creditCardNumber.length() == 16);
        } else if (matchesPattern(creditCardNumber, amexPattern, true)) {
            return (creditCardNumber.length() == 15);
        } else if (matchesPattern(creditCardNumber, dinersPattern, true)) {
            return (creditCardNumber.length() == 14);
        } else if (matchesPattern(creditCardNumber, discoverPattern, true)) {
            return (creditCardNumber.length() == 16);
        } else {
            return false;
        }
    }

    /**
     * Needs at least four characters after spaces are removed, otherwise substring throws.
     */
    public static String extractLastFourNumbers(@NonNull String creditCardNumber) {
        creditCardNumber = sanitizeCardNumber(creditCardNumber);

        return creditCardNumber.substring(creditCardNumber.length() - 4);
    }

    /**
     * Any exception from matching or the Luhn step is logged and reported as false.
     */
    public static boolean matchesPattern(String num, Pattern pattern, boolean shouldRunLuhnCheck) {
        boolean res = false;
        try {
            res = pattern.matcher(num).matches();
            if (res && shouldRunLuhnCheck) {
                res = doLunhCheck(num);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return res;
    }

    /**
     * Walks the digits from the rightmost one. Even positions are added as they are; odd positions
     * are doubled, and 9 is subtracted when a digit is 5 or more, because its double then exceeds
     * 9. For example, "59" reversed is "95": 9 + (10 - 9) = 10, so the result is true.
     */
    public static boolean doLunhCheck(String num) {
        int s1 = 0;
        int s2 = 0;
        String reverse = new StringBuffer(num).reverse().toString();
        for (int i = 0; i < reverse.length(); i++) {
            int digit = Integer.parseInt(reverse.substring(i, i + 1));
            if (i % 2 == 0) {
                s1 += digit;
            } else {
                s2 += 2 * digit;
                if (digit >= 5) {
                    s2 -= 9;
                }
            }
        }
        return (s1 + s2) % 10 == 0;
    }
}
