/*
 * Maps reservation states to their wire strings and to display titles. from turns a string into a
 * state, isIn and the two helpers built on it group states by trip phase, and title looks up a
 * label.
 */
package com.calreren.driverphase2.models.redesign;

import java.util.HashMap;

public enum ReservationState {
    OFFERED ("offered"),
    ASSIGNED ("assigned"),
    ACCEPTED ("accepted"),
    ON_THE_WAY ("driver_is_on_the_way"),
    ON_LOCATION ("driver_is_at_pickup"),
    DRIVER_CIRCLING ("driver_is_circling"),
    DRIVER_WAITING_ON_LOCATION ("driver_is_waiting_at_pickup"),
    DRIVING_PASSENGER ("driving_passenger"),
    WAITING_PASSENGER ("driver_is_waiting_for_passenger"),
    CLOSING ("driver_is_closing_job"),
    CLOSED_BY_DRIVER ("closed_by_driver"),
    CLOSED ("closed"),
    CANCEL ("cancelled"),
    REOPENED ("reopened");

    public String stringValue;
    ReservationState(String value) {
        stringValue = value;
    }

    /**
     * Compares without regard to case, so "DRIVER_IS_ON_THE_WAY" gives ON_THE_WAY. A null or
     * unknown string gives null, so callers must check before calling instance methods.
     */
    public static ReservationState from(String source) {
        for (ReservationState state : ReservationState.values()) {
            if (state.stringValue.equalsIgnoreCase(source))
                return state;
        }
        return null;
    }

    public boolean isGoingToDropoff() {
        return isIn(
                DRIVING_PASSENGER,
                WAITING_PASSENGER
        );
    }

    /**
     * Only ON_THE_WAY counts here; ON_LOCATION, DRIVER_CIRCLING and the waiting states at pickup
     * are not included.
     */
    public boolean isGoingToPickup() {
        return isIn(
                ON_THE_WAY
        );
    }

    /**
     * Compares by identity, which is valid for enum constants. An empty argument list always gives
     * false.
     */
    public boolean isIn(ReservationState... states) {
        for (ReservationState state : states) {
            if (state == this) return true;
        }

        return false;
    }

    /**
     * The static block runs after every constant exists, and it gives all fourteen constants an
     * entry, so title never returns null. CLOSED_BY_DRIVER and CLOSED share "Done", so a title
     * does not identify one state and cannot be mapped back.
     */
    private static HashMap<ReservationState, String> stateMap = new HashMap<>();
    static {
        stateMap.put(OFFERED, "Offered");
        stateMap.put(ASSIGNED, "Assigned");
        stateMap.put(ACCEPTED, "Accepted");
        stateMap.put(ON_THE_WAY, "On the way to pickup");
        stateMap.put(ON_LOCATION, "Arrived at Pickup");
        stateMap.put(DRIVER_CIRCLING, "Circling");
        stateMap.put(DRIVER_WAITING_ON_LOCATION, "Waiting for Passenger at Pickup");
        stateMap.put(DRIVING_PASSENGER, "Driving Passenger");
        stateMap.put(WAITING_PASSENGER, "Waiting for Passenger");
        stateMap.put(CLOSING, "Driver Closing Job");
        stateMap.put(CLOSED_BY_DRIVER, "Done");
        stateMap.put(CLOSED, "Done");
        stateMap.put(CANCEL, "Cancelled");
        stateMap.put(REOPENED, "Reopened");
    }

    public String title() {
        return stateMap.get(this);
    }

}
