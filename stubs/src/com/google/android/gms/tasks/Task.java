// Stand-in for Google Play services Tasks (needs Google Play services on the device): only the members this app calls.
package com.google.android.gms.tasks;

/** The result of an operation; listeners are called on the main thread. */
public abstract class Task<T> {
    public abstract Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener);
    public abstract Task<T> addOnFailureListener(OnFailureListener listener);
}
