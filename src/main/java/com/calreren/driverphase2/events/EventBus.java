/*
 * Wraps the default greenrobot EventBus in static helpers. Posting always goes out on the Android
 * main thread: it runs at once when already there, and otherwise it queues a Runnable on a
 * main-looper Handler.
 */
package com.calreren.driverphase2.events;

import android.os.Handler;
import android.os.Looper;

public class EventBus {
    public static final org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();

    public static org.greenrobot.eventbus.EventBus getBus() {
        return bus;
    }

    final static public Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(final Event event) {
        // Comparing the main looper's thread with the caller's thread skips the hop, so a post
        // made on the main thread reaches the bus before post returns.
        if (mainHandler.getLooper().getThread() == Thread.currentThread()) {
            bus.post(event);
        } else { // If we are not on the UI thread, switch to it then post event
            mainHandler.post(new Runnable() {
                @Override public void run() {
                    getBus().post(event);
                }
            });
        }
    }

    public static void register(Object subscriber) {
        bus.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }
}
