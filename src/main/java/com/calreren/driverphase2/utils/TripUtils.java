/*
 * Gathers stateless helpers for trip screens. They classify a trip by origin code, service type
 * and reservation state, and pick the pickup, dropoff and intermediate stops from an ordered route
 * list. They also turn a Route into display, card or map-search text. The per-location formatters
 * share AddressBuilder, which collects text parts that each carry a trailing separator and drops
 * the final separator on build; the simpler comma-joined strings go through appendIfNotEmpty
 * instead. Payment, hourly and car checks read the current driver or car from DriverService, so
 * their answers depend on what that service holds at call time.
 */
package com.calreren.driverphase2.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.calreren.driverphase2.App;
import com.calreren.driverphase2.R;
import com.calreren.driverphase2.models.Car;
import com.calreren.driverphase2.models.ChildSeat;
import com.calreren.driverphase2.models.CruiseInfo;
import com.calreren.driverphase2.models.Driver;
import com.calreren.driverphase2.models.FlightInfo;
import com.calreren.driverphase2.models.GlobalSettings;
import com.calreren.driverphase2.models.Pax;
import com.calreren.driverphase2.models.Route;
import com.calreren.driverphase2.models.TripDetails;
import com.calreren.driverphase2.models.TripSummary;
import com.calreren.driverphase2.models.redesign.ReservationState;
import com.calreren.driverphase2.services.DriverService;

import java.util.ArrayList;
import java.util.List;

public class TripUtils {

    /**
     * Bundles a light and a dark logo drawable with a packed ARGB theme color. defaultInfo has
     * null logos and the color rgb(239, 66, 35), and getBrandingInfo never returns it, so callers
     * pick it themselves as a fallback.
     */
    public static class BrandingInfo {
        public static BrandingInfo defaultInfo = new BrandingInfo(null, null, Color.rgb(239, 66, 35));

        public Drawable lightLogoDrawable;
        public Drawable darkLogoDrawable;
        /**
         * Color.rgb packs the channels with alpha fixed at 255, so this is always an opaque color.
         */
        @ColorInt
        public int themeColor;

        public BrandingInfo(Drawable lightLogoDrawable, Drawable darkLogoDrawable, @ColorInt int themeColor) {
            this.lightLogoDrawable = lightLogoDrawable;
            this.darkLogoDrawable = darkLogoDrawable;
            this.themeColor = themeColor;
        }
    }

    /**
     * Chooses branding by origin code through the predicates below. Origin 9 gets one logo pair
     * with rgb(0, 119, 196), and origin 19 gets another pair with rgb(137, 35, 51). Any other
     * origin returns null, so callers must null-check. Each matching call builds a new
     * BrandingInfo with freshly loaded drawables.
     */
    public static BrandingInfo getBrandingInfo(Context context, TripSummary summary) {
        if (isGLTrip(summary)) {
            return new BrandingInfo(ContextCompat.getDrawable(context, R.drawable.groundlink_branding_logo_light),
                    ContextCompat.getDrawable(context, R.drawable.groundlink_branding_logo_dark),
                    Color.rgb(0, 119, 196));
        }

        if (isDEBCTrip(summary)) {
            return new BrandingInfo(ContextCompat.getDrawable(context, R.drawable.boston_coach_branding_logo_light),
                    ContextCompat.getDrawable(context, R.drawable.boston_coach_branding_logo_dark),
                    Color.rgb(137, 35, 51));
        }

        return null;
    }

    /**
     * Each origin predicate compares getOriginatingFrom with one fixed code (9, 19, 10, 6); the
     * codes differ, so at most one of the four is true for a trip.
     */
    public static boolean isGLTrip(@NonNull TripSummary tripSummary) {
        return tripSummary.getOriginatingFrom() == 9;
    }

    public static boolean isDEBCTrip(@NonNull TripSummary tripSummary) {
        return tripSummary.getOriginatingFrom() == 19;
    }

    public static boolean isDATrip(@NonNull TripSummary tripSummary) {
        return tripSummary.getOriginatingFrom() == 10;
    }

