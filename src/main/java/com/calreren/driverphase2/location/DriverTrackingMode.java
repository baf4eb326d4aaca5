/*
 * Defines the driver tracking modes, each pairing an update interval with a fused-location
 * priority. InJob uses 5 * 1000 = 5000 and OnDuty uses 15 * 1000 = 15000, both at high accuracy.
 */
package com.calreren.driverphase2.location;

import com.google.android.gms.location.LocationRequest;

public enum  DriverTrackingMode {
    InJob(5 * 1000, LocationRequest.PRIORITY_HIGH_ACCURACY),
    OnDuty(15 * 1000, LocationRequest.PRIORITY_HIGH_ACCURACY),
    OffDuty(-1, -1);

    public long interval;
    public int priority;


    DriverTrackingMode(long interval, int priority) {
        this.interval = interval;
        this.priority = priority;
    }

    /**
     * Builds a new array on every call, in declaration order.
     */
    public static DriverTrackingMode[] getAll() {
        return new DriverTrackingMode[] {
                InJob, OnDuty, OffDuty
        };
    }

    public long getInterval() {
        return interval;
    }

    public int getPriority() {
        return priority;
    }
}
