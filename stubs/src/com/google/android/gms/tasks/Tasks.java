// Stand-in for Google Play services Tasks (needs Google Play services on the device): only the members this app calls.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

/** Makes tasks that are already complete; each listener added is posted to the main thread. */
public final class Tasks {
    private Tasks() {}

    public static <T> Task<T> forResult(T result) {
        return new Done<>(result, null);
    }

    public static <T> Task<T> forException(Exception e) {
        return new Done<>(null, e);
    }

    private static final class Done<T> extends Task<T> {
        private static final Handler MAIN = new Handler(Looper.getMainLooper());
        private final T result;
        private final Exception error;

        Done(T result, Exception error) {
            this.result = result;
            this.error = error;
        }

        @Override public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
            if (error == null && listener != null) MAIN.post(() -> listener.onSuccess(result));
            return this;
        }

        @Override public Task<T> addOnFailureListener(OnFailureListener listener) {
            if (error != null && listener != null) MAIN.post(() -> listener.onFailure(error));
            return this;
        }
    }
}
