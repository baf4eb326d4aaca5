// Stand-in for the cookie-cutter image cropping library (not served by the registry): only the members this app calls.
package com.adamstyrc.cookiecutter;

import android.util.Log;

public final class Logger {
    private Logger() {}

    public static void log(String message) {
        Log.d("CookieCutter", String.valueOf(message));
    }
}
