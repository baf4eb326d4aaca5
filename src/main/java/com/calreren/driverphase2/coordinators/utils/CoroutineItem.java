package com.calreren.driverphase2.coordinators.utils;

/**
 * Items run in queue order; returning false stops the run and leaves later items queued.
 */
public interface CoroutineItem {

    /**
     * Execute task item.
     * The task should stop on cancellation by returning false if cancelled
     * @return true if processing should continue with the next item, false if should stop completely
     */
    boolean shouldContinue();
}
