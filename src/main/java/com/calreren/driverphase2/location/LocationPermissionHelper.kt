/*
 * Runs the location permission flow for one Activity. handlePermissionsOnResume checks fine and
 * coarse location: the first miss requests both, and a later miss shows an error dialog that links
 * to the app's settings page. Once both are granted, onHasAllPermissions runs.
 * handleBackgroundPermission covers background location on Android Q and above, and a flag kept in
 * SettingsService lets it try the system request only once before it falls back to a settings
 * dialog; below Q it calls onFineLocationGranted directly. The host must forward permission
 * results to onRequestPermissionsResult.
 */
package com.calreren.driverphase2.location

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.calreren.driverphase2.services.SettingsService
import com.calreren.driverphase2.utils.CustomDialogUtils

class LocationPermissionHelper(
    private val activity: Activity,
    private val onHasAllPermissions: () -> Unit,
    private val onFineLocationGranted: () -> Unit
) {
    private val permissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    private val BACKGROUND_PERMISSION = Manifest.permission.ACCESS_BACKGROUND_LOCATION
    private val allPermissionsRequestCode = 1001
    private val backgroundPermissionRequestCode = 2001

    /**
     * Held only in this instance, unlike the background flag in SettingsService, so a new helper
     * asks for foreground permissions again.
     */
    private var permissionRequested = false

    fun isBackgroundPermissionRequested(): Boolean =
        SettingsService.getBackgroundPermissionRequested()

    fun hasBackgroundPermission(): Boolean =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) true
        else ContextCompat.checkSelfPermission(activity, BACKGROUND_PERMISSION) == PackageManager.PERMISSION_GRANTED

    fun setBackgroundPermissionRequested(value: Boolean) {
        SettingsService.setBackgroundPermissionRequested(value)
    }

    /**
     * onRequestPermissionsResult does not act on this code; hasBackgroundPermission is checked
     * again on the next handleBackgroundPermission call.
     */
    fun requestBackgroundPermission() {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(BACKGROUND_PERMISSION),
            backgroundPermissionRequestCode
        )
    }

    fun showBackgroundPermissionRationale() {
        CustomDialogUtils.showInfoAlert(
            activity,
            "‘All the time’ location access is needed for full functionality while you're On Duty. Please update it in settings.",
            "Background Location Required",
            "Open Settings",
            { openSettingsFromLocationAlert() },
            null,
            null,
            null,
            true
        )
    }

    fun openSettingsFromLocationAlert() {
        // Opens the system app details page for this package, where the user can change
        // permissions.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", activity.packageName, null)
        }
        activity.startActivity(intent)
    }

    fun handleBackgroundPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            onFineLocationGranted()
            return
        }

        if (hasBackgroundPermission()) {
            // Clearing the stored flag means that if the permission is later revoked, the request
            // dialog is shown again.
            setBackgroundPermissionRequested(false)
            onFineLocationGranted()
        } else if (!isBackgroundPermissionRequested()) {
            // The flag is stored before the dialog appears, so every later call made without the
            // permission opens the settings rationale instead.
            setBackgroundPermissionRequested(true)
            CustomDialogUtils.showInfoAlert(
                activity,
                "‘All the time’ location access is needed for full functionality while you're On Duty. Please update it in settings.",
                "Background Location Required",
                "OK",
                { requestBackgroundPermission() },
                null,
                null,
                null,
                true
            )
        } else {
            showBackgroundPermissionRationale()
        }
    }

    fun handlePermissionsOnResume() {
        if (hasAllPermissions()) {
            // Reset so that a later loss of permission triggers a request again before the error
            // dialog is shown.
            permissionRequested = false
            onHasAllPermissions()
        } else if (!permissionRequested) {
            permissionRequested = true
            // The result arrives in onRequestPermissionsResult under allPermissionsRequestCode.
            ActivityCompat.requestPermissions(activity, permissions, allPermissionsRequestCode)
        } else {
            showPermissionError()
        }
    }

    fun hasAllPermissions(): Boolean =
        permissions.all {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }

    fun showPermissionError() {
        CustomDialogUtils.showInfoAlert(
            activity,
            "You must allow app to access permissions",
            "Error",
            "Open Settings",
            { openSettingsFromErrorAlert() },
            null,
            null,
            null,
            true
        )
    }

    fun openSettingsFromErrorAlert() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", activity.packageName, null)
        }
        activity.startActivity(intent)
    }

    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        // Only the foreground request is handled here; a denial is re-evaluated on the next
        // resume. An empty result array counts as a denial.
        if (requestCode == allPermissionsRequestCode && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            permissionRequested = false
            onHasAllPermissions()
        }
    }
}
