/*
 * Lists the trip transitions a driver can send, each tied to a wire string and a display title.
 * from resolves an incoming string, and asTitle gives the label.
 */
package com.calreren.driverphase2.models.redesign;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

public enum TripTransition {
    GO_ON_LOCATION ("go_to_pickup"),
    REACH_LOCATION ("arrive_at_pickup"),
    CIRCLE ("circle"),
    PICK_UP_PASSENGER ("pick_up_passenger"),
    DROP_OFF_PASSENGER ("drop_off_passenger"),
    NO_SHOW ("no_show"),
    CANCEL_BY_PASSENGER ("cancel_by_passenger"),
    FAKE_OTHER ("fake_other"),
    KEEP_STATE ("keep_state");

    @NonNull
    public final String rawValue;
    TripTransition(String rawValue) {
        this.rawValue = rawValue;
    }
    /**
     * Compares without regard to case. A null or unknown string matches no constant and gives
     * null.
     */
    @Nullable
    public static TripTransition from(String rawString) {
        for (TripTransition option : TripTransition.values()) {
            if (option.rawValue.equalsIgnoreCase(rawString))
                return option;
        }
        return null;
    }



    /**
     * All nine constants get an entry, so asTitle never returns null. FAKE_OTHER and KEEP_STATE
     * both map to "Other", so a title cannot be turned back into a single transition.
     */
    private static HashMap<TripTransition, String> titleMap = new HashMap<>();
    static {
        titleMap.put(GO_ON_LOCATION, "On the way to pickup");
        titleMap.put(REACH_LOCATION, "Arrived at Pickup");
        titleMap.put(CIRCLE, "Circling");
        titleMap.put(PICK_UP_PASSENGER, "Driving passenger");
        titleMap.put(DROP_OFF_PASSENGER, "Dropped off passenger");
        titleMap.put(NO_SHOW, "Passenger no show");
        titleMap.put(CANCEL_BY_PASSENGER, "Cancelled by passenger");
        titleMap.put(FAKE_OTHER, "Other");
        titleMap.put(KEEP_STATE, "Other");
    }

    public String asTitle() {
        return titleMap.get(this);
    }
}
