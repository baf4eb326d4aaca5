/*
 * Turns trip routings into a navigation URL and opens it with an ACTION_VIEW intent. A MapRoute
 * carries origin, stops and destination. launchMaps passes them to buildMapsUrl, which gets a
 * provider from createPathProvider, picked by the driver's default map setting, and lets that
 * provider format the URL. The Google provider encodes origin, destination, driving mode and
 * pipe-joined waypoints; the Waze provider uses only the destination. routeFromTrip and the open*
 * helpers build the MapRoute from a TripSummary's routings.
 */
package com.calreren.driverphase2.map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calreren.driverphase2.models.Route;
import com.calreren.driverphase2.models.TripSummary;
import com.calreren.driverphase2.models.redesign.ReservationState;
import com.calreren.driverphase2.services.DriverService;
import com.calreren.driverphase2.utils.TripUtils;

import java.util.ArrayList;
import java.util.List;

public class MapDirectionsUtils {
    /**
     * Mutable holder for one route; origin and destination may be null, and the static getters
     * read the fields of the route passed in.
     */
    public static final class MapRoute {
        public Route origin;
        public List<Route> stops;
        public Route destination;

        public MapRoute(Route origin, List<Route> stops, Route destination) {
            this.origin = origin;
            this.stops = stops;
            this.destination = destination;
        }

        public static Route getOrigin(MapRoute mapRoute) {
            return mapRoute.origin;
        }

        public static Route getDestination(MapRoute mapRoute) {
            return mapRoute.destination;
        }

        public static List<Route> getStops(MapRoute mapRoute) {
            return mapRoute.stops;
        }
    }

    public static void launchMaps(MapRoute route, Context ctx) {
        String url = buildMapsUrl(MapRoute.getOrigin(route), MapRoute.getDestination(route), MapRoute.getStops(route));
        if (url != null)
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Builds the query with Uri.Builder so each address is percent-encoded, then appends the
     * encoded query to a fixed prefix that already ends in "&".
     */
    public static class GooglePathProvider implements MapPathProvider {
        @Override
        public String providePath(Route origin, Route destination, List stops) {

            Uri.Builder builder = new Uri.Builder();

            if (origin != null) {
                builder.appendQueryParameter("origin", TripUtils.searchAddress(origin));
            }
            if (destination != null) {
                builder.appendQueryParameter("destination", TripUtils.searchAddress(destination));
            }

            // Always added, so the query is never empty, even when origin, destination and stops
            // are all null.
            builder.appendQueryParameter("travelmode", "driving");

            // A null or empty stop list leaves out the waypoints parameter.
            if (stops != null && !stops.isEmpty()) {

                StringBuilder STOPS = new StringBuilder();

                // The list is raw, so each element is cast to Route; any other element type throws
                // ClassCastException.
                for (Object stop : stops) {
                    STOPS.append(TripUtils.searchAddress((Route)stop));
                    STOPS.append("|");
                }
                // Drops the trailing separator, so stops A and B give "A|B|" and then "A|B".
                builder.appendQueryParameter("waypoints", STOPS.substring(0, STOPS.length() - 1));
            }

            return "https://www.google.com/maps/dir/?api=1&" + builder.build().getEncodedQuery();
        }
    }

    /**
     * Uses only the destination; origin and stops are ignored.
     */
    public static class WazePathProvider implements MapPathProvider {
        @Override
        public String providePath(Route origin, Route destination, List stops) {

            Uri.Builder builder = new Uri.Builder();

            // All three parameters are added only when a destination exists; zoom is passed as the
            // text "17".
            if (destination != null) {
                builder.appendQueryParameter("q", TripUtils.searchAddress(destination));
                builder.appendQueryParameter("navigate", "yes");
                builder.appendQueryParameter("zoom", Integer.toString(17));
            }

            return "https://www.waze.com/ul?" + builder.build().getEncodedQuery();
        }
    }

    /**
     * Only WAZE selects the Waze provider; every other setting falls back to Google.
     */
    public static MapPathProvider createPathProvider() {
        switch (DriverService.getDefaultMapProvider()) {
            case WAZE:
                return new WazePathProvider();
        }

        return new GooglePathProvider();
    }


    public static String buildMapsUrl(Route origin, Route destination, List arrayList) {

        MapPathProvider pathProvider = createPathProvider();

        return pathProvider.providePath(origin, destination, arrayList);
    }

    /**
     * Leaves origin null and sends the trip's stops and its dropoff as the destination.
     */
    public static MapRoute routeFromTrip(TripSummary trip) {
        List stops = TripUtils.stops(trip.getRoutings());

        Route pickup = TripUtils.pickup(trip.getRoutings());
        // Puts the pickup first in the stop list unless the reservation state is
        // DRIVING_PASSENGER. This modifies the list returned by TripUtils.stops in place.
        if (pickup != null && trip.getReservationState() != ReservationState.DRIVING_PASSENGER)
            stops.add(0, pickup);

        return new MapRoute(null, stops, TripUtils.dropoff(trip.getRoutings()));
    }

    public static void openMaps(TripSummary trip, Context ctx) {
        launchMaps(routeFromTrip(trip), ctx);
    }

    /**
     * Sends a route with no origin and an empty stop list, so only the destination is encoded; the
     * trip argument is not read.
     */
    public static void openMapsWithDirections(Route destination, TripSummary trip, Context ctx) {
        launchMaps(new MapRoute(null, new ArrayList<>(), destination), ctx);
    }

    /**
     * Unlike routeFromTrip, this uses the pickup as the origin and never places it among the
     * stops.
     */
    public static void openMapsWithRoutePreview(TripSummary trip, Context ctx) {
        launchMaps(new MapRoute(TripUtils.pickup(trip.getRoutings()), TripUtils.stops(trip.getRoutings()), TripUtils.dropoff(trip.getRoutings())), ctx);
    }

    /**
     * Implementations return a complete URL string, and either endpoint or the stop list may be
     * null.
     */
    public interface MapPathProvider {
        String providePath(Route origin, Route destination, List<Route> stops);
    }
}
