/*
 * Opens a FlightView web page for one of a trip's flights in whatever app handles ACTION_VIEW
 * URLs. trackFlight gathers the trip's FlightInfo objects through TripUtils. It opens the page
 * directly when there is exactly one flight and otherwise lets the driver pick one from a
 * CustomDialog list. Both paths end in openFlightInfoTrackingUrl, which builds the URL from the
 * airline code, the flight number and the trip's pickup date.
 */
package com.calreren.driverphase2.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.models.FlightInfo;
import com.calreren.driverphase2.models.Route;
import com.calreren.driverphase2.models.TripSummary;
import com.calreren.driverphase2.ui.views.common.CustomDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class FlightTrackingUtils {

    public static String buildFlightViewUrl(String airlineCode, String number, boolean pickup, Date dateTime) {
        String flightId = airlineCode + "/" + number;
        String path = flightId;
        // Only the date part of dateTime is used, formatted with Locale.US so the digits stay
        // ASCII; flight AA 100 yields .../flight-tracker/AA/100?date= followed by the eight-digit
        // year, month and day.
        String parameters = "?date=" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(dateTime);
        return "https://app.flightview.com/flight-tracker/" + path + parameters;
    }

    public static boolean isPickupFlight(FlightInfo flightInfo, TripSummary tripSummary) {
        // Detects whether the flight info belongs to a pickup route
        for(Route routing : tripSummary.getRoutings()) {
            // Compares by reference, so only the very FlightInfo object held by a routing matches,
            // not an equal copy of it.
            if(routing.getFlightInfo() == flightInfo && routing.isPickup()) {
                return true;
            }
        }
        return false;
    }

    public static void openFlightInfoTrackingUrl(FlightInfo flightInfo, TripSummary tripSummary, Context context) {
        String airlineCode = flightInfo.getAirlineCode();
        String number = flightInfo.getNumber();

        // Without both an airline code and a number no URL can be built, so the call does nothing.
        if(airlineCode != null && number != null) {
            String url = buildFlightViewUrl(airlineCode, number, isPickupFlight(flightInfo, tripSummary), tripSummary.getPickupTime());
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    public static void trackFlight(Context context, TripSummary tripSummary) {
        ArrayList<FlightInfo> flightInfos = TripUtils.getAllFlightInfos(tripSummary);
        if(flightInfos.size() == 0) {
            return;
        }

        if(flightInfos.size() == 1) {
            openFlightInfoTrackingUrl(flightInfos.get(0), tripSummary, context);
            return;
        }

        // Items are labelled with FlightInfo.toString, and choosing one opens its tracking page
        // for the same trip.
        CustomDialog.ItemHandler<FlightInfo> flightInfoItemHandler = new CustomDialog.ItemHandler<FlightInfo>() {

            @Override
            public void onItemSelected(FlightInfo flightInfo) {
                onFlightSelected(flightInfo);
            }

            @Override
            public String provideStringFor(FlightInfo flightInfo) {
                return labelFor(flightInfo);
            }

            private void onFlightSelected(FlightInfo flightInfo) {
                openFlightInfoTrackingUrl(flightInfo, tripSummary, context);
            }

            private String labelFor(FlightInfo flightInfo) {
                return flightInfo.toString();
            }
        };

        CustomDialogUtils
                .builder(context)
                .title(R.string.select_flight)
                .onItem(flightInfos, flightInfoItemHandler)
                .show();
    }

}
