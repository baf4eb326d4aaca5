/*
 * Tracks outstanding requests by class so a caller can tell when a batch is done. track adds one
 * entry per call, and isLast removes one matching entry and reports whether none remain.
 */
package com.calreren.driverphase2.network.utils;

import androidx.annotation.NonNull;

import com.calreren.driverphase2.network.base.BaseRequest;

import java.util.ArrayList;

public class AsyncRequestTracker {
    public ArrayList<Class<? extends BaseRequest>> requestClasses;

    public AsyncRequestTracker() {
        requestClasses = new ArrayList<>();
    }

    public BaseRequest track(@NonNull BaseRequest request) {
        requestClasses.add(request.getClass());
        return request;
    }

    public void track(@NonNull Class<? extends BaseRequest> requestClass) {
        requestClasses.add(requestClass);
    }

    public boolean isLast(@NonNull Class<? extends BaseRequest> requestClass) {
        // ArrayList.remove drops only the first equal entry, so a class tracked twice needs two
        // isLast calls before it can return true.
        requestClasses.remove(requestClass);
        return requestClasses.isEmpty();
    }
}
