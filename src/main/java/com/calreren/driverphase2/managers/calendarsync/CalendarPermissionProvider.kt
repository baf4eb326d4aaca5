/*
 * Runs calendar work only after both READ_CALENDAR and WRITE_CALENDAR are held, calling onGranted
 * at once if they already are. If either is missing, a rationale dialog appears on the UI thread,
 * and pressing Continue requests both permissions through the activity's callback-based request. A
 * denial leads to a second dialog that can open this app's system settings page. Cancel in either
 * dialog does nothing, so onGranted is not called on those paths.
 */
package com.calreren.driverphase2.managers.calendarsync

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

import androidx.core.content.ContextCompat

import com.calreren.driverphase2.ui.activities.BaseActivity
import com.calreren.driverphase2.ui.activities.BasePermissionRequestActivity
import com.calreren.driverphase2.ui.dialogs.alerts.InfoAlert

class CalendarPermissionProvider : CalendarPermissionProviderInterface {

    override fun requestCalendarPermission(context: BaseActivity, onGranted: () -> Unit) {
        val hasReadPermission = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_CALENDAR
        ) == PackageManager.PERMISSION_GRANTED

        val hasWritePermission = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_CALENDAR
        ) == PackageManager.PERMISSION_GRANTED

        // Both permissions are required, so if only one is missing, both are requested again
        // below.
        if (hasReadPermission && hasWritePermission) {
            onGranted()
            return
        }

        // The request only starts once the user presses Continue in the rationale dialog.
        context.runOnUiThread {
            showRationaleDialog(context) {
                requestCalendarPermissions(context, onGranted)
            }
        }
    }

    private fun requestCalendarPermissions(activity: BaseActivity, onGranted: () -> Unit) {
        activity.requestPermissions(
            arrayOf(
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR
            )
        ) { result: BasePermissionRequestActivity.PermissionResult ->
            if (result.allGranted) {
                // onGranted runs only when result.allGranted is true. Otherwise the settings
                // dialog is offered, and nothing here calls onGranted later, even if access is
                // granted from the settings screen.
                onGranted()
            } else {
                showSettingsFallback(activity)
            }
        }
    }


    private fun showRationaleDialog(activity: BaseActivity, onContinue: () -> Unit) {
        InfoAlert(
            activity = activity,
            title = "Calendar Permission",
            description = "Calendar access is needed to sync your trips with your device calendar. Grant permission in the next screen.",
            continueButtonText = "Continue",
            onContinue = onContinue,
            cancelButtonText = "Cancel",
            onCancel = {}
        ).build().show()
    }

    private fun showSettingsDialog(activity: BaseActivity, onSettingsOpened: () -> Unit) {
        InfoAlert(
            activity = activity,
            title = "Permission Missing",
            description = "In order to properly sync previous events we need read and write permissions to your calendar.",
            continueButtonText = "Open Settings",
            onContinue = onSettingsOpened,
            cancelButtonText = "Cancel",
            onCancel = {}
        ).build().show()
    }

    /** Offers to open app settings after the user denies the permissions. */
    private fun showSettingsFallback(activity: BaseActivity) {
        activity.runOnUiThread {
            showSettingsDialog(activity) { openAppSettings(activity) }
        }
    }

    fun openAppSettings(activity: BaseActivity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The package URI points the details screen at this app, built from
            // activity.packageName, so the user lands on its permission settings.
            data = Uri.fromParts("package", activity.packageName, null)
        }
        activity.runOnUiThread {
            activity.startActivity(intent)
        }
    }

}
