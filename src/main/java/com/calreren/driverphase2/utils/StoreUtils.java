/*
 * Static helpers that open a package's Play Store listing and ask the PackageManager whether a
 * package is present and enabled.
 */
package com.calreren.driverphase2.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Store listing and installed-app checks.
 */
public class StoreUtils {

    /** Opens the store listing of the package, in the store app or else in the browser. */
    public static void launchAppStoreInstallation(String packageName, Activity activity) {
        try {
            // The market scheme opens the store app; when no app handles it,
            // ActivityNotFoundException sends the same listing to the web page instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static boolean isAppInstalledAndEnabled(String packageName, PackageManager packageManager) {
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            return info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
