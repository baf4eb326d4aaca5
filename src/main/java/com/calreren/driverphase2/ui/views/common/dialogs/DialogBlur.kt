/*
 * Blurs the activity content behind a dialog by adding a full-size BlurView over the activity's
 * content view, fading it in or out when asked. The blur view is created on the first
 * blurBackground call and removed from its parent on every unblur, so each blur after an unblur
 * builds a new one. If no activity can be reached from the dialog, or its content view is not a
 * ViewGroup, no blur view is made and both calls do nothing.
 */
package com.calreren.driverphase2.ui.views.common.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.calreren.driverphase2.services.AnimationService
import com.calreren.driverphase2.utils.ViewUtils
import eightbitlab.com.blurview.BlurView
import java.lang.ref.WeakReference

class DialogBlur(dialog: Dialog) {
    /**
     * Held weakly so this helper does not keep the dialog alive; once the dialog is collected, no
     * activity is found.
     */
    private val dialogRef = WeakReference(dialog)
    private var blurView: BlurView? = null

    fun blurBackground(anim: Boolean) {
        if (blurView == null) {
            createBlurView()
        }
        if (blurView?.visibility != View.VISIBLE) {
            showBlur(anim)
        }
    }

    fun unblurBackground(anim: Boolean) {
        if (blurView?.visibility == View.VISIBLE) {
            hideBlur(anim)
        }
    }

    private fun createBlurView() {
        val activity = getActivity() ?: return
        val decorView: ViewGroup = activity.findViewById<View>(android.R.id.content) as? ViewGroup ?: return
        blurView = BlurView(activity).also {
            decorView.addView(it)
            // The view gets default layout params from addView, so it is sized after it has been
            // attached.
            it.layoutParams = it.layoutParams.apply {
                height = ViewGroup.LayoutParams.MATCH_PARENT
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            it.setupWith(decorView)
            it.setBlurRadius(1f)
            it.setOverlayColor(Color.parseColor("#7fFFFFFF"))
            // Starts hidden so that showBlur sees it as not visible and reveals it.
            it.visibility = View.GONE
        }
    }

    private fun removeBlurView() {
        (blurView?.parent as? ViewGroup)?.let {
            it.removeView(blurView)
        }
        blurView = null
    }

    // Uses the owner activity, or unwraps the dialog's context until an Activity is found.
    private fun getActivity() : Activity? {
        var activity = dialogRef.get()?.ownerActivity
        var context: Context? = dialogRef.get()?.context

        // A context that is neither an Activity nor a ContextWrapper becomes null, which ends the
        // loop with no activity.
        while (activity == null && context != null) {
            when (context) {
                is Activity -> activity = context
                else -> context = (context as? ContextWrapper)?.baseContext
            }
        }
        return activity
    }

    private fun showBlur(anim: Boolean) {
        val blurView = this.blurView ?: return
        if (anim) {
            blurView.alpha = 0f
            blurView.visibility = View.VISIBLE
            AnimationService.on(blurView) {
                alpha(1f, ViewUtils.getShortAnimTimeSeconds())
            }
        } else {
            blurView.alpha = 1f
            blurView.visibility = View.VISIBLE
        }
    }

    private fun hideBlur(anim: Boolean) {
        val blurView = this.blurView ?: return
        if (anim) {
            blurView.alpha = 1f
            blurView.visibility = View.VISIBLE
            ViewUtils.getShortAnimTime()
            AnimationService.on(blurView) {
                alpha(0f, ViewUtils.getShortAnimTimeSeconds())
                // Removal waits until the fade-out finishes, so the view stays visible while it
                // fades.
                then {
                    run { hideAndRemove(blurView) }
                }
            }
        } else {
            blurView.visibility = View.GONE
            removeBlurView()
        }
    }

    private fun hideAndRemove(view: BlurView) {
        view.visibility = View.GONE
        removeBlurView()
    }
}
