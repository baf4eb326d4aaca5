/*
 * Keeps a table of result callbacks keyed by request code and hands each child activity's result
 * to the matching pair. openActivityForResultCallback stores a ResultCallbacks entry in
 * pendingCallbacks and then starts the child through the inherited four-argument
 * openActivityForResult. onActivityResult later looks the code up, removes the entry and runs
 * either the success or the failure callback. The deprecated listener overloads chain down to the
 * six-argument one, which wraps the listeners as lambdas, so every entry point ends in the same
 * registration.
 */
package com.calreren.driverphase2.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import com.calreren.driverphase2.utils.AnimationTransitionInfo

/**
 * Adds listener‑based results from child activities.
 */
abstract class BaseForResultListenerActivity : BasePermissionRequestActivity() {
    /**
     * Holds one entry per request code. Registering a code that is still pending overwrites the
     * earlier pair, so only the latest callbacks fire for that code.
     */
    val pendingCallbacks = SparseArray<ResultCallbacks>()

    @Deprecated("Use callback")
    fun interface ResultSuccessListener {
        fun onResultSuccess(data: Intent?)
    }

    @Deprecated("Use callback")
    fun interface ResultFailureListener {
        fun onResultFailure(resultCode: Int, data: Intent?)
    }

    /**
     * Either callback may be null. In that case that outcome is dropped, although the entry is
     * still removed.
     */
    @Suppress("DEPRECATION")
    class ResultCallbacks(
        private val successCallback: ((Intent?) -> Unit)?,
        private val failureCallback: ((Int, Intent?) -> Unit)?,
    ) {
        fun getSuccessCallback(): ((Intent?) -> Unit)? = successCallback

        fun getFailureCallback(): ((Int, Intent?) -> Unit)? = failureCallback
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Request codes with no entry fall through untouched, leaving them to whatever handling
        // the superclass does.
        super.onActivityResult(requestCode, resultCode, data)
        val callbacks = pendingCallbacks.get(requestCode)
        if (callbacks != null) {
            // Removal happens before the callback runs, so an entry the callback registers again
            // under the same request code stays.
            pendingCallbacks.remove(requestCode)
            // Only RESULT_OK counts as success. For example, RESULT_CANCELED on code 7 removes
            // entry 7 and calls failureCallback(RESULT_CANCELED, data) with the raw code.
            if (resultCode == RESULT_OK) {
                callbacks.getSuccessCallback()?.invoke(data)
            } else {
                callbacks.getFailureCallback()?.invoke(resultCode, data)
            }
        }
    }

    @Deprecated("Use callback variant")
    fun openActivityForResult(
        targetActivity: Class<out Activity>,
        requestCode: Int,
        listener: ResultSuccessListener?,
    ) {
        // Resolves to the five-argument deprecated overload with no transition, no extras and no
        // failure listener.
        openActivityForResult(
            targetActivity,
            requestCode,
            null,
            null,
            listener,
        )
    }

    fun openActivityForResultCallback(
        targetActivity: Class<out Activity>,
        requestCode: Int,
        successCallback: ((Intent?) -> Unit)?,
    ) {
        // Registers only a success callback, so a cancelled or failed child result is consumed
        // without notice.
        openActivityForResultCallback(
            targetActivity = targetActivity,
            requestCode = requestCode,
            transitionInfo = null,
            extras = null,
            successCallback = successCallback,
            failureCallback = null,
        )
    }

    @Deprecated("Use callback variant")
    fun openActivityForResult(
        targetActivity: Class<out Activity>,
        requestCode: Int,
        transitionInfo: AnimationTransitionInfo?,
        extras: Bundle?,
        listener: ResultSuccessListener?,
    ) {
        openActivityForResult(
            targetActivity,
            requestCode,
            transitionInfo,
            extras,
            listener,
            null,
        )
    }

    fun openActivityForResultCallback(
        targetActivity: Class<out Activity>,
        requestCode: Int,
        transitionInfo: AnimationTransitionInfo? = null,
        extras: Bundle? = null,
        successCallback: ((Intent?) -> Unit)? = null,
        failureCallback: ((Int, Intent?) -> Unit)? = null,
    ) {
        // The entry must exist before launch so that a result arriving for this code can find it.
        pendingCallbacks.put(requestCode, ResultCallbacks(successCallback, failureCallback))
        openActivityForResult(targetActivity, requestCode, transitionInfo, extras)
    }

    @Deprecated("Use callback variant")
    fun openActivityForResult(
        targetActivity: Class<out Activity>,
        requestCode: Int,
        transitionInfo: AnimationTransitionInfo?,
        extras: Bundle?,
        listener: ResultSuccessListener?,
        errorListener: ResultFailureListener?,
    ) {
        // Adapts the fun interfaces to plain lambdas. A null listener stays null rather than
        // becoming a no-op lambda.
        openActivityForResultCallback(
            targetActivity = targetActivity,
            requestCode = requestCode,
            transitionInfo = transitionInfo,
            extras = extras,
            successCallback = listener?.let { fn ->
                { data: Intent? -> fn.onResultSuccess(data) }
            },
            failureCallback = errorListener?.let { fn ->
                { resultCode: Int, data: Intent? -> fn.onResultFailure(resultCode, data) }
            },
        )
    }
}
