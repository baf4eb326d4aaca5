// Stand-in for the LastCrash SDK (not served by the registry): only the members this app calls.
package io.lastcrash.sdk;

import android.graphics.Bitmap;

/** A reusable bitmap with the size it was allocated at. */
public class CachedBitmap {
    public Bitmap bitmap;
    public int width;
    public int height;
}
