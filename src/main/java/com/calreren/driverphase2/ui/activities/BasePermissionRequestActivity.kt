/*
 * Runs runtime permission requests one at a time. requestPermissions answers at once when
 * everything is already granted; otherwise it queues a PermissionRequest and calls
 * processNextRequest. That method launches at most one system dialog through permissionLauncher
 * and marks it as currentRequest. The launcher result goes to handlePermissionResult, which builds
 * a PermissionResult, runs the callback, clears currentRequest and moves on to the next queued
 * request. permissionLauncher is assigned in onCreate, so nothing may be launched before then.
 */
package com.calreren.driverphase2.ui.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Handles granting permissions at runtime with callbacks.
 */
abstract class BasePermissionRequestActivity : BaseAnimatedTransitionActivity() {
    /**
     * First-in, first-out queue of requests still waiting for the dialog.
     */
    val pendingRequests = ArrayDeque<PermissionRequest>()
    /**
     * Non-null while a system dialog is outstanding, and it blocks processNextRequest from
     * starting another.
     */
    var currentRequest: PermissionRequest? = null

    lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    data class PermissionResult(val results: Map<String, Boolean>) {
        // True for an empty result map, since all() over no entries holds.
        val allGranted: Boolean get() = results.all { it.value }

        fun isGranted(permission: String): Boolean = results[permission] == true

        val denied: List<String> get() = results.filter { !it.value }.keys.toList()
    }

    data class PermissionRequest(
        val permissions: List<String>,
        val callback: (PermissionResult) -> Unit,
    )

    fun hasAllPermissions(vararg permissions: String): Boolean =
        permissions.all {
            ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here, during creation, keeps the launcher ready before the activity starts,
        // as AndroidX requires.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
        ) { results ->
            handlePermissionResult(results)
        }
    }

    private fun handlePermissionResult(results: Map<String, Boolean>) {
        // A result with no request in flight is ignored.
        val request = currentRequest ?: return
        // Permissions that were already granted were filtered out of the launch, so they fall back
        // to a fresh check. For example, asking [CAMERA, LOCATION] with CAMERA granted launches
        // only LOCATION; results {LOCATION=false} then become {CAMERA=true, LOCATION=false}.
        val permissionResult = PermissionResult(
            results = request.permissions.associateWithTo(LinkedHashMap()) { perm ->
                results[perm] ?: (ContextCompat.checkSelfPermission(
                    this,
                    perm,
                ) == PackageManager.PERMISSION_GRANTED)
            },
        )

        // The callback runs while currentRequest is still set. A new request made from inside it
        // is queued, then picked up by the processNextRequest call below.
        request.callback(permissionResult)
        currentRequest = null
        processNextRequest()
    }

    fun processNextRequest() {
        if (currentRequest != null || pendingRequests.isEmpty()) return

        val request = pendingRequests.removeFirst()
        val permissionsToRequest = request.permissions.filter {
            ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
        }

        // Everything was granted while the request waited in the queue. The callback gets all-true
        // results without a dialog, and the queue keeps draining.
        if (permissionsToRequest.isEmpty()) {
            request.callback(PermissionResult(request.permissions.associateWithTo(LinkedHashMap()) { true }))
            processNextRequest()
            return
        }

        currentRequest = request
        permissionLauncher.launch(permissionsToRequest.toTypedArray())
    }

    fun requestPermissions(
        permissions: Array<out String>,
        callback: (PermissionResult) -> Unit,
    ) {
        // This fast path bypasses the queue, so its callback runs synchronously even while earlier
        // requests are still pending.
        if (hasAllPermissions(*permissions)) {
            callback(PermissionResult(permissions.associateWithTo(LinkedHashMap()) { _ -> true }))
            return
        }

        pendingRequests.add(
            PermissionRequest(
                permissions = permissions.toList(),
                callback = callback,
            ),
        )

        processNextRequest()
    }

    fun shouldShowRationale(vararg permissions: String): Boolean =
        permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(this, it) }

    /**
     * Opens this app's details page in system settings, started with FLAG_ACTIVITY_NEW_TASK.
     */
    fun openAppSettings() {
        with(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", this@BasePermissionRequestActivity.getPackageName(), null)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            },
        ) {
            startActivity(this)
        }
    }
}
