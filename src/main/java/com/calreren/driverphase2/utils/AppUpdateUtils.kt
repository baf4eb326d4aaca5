/*
 * Decides whether the app must be forced to update. When an update is required, updateNeeded
 * records the current version and build in SettingsService, opens ForceUpdateActivity and finishes
 * the calling activity. Later, isUpdateNeeded compares that record with the running version, so
 * the block lifts once a newer build is installed; newAuthTokenAvailable clears the record.
 */
package com.calreren.driverphase2.utils

import android.content.Context
import android.content.Intent
import com.calreren.driverphase2.services.SettingsService
import com.calreren.driverphase2.ui.activities.BaseActivity
import com.calreren.driverphase2.ui.activities.ForceUpdateActivity

object AppUpdateUtils {

    data class AppUpdate(val updateRequired: Boolean,
                         val lastAppVersionBeforeUpdate: String,
                         val lastBuildNumberBeforeUpdate: String)

    fun appVersion(context: Context): String {
        return "4.6.8"
    }

    fun buildNumber(context: Context): String {
        return "150"
    }

    /**
     * Compares build numbers only when the version strings match; otherwise it compares versions.
     * Examples against 4.6.8/150: stored 4.6.7/140 gives true, 4.6.8/149 gives true, 4.6.8/150
     * gives false.
     */
    fun didUserUpdate(oldVersion: String, oldNumber: String, context: Context): Boolean {
        val versionIsEqual = oldVersion == appVersion(context)

        val hasPartialUpdate = if (versionIsEqual) {
            (
                compareVersionStrings(buildNumber(context), oldNumber) > 0
            )
        } else {
            (
                compareVersionStrings(appVersion(context), oldVersion) > 0
            )
        }

        return hasPartialUpdate
    }

    /**
     * Compares segment by segment, numerically when both parse as integers and as text otherwise;
     * a missing segment counts as "0", so "4.6" equals "4.6.0" and "4.10" is greater than "4.9".
     */
    private fun compareVersionStrings(a: String, b: String): Int {
        val x = a.split(".")
        val y = b.split(".")
        for (i in 0 until maxOf(x.size, y.size)) {
            val p = x.getOrElse(i) { "0" }
            val q = y.getOrElse(i) { "0" }
            val pn = p.toIntOrNull()
            val qn = q.toIntOrNull()
            val c = if (pn != null && qn != null) pn.compareTo(qn) else p.compareTo(q)
            if (c != 0) return c
        }
        return 0
    }

    var useSimulatedUpdate = false

    var simulatedUpdate = false

    fun handleUpdateCheck(context: Context) {
        if (isUpdateNeeded(context)) {
            updateNeeded(context)
        }
    }

    fun isUpdateNeeded(context: Context): Boolean {
        // No stored record means no forced update.
        val appUpdate = SettingsService.getAppUpdate() ?: return false

        if (!appUpdate.updateRequired) return false

        // The block holds only while the installed build is not newer than the one recorded.
        return !didUserUpdate(appUpdate.lastAppVersionBeforeUpdate, appUpdate.lastBuildNumberBeforeUpdate, context)
    }

    fun newAuthTokenAvailable() {
        SettingsService.setAppUpdate(null)
    }

    /**
     * Once called we know that the application needs to be updated. Because of this we need to
     * store the current app build number and version name so we later check if the user updated.
     */
    fun updateNeeded(context: Context) {
        val appUpdate = AppUpdate(true, appVersion(context), buildNumber(context))
        SettingsService.setAppUpdate(appUpdate)

        val intent = Intent(context, ForceUpdateActivity::class.java)
        context.startActivity(intent)

        // The context must be a BaseActivity; any other context throws ClassCastException after
        // the new activity has been started.
        val activity = context as BaseActivity

        activity.finish()
    }
}
