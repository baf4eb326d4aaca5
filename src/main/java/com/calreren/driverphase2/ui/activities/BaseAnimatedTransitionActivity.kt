/*
 * Screens open others through these helpers so the chosen enter and exit animations play, and the
 * AnimationTransitionInfo travels in the intent under EXTRA_TRANSITION_INFO. The opened screen
 * reads it back in onCreate and plays its reverse pair when it finishes. With null info the
 * system's default animations are left alone.
 */
package com.calreren.driverphase2.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calreren.driverphase2.utils.AnimationTransitionInfo

/**
 * Opens activities with the enter and exit animations of an AnimationTransitionInfo, and plays its
 * reverse pair when the opened activity finishes.
 */
abstract class BaseAnimatedTransitionActivity : AppCompatActivity() {
    var transitionInfo: AnimationTransitionInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the opener passed no info, so finish then plays no reverse animation.
        transitionInfo = intent.getSerializableExtra(EXTRA_TRANSITION_INFO) as? AnimationTransitionInfo
    }

    fun openActivity(targetActivity: Class<out Activity>, transitionInfo: AnimationTransitionInfo?, extras: Bundle?) {
        startActivity(makeIntent(targetActivity, transitionInfo, extras))
        playEnterTransition(transitionInfo)
    }

    /** Opens the activity in place of this one. */
    @JvmOverloads
    fun setActivity(targetActivity: Class<out Activity>, transitionInfo: AnimationTransitionInfo? = null, extras: Bundle? = null) {
        openActivity(targetActivity, transitionInfo, extras)
        // Cleared so finish does not replace the forward animation just set with this screen's own
        // reverse pair.
        this.transitionInfo = null
        finish()
    }

    fun openActivityForResult(targetActivity: Class<out Activity>, requestCode: Int, transitionInfo: AnimationTransitionInfo?, extras: Bundle?) {
        @Suppress("DEPRECATION")
        startActivityForResult(makeIntent(targetActivity, transitionInfo, extras), requestCode)
        playEnterTransition(transitionInfo)
    }

    override fun finish() {
        super.finish()
        transitionInfo?.let {
            @Suppress("DEPRECATION")
            overridePendingTransition(it.reverseEnterTransition ?: 0, it.reverseExitTransition ?: 0)
        }
    }

    private fun makeIntent(targetActivity: Class<out Activity>, transitionInfo: AnimationTransitionInfo?, extras: Bundle?): Intent {
        val intent = Intent(this, targetActivity)
        extras?.let { intent.putExtras(it) }
        transitionInfo?.let { intent.putExtra(EXTRA_TRANSITION_INFO, it) }
        return intent
    }

    private fun playEnterTransition(transitionInfo: AnimationTransitionInfo?) {
        transitionInfo?.let {
            @Suppress("DEPRECATION")
            overridePendingTransition(it.enterTransition ?: 0, it.exitTransition ?: 0)
        }
    }

    companion object {
        const val EXTRA_TRANSITION_INFO = "transition info"
    }
}