    public static boolean isLATrip(@NonNull TripSummary tripSummary){
        return tripSummary.getOriginatingFrom() == 6;
    }

    /**
     * A trip is hourly when its service type code contains the driver's hourly type as a
     * substring, e.g. code "HOURLY_AS_DIRECTED" with type "HOURLY" gives true. With no driver
     * loaded, or with either string null or empty, the ternary returns false before contains is
     * reached, so contains never sees null.
     */
    public static boolean isHourlyRide(@NonNull TripSummary tripSummary) {
        Driver driver = DriverService.getDriver();

        boolean hasServiceTypeCode = isNotEmptyText(tripSummary.getServiceTypeCode());
        boolean hasHourlyType = (driver != null && isNotEmptyText(driver.getHourlyServiceType()));

        return hasServiceTypeCode && hasHourlyType
                ? tripSummary.getServiceTypeCode().contains(driver.getHourlyServiceType())
                : false;
    }

    /**
     * Treats index 0 as the pickup and the last index as the dropoff and returns only the entries
     * between them that pass lenient isValidRouting. For example, a list of 4 routes examines
     * indices 1 and 2. Lists of 0, 1 or 2 routes never enter the loop and yield an empty list.
     */
    @NonNull
    public static ArrayList<Route> stops(@NonNull List<Route> routes) {
        ArrayList<Route> stops = new ArrayList<>();
        for (int i = 1; i < routes.size() - 1; i++) {
            Route stop = routes.get(i);
            if (isValidRouting(stop, false)) {
                stops.add(stop);
            }
        }

        return stops;
    }

    /**
     * Unlike stops, position does not matter here: the first route typed "PU" (any case) that
     * passes lenient validation wins, and null means none qualified.
     */
    @Nullable
    public static Route pickup(@NonNull List<Route> routes) {
        for (Route route : routes) {
            boolean isValidPickup = isPickup(route) && isValidRouting(route, false);
            if (isValidPickup) {
                return route;
            }
        }

        return null;
    }

    /**
     * Returns the first route typed "DO" that passes lenient validation, not the last one in the
     * list, or null when none does.
     */
    @Nullable
    public static Route dropoff(@NonNull List<Route> routes) {
        for (Route route : routes) {
            boolean isValidDropoff = isDropoff(route) && isValidRouting(route, false);
            if (isValidDropoff) {
                return route;
            }
        }

        return null;
    }

    public static boolean isFBO(Route route) {
        return isLocationType(route, Route.LocationType.Fbo);
    }

    public static boolean isAirport(Route route) {
        return isLocationType(route, Route.LocationType.Airport);
    }

    public static boolean isSeaport(Route route) {
        return isLocationType(route, Route.LocationType.Seaport);
    }

    public static boolean isPOI(Route route) {
        return isLocationType(route, Route.LocationType.Poi);
    }

    /**
     * Dispatches on location type in a fixed order. A null route, a null location or a type
     * outside these five yields "", because isLocationType returns false for all of them.
     */
    public static String format(Route route) {
        if (isAddress(route)) {
            return formatAddressRoute(route);
        }

        if (isAirport(route)) {
            return formatAirportRoute(route);
        }

        if (isSeaport(route)) {
            return formatSeaportRoute(route);
        }

        if (isFBO(route)) {
            return formatFboRoute(route);
        }

        if (isPOI(route)) {
            return formatPoiRoute(route);
        }

        return "";
    }

