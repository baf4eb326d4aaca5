/*
 * Interprets a search box query. A leading # followed only by digits, or digits alone, marks a
 * confirmation number, and anything else is searched as a passenger name.
 */
package com.calreren.driverphase2.utils;

public class SmartSearchUtils {

    public static String getSearchFor(String query) {
        if(query == null) {
            return null;
        }

        if(query.isEmpty()) {
            return null;
        }

        if(query.startsWith("#")) {
            String nonTagValue = query.substring(1);
            // "#123" yields 123, while "#abc" keeps its # and is searched as given.
            if(nonTagValue.matches("[0-9]+")) {
                return nonTagValue;
            }
        }

        return query;
    }

    public static String getSearchIn(String query) {
        if(query == null) {
            return null;
        }

        String possibleNumber = query.startsWith("#") ? query.substring(1) : query;
        if(possibleNumber.matches("[0-9]+")) {
            return "confirmation_number";
        }

        return "passenger_name";
    }

}
