// Stand-in for Google Play services Tasks (needs Google Play services on the device): only the members this app calls.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
