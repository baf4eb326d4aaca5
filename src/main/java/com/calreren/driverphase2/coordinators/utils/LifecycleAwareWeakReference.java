/*
 * A weak reference that accepts only an Activity or Fragment referent. Its get also returns null
 * once that screen is finishing or destroyed, so holders treat a dead screen like a collected one.
 */
package com.calreren.driverphase2.coordinators.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

import org.jetbrains.annotations.Nullable;

public final class LifecycleAwareWeakReference<T> extends WeakReference<T> {

    public LifecycleAwareWeakReference(T referent) {
        super(referent);
        // The check runs after super because the super call must come first; a null referent or
        // one of another type throws IllegalArgumentException.
        checkReferent(referent);
    }

    public LifecycleAwareWeakReference(T referent, @Nullable ReferenceQueue<? super T> referenceQueueOrNull) {
        super(referent, referenceQueueOrNull);
        checkReferent(referent);
    }

    public final void checkReferent(Object referent) {
        if (!(referent instanceof Activity) && !(referent instanceof Fragment)) {
            throw new IllegalArgumentException("LifecycleAwareWeakReference can only work with a referent of Activity or Fragment type!".toString());
        }
    }

    @Override
    @Nullable
    public T get() {
        T referent = super.get();
        if (referent instanceof Activity) {
            Activity activity = (Activity)referent;
            // The single | evaluates both calls; either one being true hides the activity.
            if (activity.isFinishing() | activity.isDestroyed()) {
                return null;
            }
        } else if (referent instanceof Fragment) {
            Fragment fragment = (Fragment)referent;
            Activity parentActivity = fragment.getActivity();
            // A fragment with no host activity counts as gone.
            if (parentActivity == null) {
                return null;
            }

            if (fragment.isDetached() | parentActivity.isFinishing() | parentActivity.isDestroyed()) {
                return null;
            }
        }

        // Also reached with null when the referent has already been collected.
        return referent;
    }
}