    /**
     * Example: time "10:00", name "Jet Center", tail "N123", address "1 Main St", city "Austin",
     * state "TX", with the rest empty, builds "10:00: Jet Center - Tail #N123, 1 Main St, Austin,
     * TX". State is the last kept part, so its trailing space is dropped.
     */
    public static String formatFboRoute(Route route) {
        AddressBuilder builder = new AddressBuilder();

        // Time goes first with ": " so it reads as a prefix to the rest of the line.
        builder.addPart(route.getTime(), ": ", true);

        builder.addPart(route.getName(), " - ", true);

        if (isNotEmptyText(route.getFlightInfo().getTailNumber())) {
            builder.addPart("Tail #" + route.getFlightInfo().getTailNumber(), ", ", true);
        }

        // addressSeparator gives ", " when address2 is empty and " " otherwise, so "1 Main St
        // Suite 5, Austin" reads as one street line.
        builder.addPart(route.getAddress(), addressSeparator(route), true);
        builder.addPart(route.getAddress2(), ", ", true);

        builder.addPart(route.getCity(), ", ", true);
        builder.addPart(route.getState(), " ", true);
        builder.addPart(route.getZip(), " ", true);
        builder.addPart(route.getCountry(), " ", true);

        builder.addPart(route.getNotes(), "", true);

        return builder.build();
    }

    /**
     * Same layout as the FBO line, but without the tail number and with ", " rather than " - "
     * after the name.
     */
    public static String formatAddressRoute(Route route) {
        AddressBuilder builder = new AddressBuilder();

        builder.addPart(route.getTime(), ": ", true);

        builder.addPart(route.getName(), ", ", true);

        builder.addPart(route.getAddress(), addressSeparator(route), true);
        builder.addPart(route.getAddress2(), ", ", true);

        builder.addPart(route.getCity(), ", ", true);
        builder.addPart(route.getState(), " ", true);
        builder.addPart(route.getZip(), " ", true);
        builder.addPart(route.getCountry(), " ", true);

        builder.addPart(route.getNotes(), "", true);

        return builder.build();
    }

    /**
     * The address slot comes first here, and searchAddress also reads it as the airport code. The
     * name is kept even when empty, so its " - " still appears. Example: address "JFK", no name,
     * airline "AA", number "100", pickup route: the parts give "JFK  - AA 100 Arrival".
     */
    public static String formatAirportRoute(Route route) {
        AddressBuilder builder = new AddressBuilder();

        builder.addPart(route.getTime(), ": ", true);

        builder.addPart(route.getAddress(), " ", true);
        builder.addPart(route.getName(), " - ", false);

        if (isValid(route.getFlightInfo())) {
            builder.addPart(route.getFlightInfo().getAirlineCode(), " ", true);
            builder.addPart(route.getFlightInfo().getNumber(), " ", true);

            // The gate is only considered when the flight info is valid, because it sits inside
            // that branch.
            if (isNotEmptyText(route.getFlightInfo().getGate())) {
                builder.addPart("Terminal/Gate: " + route.getFlightInfo().getGate(), " ", true);
            }
        }

        // The label comes from the route type alone: "PU" adds "Arrival", "DO" adds "Departure",
        // and any other type adds neither.
        if (isPickup(route)) {
            builder.addPart("Arrival", " ", true);
        }
        if (isDropoff(route)) {
            builder.addPart("Departure", " ", true);
        }

        builder.addPart(route.getNotes(), "", true);

        return builder.build();
    }

    /**
     * Address is followed by a space and address2 is kept even when empty, so the ", " after the
     * address2 slot always appears before the city.
     */
    public static String formatSeaportRoute(Route route) {
        AddressBuilder builder = new AddressBuilder();

        builder.addPart(route.getTime(), ": ", true);

        builder.addPart(route.getName(), ", ", true);

        builder.addPart(route.getAddress(), " ", true);
        builder.addPart(route.getAddress2(), ", ", false);

        builder.addPart(route.getCity(), ", ", true);
        builder.addPart(route.getState(), " ", true);
        builder.addPart(route.getZip(), " ", true);
        builder.addPart(route.getCountry(), " ", true);

        builder.addPart(route.getNotes(), "", true);

        return builder.build();
    }


    /**
     * Same layout as formatAddressRoute, chosen for points of interest.
     */
    public static String formatPoiRoute(Route route) {
        AddressBuilder builder = new AddressBuilder();

        builder.addPart(route.getTime(), ": ", true);

        builder.addPart(route.getName(), ", ", true);

        builder.addPart(route.getAddress(), addressSeparator(route), true);
        builder.addPart(route.getAddress2(), ", ", true);

        builder.addPart(route.getCity(), ", ", true);
        builder.addPart(route.getState(), " ", true);
        builder.addPart(route.getZip(), " ", true);
        builder.addPart(route.getCountry(), " ", true);

        builder.addPart(route.getNotes(), "", true);

        return builder.build();
    }

