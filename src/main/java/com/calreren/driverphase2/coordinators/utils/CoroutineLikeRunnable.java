package com.calreren.driverphase2.coordinators.utils;

import java.util.ArrayList;

/**
 * Runnable task that executes queued blocks in order until one of them returns false
 */
public class CoroutineLikeRunnable implements Runnable {

    public ArrayList<CoroutineItem> items = new ArrayList<>();
    public Runnable completion = null;

    @Override
    public void run() {
        //iterate through the task queue
        while (items.size() > 0) {
            //get the item and execute
            CoroutineItem item = items.remove(0);
            if (!item.shouldContinue()){
                //interrupt execution if item returned false
                return;
            }
        }
        if (completion != null) {
            completion.run();
        }
    }

    /**
     * Queue more code block item, guaranteed to run after previous items
     * @param block block of code to enqueue
     * @return this runnable
     */
    public CoroutineLikeRunnable then(CoroutineItem block) {
        // The loop rechecks size each pass, so items added while running are picked up by the same
        // run.
        items.add(block);
        return this;
    }
}
