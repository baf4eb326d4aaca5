/*
 * Keeps a route number per trip id in an in-memory HashMap; adding again for the same trip
 * replaces the old route.
 */
package com.calreren.driverphase2.models;

import java.util.HashMap;

public class SavedRoutes {
    public HashMap<Long, Integer> routes = new HashMap<>();

    public void addRoute(long idTrip, int route){
        if (routes != null){
            routes.put(idTrip, route);
        }
    }

    /**
     * Returns 0 for an unknown trip, so a stored route of 0 looks the same as none.
     */
    public int getRoute(long idTrip){
        if (routes != null && routes.containsKey(idTrip)){
            return routes.get(idTrip);
        }

        return 0;
    }

    public void removeRoute(long idTrip){
        if (routes != null && routes.containsKey(idTrip)){
            routes.remove(idTrip);
        }
    }
}