    /**
     * Builds one display line from ordered parts. Each part contributes its text plus the
     * separator that follows it, except the final part, which contributes text only. The whole
     * result is then trimmed, and a builder with no parts gives "".
     */
    public static class AddressBuilder {
        /**
         * build removes the last element and then restores it. As a result, calling build twice
         * returns the same string, and parts can still be added after a build.
         */
        public List<Part> parts;

        public AddressBuilder() {
            parts = new ArrayList<>();
        }

        // An empty part is only kept (with its separator) when skipIfEmpty is false
        public void addPart(String part, String separator, boolean skipIfEmpty) {
            if (part == null || TextUtils.isEmpty(part)) {
                if (!skipIfEmpty)
                    parts.add(new Part("", separator));

                return;
            }

            parts.add(new Part(part, separator));
        }

        /**
         * Trace: parts ("a", ", ") and ("b", " "). "b" is taken off, "a, " is appended, then "b",
         * giving "a, b". trim also strips any whitespace left at either end.
         */
        public String build() {
            StringBuilder result = new StringBuilder();
            Part lastPart = removeLastPart();
            for (Part part : parts) {
                result.append(part.text);
                result.append(part.separator);
            }

            if (lastPart != null) {
                result.append(lastPart.text);
                parts.add(lastPart);
            }

            return result.toString().trim();
        }

        /**
         * Returns null for an empty list, which makes build skip the tail and return "".
         */
        public final Part removeLastPart() {
            if (parts.size() > 0) {
                return parts.remove(parts.size() - 1);
            }
            return null;
        }
    }

    /**
     * A text fragment paired with the separator written after it, unless it is the final part.
     */
    public static class Part {
        public String text;
        public String separator;

        public Part(String text, String separator) {
            this.text = text;
            this.separator = separator;
        }
    }

    public static String addressSeparator(Route route) {
        return (TextUtils.isEmpty(route.getAddress2())) ? ", " : " ";
    }

    /**
     * A trip already marked PAID is always refused, before the driver is looked up. With a driver
     * loaded, the driver setting must allow processing, and direct-bill trips then follow the
     * global direct-bill flag. With no driver loaded, the method falls through to true.
     */
    public static boolean canCollectPayment(@NonNull TripSummary tripSummary) {
        if (isPaymentCollected(tripSummary)) {
            return false;
        }
        Driver driver = DriverService.getDriver();
        if (driver != null) {
            if (!driver.driverSettings.isPaymentProcessingAllowed) {
                return false;
            }
            if (tripSummary.isDirectBillPaymentMethod()) {
                return driver.globalSettings.isPaymentProcessingAllowedForDirectBill;
            }
        }
        return true;
    }

    /**
     * Requires a loaded driver and an unpaid trip, then delegates to DriverUtils by billing
     * method. TripDetails is accepted wherever a TripSummary is, as the cast in the masking
     * overload also shows.
     */
    public static boolean canTakeIntermediatePayment(@NonNull TripDetails tripDetails) {
        Driver driver = DriverService.getDriver();
        if (driver == null) {
            return false;
        }
        if (!isPaymentCollected(tripDetails)) {
            return tripDetails.isDirectBillPaymentMethod()
                    ? DriverUtils.canTakePaymentDirect(driver)
                    : DriverUtils.canTakePayment(driver);
        }
        return false;
    }

