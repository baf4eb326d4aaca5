/*
 * Keeps at most one coordinator per class simple name in one process-wide map, so one part of the
 * app can push a coordinator and another can later pop it by class. All map access goes through
 * one lock.
 */
package com.calreren.driverphase2.coordinators.utils;

import androidx.annotation.NonNull;

import com.calreren.driverphase2.coordinators.base.BaseCoordinator;

import java.util.HashMap;

import org.jetbrains.annotations.Nullable;

public class CoordinatorStore {

    public final static CoordinatorStore instance = new CoordinatorStore();
    public final Object lock = new Object();
    public HashMap coordinatorsByName = new HashMap<>();

    public static CoordinatorStore getInstance() {
        return instance;
    }

    @SuppressWarnings( "unchecked")
    @Nullable
    public <T extends BaseCoordinator> T pop(@NonNull Class<T> type){
        String key = type.getSimpleName();
        synchronized (lock) {
            // remove both returns and clears the entry, so a second pop for the same class returns
            // null until another push.
            return (T) coordinatorsByName.remove(key);
        }
    }

    public <T extends BaseCoordinator> void push(@NonNull T coordinator){
        String key = coordinator.getClass().getSimpleName();
        synchronized (lock) {
            // put replaces any coordinator already stored under the same simple name.
            coordinatorsByName.put(key, coordinator);
        }
    }
}
