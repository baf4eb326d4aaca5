/*
 * Bundles up to four animation resource ids for a screen change: an enter/exit pair for going
 * forward and another pair for going back. The constructor is private, so instances come only from
 * the four factories, and it is Serializable so it can travel as a Serializable value.
 */
package com.calreren.driverphase2.utils

import com.calreren.driverphase2.R
import java.io.Serializable
import kotlin.jvm.JvmStatic

class AnimationTransitionInfo private constructor(
    val enterTransition: Int? = null,
    val exitTransition: Int? = null,
    val reverseEnterTransition: Int? = null,
    val reverseExitTransition: Int? = null,
): Serializable {
    companion object {
        @JvmStatic
        fun empty(): AnimationTransitionInfo {
            // All four ids are null.
            return AnimationTransitionInfo()
        }

        @JvmStatic
        fun fade(): AnimationTransitionInfo {
            return AnimationTransitionInfo(R.anim.fade_in, R.anim.fade_out,
                R.anim.fade_in, R.anim.fade_out)
        }

        @JvmStatic
        fun next(): AnimationTransitionInfo {
            return AnimationTransitionInfo(R.anim.push_left_in, R.anim.push_left_out,
                R.anim.push_right_in, R.anim.push_right_out)
        }

        /**
         * Mirrors next()'s forward pair with the in and out resources swapped.
         */
        @JvmStatic
        fun previous(): AnimationTransitionInfo {
            // Its reverse pair is the same as next()'s reverse pair.
            return AnimationTransitionInfo(R.anim.push_left_out, R.anim.push_left_in,
                R.anim.push_right_in, R.anim.push_right_out)
        }
    }
}