    /**
     * True only when a driver is loaded, the payment status is non-empty and matches one of the
     * global statusesToRequirePaymentProcessing ignoring case (e.g. "pending" matches "PENDING"),
     * the driver setting allows processing, and the trip is not direct bill. The loop stops at the
     * first match.
     */
    public static boolean mustCollectPayment(@NonNull TripSummary tripSummary) {
        Driver driver = DriverService.getDriver();
        if (driver == null || isEmptyText(tripSummary.getPaymentStatus())) {
            return false;
        }

        GlobalSettings globalSettings = driver.globalSettings;
        boolean isAllowedByServer = driver.driverSettings.isPaymentProcessingAllowed;
        boolean tripStatusRequirePaymentProcessing = false;
        for (String status : globalSettings.statusesToRequirePaymentProcessing) {
            if (tripSummary.getPaymentStatus().equalsIgnoreCase(status)) {
                tripStatusRequirePaymentProcessing = true;
                break;
            }
        }

        return isAllowedByServer && tripStatusRequirePaymentProcessing && !tripSummary.isDirectBillPaymentMethod();
    }

    /**
     * Calling equalsIgnoreCase on the literal means a null status simply gives false.
     */
    public static boolean isPaymentCollected(@NonNull TripSummary tripSummary) {
        return "PAID".equalsIgnoreCase(tripSummary.getPaymentStatus());
    }

    public static boolean isChildSeatValid(ChildSeat childSeat) {
        return childSeat != null
                && childSeat.getType() != null;
    }

    /**
     * False when no car is selected. Otherwise the selected car's id must equal the trip's car id.
     */
    public static boolean isCarCompatible(@NonNull TripSummary tripSummary) {
        Car currentCar = DriverService.getCar();
        return currentCar != null && currentCar.getId() == tripSummary.getTripCarId();
    }

    /**
     * Uses whichever is larger: the declared count, or the named additional passengers plus the
     * lead passenger. For example, a count of 2 with 3 additional gives 4, and a count of 5 with 1
     * additional gives 5.
     */
    public static int paxCount(@NonNull TripDetails tripDetails) {
        return Math.max(tripDetails.getPaxCount(), tripDetails.getAdditionalPaxes().size() + 1);
    }

    /**
     * Null entries and seats without a type are not counted.
     */
    public static int childSeatCount(@NonNull TripDetails tripDetails) {
        int count = 0;
        for (ChildSeat childSeat : tripDetails.getChildSeats()) {
            if (isChildSeatValid(childSeat)) {
                count++;
            }
        }

        return count;
    }

    /**
     * Keeps routing order and collects only flight infos that have an airline name or code.
     */
    public static ArrayList<FlightInfo> getAllFlightInfos(TripSummary tripSummary) {
        ArrayList<FlightInfo> list = new ArrayList<>();
        for (Route route : tripSummary.getRoutings()) {
            if (!isValid(route.getFlightInfo())) {
                continue;
            }
            list.add(route.getFlightInfo());
        }
        return list;
    }

    /**
     * Checks only the first route, then the last; flight info on middle routes is ignored here,
     * unlike getAllFlightInfos.
     */
    @Nullable
    public static FlightInfo getFlightInfo(@NonNull TripSummary tripSummary) {
        Route firstRoute = tripSummary.getFirstRoute();
        if (firstRoute != null && isValid(firstRoute.getFlightInfo())) {
            return firstRoute.getFlightInfo();
        }
        Route lastRoute = tripSummary.getLastRoute();
        if (lastRoute != null && isValid(lastRoute.getFlightInfo())) {
            return lastRoute.getFlightInfo();
        }
        return null;
    }

    public static String passengerName(@NonNull TripSummary tripSummary) {
        return passengerName(tripSummary.getPassengerFirstName(), tripSummary.getPassengerLastName());
    }

    public static String passengerName(@NonNull Pax pax) {
        return passengerName(pax.getFirstName(), pax.getLastName());
    }

    /**
     * Null parts become empty strings before joining and trimming, so first null with last "Lee"
     * gives "Lee". When both are missing, the string resource passenger_one is used instead.
     */
    public static String passengerName(@Nullable String first, @Nullable String last) {
        String firstLast = String.format("%1$s %2$s", (first == null) ? "" : first, (last == null) ? "" : last).trim();
        return isEmptyText(firstLast) ? getStringById(R.string.passenger_one) : firstLast;
    }

