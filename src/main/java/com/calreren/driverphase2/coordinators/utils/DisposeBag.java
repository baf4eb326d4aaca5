package com.calreren.driverphase2.coordinators.utils;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * disposable group manager (disposables are disposed together when the bag is disposed,
 * or when the bag is finalized by GC)
 */
public class DisposeBag implements Disposable {

    /**
     * Raw list, but add only takes Disposable, so the cast in dispose holds.
     */
    public ArrayList disposables = new ArrayList<Disposable>();
    public boolean disposed = false;

    /**
     * Add disposable to this bag for lifecycle management
     * @param disposable disposable to retain
     */
    public void add(@NonNull Disposable disposable) {
        // Items added after dispose are disposed at once and are not stored.
        if (isDisposed()) {
            disposable.dispose();
            return;
        }
        disposables.add(disposable);
    }

    /**
     * Will invalidate this bag, disposing retained disposables
     */
    @Override
    public void dispose(){
        // Makes dispose idempotent, so finalize after an explicit dispose does nothing more.
        if (isDisposed()) {
            return;
        }
        // Set before the loop so a disposable that disposes this bag again returns at the guard.
        disposed = true;
        for (Object ref : disposables) {
            ((Disposable) ref).dispose();
        }
    }

    /**
     * Call the dispose function on this bag
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
        dispose();
    }

    /**
     * Check to see if this has been disposed
     * @return true if this bag has been disposed
     */
    public boolean isDisposed() {
        return disposed;
    }
}