    /**
     * True if the server flag is set or any one of the four note fields has text.
     */
    public static boolean hasNotes(TripDetails tripDetails) {
        return tripDetails.getHasNotes()
                || isNotEmptyText(tripDetails.getNotes())
                || isNotEmptyText(tripDetails.getDriverNotes())
                || isNotEmptyText(tripDetails.getGreetingSignNotes())
                || isNotEmptyText(tripDetails.getPaxNotesAndPreferences());
    }

    /**
     * Only the CLOSING state allows close-out; null and every other state give false.
     */
    public static boolean canCloseOut(ReservationState tripState) {
        return tripState == ReservationState.CLOSING;
    }

    /**
     * Each state predicate returns false for null, and leaves the membership test to
     * ReservationState.isIn.
     */
    public static boolean isTripPending(ReservationState tripState) {
        return tripState != null && tripState.isIn(ReservationState.OFFERED);
    }

    public static boolean isTripUpcoming(ReservationState tripState) {
        return tripState != null && tripState.isIn(ReservationState.ASSIGNED);
    }

    public static boolean isTripInProgress(ReservationState tripState) {
        return tripState != null && tripState.isIn(
                ReservationState.ON_THE_WAY,
                ReservationState.ON_LOCATION,
                ReservationState.DRIVER_CIRCLING,
                ReservationState.DRIVER_WAITING_ON_LOCATION,
                ReservationState.WAITING_PASSENGER,
                ReservationState.DRIVING_PASSENGER);
    }

    /**
     * REOPENED counts as completed together with both closed states.
     */
    public static boolean isTripCompleted(ReservationState tripState) {
        return tripState != null && tripState.isIn(
                ReservationState.CLOSED,
                ReservationState.CLOSED_BY_DRIVER,
                ReservationState.REOPENED);
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in, without placing the call. A null or
     * empty number does nothing. When no activity resolves, the start is still attempted and any
     * exception shows an error dialog. When one does resolve, the activity is started directly.
     */
    public static void callPhone(String phoneNumber, Context context) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
        phoneIntent.setData(Uri.parse("tel:" + phoneNumber));
        if (phoneIntent.resolveActivity(context.getPackageManager()) == null) {
            try {
                context.startActivity(phoneIntent);
            } catch (Exception e) {
                CustomDialogUtils.showErrorDialog(context, R.string.no_call_functionality_error);
            }
            return;
        }
        context.startActivity(phoneIntent);
    }

    /**
     * Same flow as callPhone, using an sms: URI with ACTION_VIEW and the SMS error message
     * instead.
     */
    public static void textMessage(String phoneNumber, Context context) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        Intent messageIntent = new Intent(Intent.ACTION_VIEW);
        messageIntent.setData(Uri.parse("sms:" + phoneNumber));
        if (messageIntent.resolveActivity(context.getPackageManager()) == null) {
            try {
                context.startActivity(messageIntent);
            } catch (Exception e) {
                CustomDialogUtils.showErrorDialog(context, R.string.no_sms_functionality_error);
            }
            return;
        }
        context.startActivity(messageIntent);
    }

    /**
     * Resolves text through the App instance, so callers need no Context of their own.
     */
    public static String getStringById(int resId) {
        return App.getInstance().getString(resId);
    }

    /**
     * A non-empty address or city is enough in both modes. Strict mode (checkAddress true) stops
     * there, while lenient mode also accepts state, country or name alone. For example, a route
     * with only the name "Hotel" is valid leniently but not strictly.
     */
    public static boolean isValidRouting(@NonNull Route routing, boolean checkAddress) {
        if (isNotEmptyText(routing.getAddress()) || isNotEmptyText(routing.getCity())) {
            return true;
        }

        if (checkAddress) {
            return false;
        }

        if (isNotEmptyText(routing.getState()) || isNotEmptyText(routing.getCountry())) {
            return true;
        }

        return isNotEmptyText(routing.getName());
    }

    /**
     * Only the airline name or code counts; the flight number and gate are not required.
     */
    public static boolean isValid(@Nullable FlightInfo flightInfo) {
        if (flightInfo == null) {
            return false;
        }
        return isNotEmptyText(flightInfo.getAirlineName())
                || isNotEmptyText(flightInfo.getAirlineCode());
    }

    /**
     * Unlike the flight check, this tests for null only, so an empty cruise line or ship name
     * still counts as present.
     */
    public static boolean isValid(@Nullable CruiseInfo cruiseInfo) {
        if (cruiseInfo == null) {
            return false;
        }
        return cruiseInfo.getCruiseLineName() != null
                || cruiseInfo.getCruiseShipName() != null;
    }

    /**
     * Null-safe on both the route and its location; enum constants are compared by identity.
     */
    public static boolean isLocationType(Route route, Route.LocationType type) {
        return route != null && route.getLocation() != null && route.getLocation() == type;
    }

    public static boolean isEmptyText(String text) {
        return android.text.TextUtils.isEmpty(text);
    }

    public static boolean isNotEmptyText(String text) {
        return !android.text.TextUtils.isEmpty(text);
    }

    public static boolean isAddress(Route route) {
        return isLocationType(route, Route.LocationType.Address);
    }

    /**
     * Matches "PU" in any case; null gives false, since the literal is the receiver.
     */
    public static boolean isPickup(String route) {
        return "PU".equalsIgnoreCase(route);
    }

    public static boolean isDropoff(String route) {
        return "DO".equalsIgnoreCase(route);
    }

    /**
     * The Route overloads return false for a null route and otherwise compare getType as above.
     */
    @Deprecated
    public static boolean isDropoff(Route route) {
        return route != null && isDropoff(route.getType());
    }

    @Deprecated
    public static boolean isPickup(Route route) {
        return route != null && isPickup(route.getType());
    }

    /**
     * Joins values with ", ".
     */
    public static void appendPart(StringBuilder sb, String value) {
        appendIfNotEmpty(sb, value, ", ");
    }

    /**
     * The separator is written only between two kept values, so skipped values leave no gaps: "",
     * "Austin", "TX" gives "Austin, TX".
     */
    public static void appendIfNotEmpty(StringBuilder sb, String value, String separator) {
        if (isNotEmptyText(value)) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(value);
        }
    }

    /**
     * Country is compared as the two-letter code "AE", ignoring case; a null country gives false.
     */
    public static boolean isUaeCountry(Route route) {
        if (route.getCountry() != null) {
            return route.getCountry().equalsIgnoreCase("AE");
        }
        return false;
    }

    /**
     * The address field holds the airport code. An address of "USA" in any case maps to the fixed
     * code "KJQF", and any other address is returned as is.
     */
    public static String getAirportCode(Route route) {
        if (route.getAddress().equalsIgnoreCase("USA")) {
            return "KJQF";
        }
        return route.getAddress();
    }

    /**
     * Builds a map search string. Non-null coordinates win as "lat, lng". Otherwise an airport
     * becomes "<code> Airport, state, country", and other locations join address, city, state and
     * country, preceded by the display text when the country is AE.
     */
    public static String searchAddress(@NonNull Route route) {
        StringBuilder sb = new StringBuilder();
        if (route.getLatitude() != null && route.getLongitude() != null) {
            appendPart(sb, route.getLatitude());
            appendPart(sb, route.getLongitude());
        } else {
            if (isAirport(route)) {
                if (isNotEmptyText(route.getAddress())) {
                    TripUtils.appendPart(sb, getAirportCode(route) + " Airport");
                }
                TripUtils.appendPart(sb, route.getState());
                TripUtils.appendPart(sb, route.getCountry());
            } else {
                if (isUaeCountry(route)) {
                    TripUtils.appendPart(sb, route.getToDisplay());
                }
                TripUtils.appendPart(sb, route.getAddress());
                TripUtils.appendPart(sb, route.getCity());
                TripUtils.appendPart(sb, route.getState());
                TripUtils.appendPart(sb, route.getCountry());
            }
        }

        return sb.toString();
    }

    /**
     * Prefers the display text with its newlines turned into commas, so "1 Main St\nAustin"
     * becomes "1 Main St, Austin". Otherwise it falls back to address and city.
     */
    @NonNull
    public static String shortAddress(@NonNull Route route) {
        if (isNotEmptyText(route.getToDisplay())) {
            return route.getToDisplay().replace("\n", ", ");
        }
        StringBuilder sb = new StringBuilder();
        appendPart(sb, route.getAddress());
        appendPart(sb, route.getCity());
        return sb.toString();
    }

    /**
     * A null route gives "". With addPaymentAddress set, address-type routes use their display
     * text. Airports with a name use "address, name". Everything else joins name, address,
     * address2 and city, and FBO routes also append "Tail# N123" when a tail number exists.
     */
    @NonNull
    public static String cardAddress(@Nullable Route route, boolean addPaymentAddress) {
        if (route == null) {
            return "";
        }
        if (addPaymentAddress
                && isAddress(route)
                && isNotEmptyText(route.getToDisplay())) {
            return route.getToDisplay().replace("\n", ", ");
        }
        if (isAirport(route)
                && isNotEmptyText(route.getName())) {
            return formatAirportAddress(route);
        }
        StringBuilder sb = new StringBuilder();
        appendPart(sb, route.getName());
        appendPart(sb, route.getAddress());
        appendPart(sb, route.getAddress2());
        appendPart(sb, route.getCity());
        if (isFBO(route)) {
            String tailNumber = route.getFlightInfo().getTailNumber();
            if (isNotEmptyText(tailNumber)) {
                appendPart(sb, "Tail# " + tailNumber);
            }
        }
        return sb.toString();
    }

    /**
     * Gives "address, name", or just the name when the address is empty; cardAddress only calls it
     * with a non-empty name.
     */
    public static String formatAirportAddress(Route route) {
        StringBuilder sb = new StringBuilder();
        if (isNotEmptyText(route.getAddress())) {
            sb.append(route.getAddress());
        }
        if (sb.length() > 0) {
            sb.append(", ");
        }
        sb.append(route.getName());
        return sb.toString();
    }

    /**
     * Mutates the summary in place and returns the same object. Names longer than one character
     * are cut to their first letter, while empty or one-letter names stay unchanged. The phone is
     * cleared. Only Address-type routes get a fixed run of asterisks and lose address2; other
     * location types keep their text.
     */
    public static TripSummary workaroundForDataMaskingOnCompletedTrips(TripSummary tripSummary) {
        if (tripSummary.getPassengerFirstName() != null) {
            if (tripSummary.getPassengerFirstName().length() > 1) {
                tripSummary.setPassengerFirstName(tripSummary.getPassengerFirstName().substring(0, 1));
            }
        }
        if (tripSummary.getPassengerLastName() != null) {
            if (tripSummary.getPassengerLastName().length() > 1) {
                tripSummary.setPassengerLastName(tripSummary.getPassengerLastName().substring(0, 1));
            }
        }
        tripSummary.setPassengerPhone(null);

        for (Route route : tripSummary.getRoutings()) {
            if (isAddress(route)) {
                route.setAddress("**********");
                route.setAddress2(null);
            }
        }
        return tripSummary;
    }

    /**
     * Masks each additional passenger the same way, then applies the summary overload to the same
     * object via the cast, returning that instance.
     */
    public static TripDetails workaroundForDataMaskingOnCompletedTrips(TripDetails tripDetails) {
        for (Pax pax : tripDetails.getAdditionalPaxes()) {
            if (pax.getFirstName() != null) {
                if (pax.getFirstName().length() > 1) {
                    pax.setFirstName(pax.getFirstName().substring(0, 1));
                }
            }
            if (pax.getLastName() != null) {
                if (pax.getLastName().length() > 1) {
                    pax.setLastName(pax.getLastName().substring(0, 1));
                }
            }
            pax.setPhoneNumber(null);
        }
        return (TripDetails) workaroundForDataMaskingOnCompletedTrips((TripSummary) tripDetails);
    }
}
