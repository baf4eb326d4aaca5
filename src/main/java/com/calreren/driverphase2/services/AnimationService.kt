/*
 * Builds a chained animation for one View from a lambda and plays it. Calls inside the lambda add
 * animators to the current group, and that group runs as one parallel step. The calls then, repeat
 * and forever close the current group and start a new one, and closed groups are kept in the order
 * they were made. When the lambda returns, on flushes the last group, joins all groups into one
 * sequence and hands it to Actions.play with the view.
 */
package com.calreren.driverphase2.services

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.Interpolator
import com.dtx12.android_animations_actions.actions.Actions

object AnimationService {
    class Action {
        /**
         * Closed groups, in the order they will run; each entry is a single animator that stands
         * for a whole group.
         */
        internal val sequences = mutableListOf<Animator>()
        /**
         * Animators added since the last flush; together they form the group that will run in
         * parallel.
         */
        internal val animators = mutableListOf<Animator>()

        fun alpha(alpha: Float, duration: Float = 0f, interpolator: Interpolator? = null): Action {
            animators.add(Actions.alpha(alpha, duration, interpolator))
            return this
        }

        /**
         * A single animator is returned unwrapped, so a one-item group adds no extra parallel
         * layer.
         */
        private fun toParallel(animators: List<Animator>): Animator {
            return if (animators.size == 1) {
                animators[0]
            } else {
                Actions.parallel(*animators.toTypedArray())
            }
        }

        fun color(fromColor: Int, toColor: Int, duration: Float = 0f, interpolator: Interpolator? = null): Action {
            animators.add(Actions.color(fromColor, toColor, duration, interpolator))
            return this
        }

        private fun toSequence(animators: List<Animator>): Animator {
            return if (animators.size == 1) {
                animators[0]
            } else {
                Actions.sequence(*animators.toTypedArray())
            }
        }

        fun delay(duration: Float): Action {
            animators.add(Actions.delay(duration))
            return this
        }

        /**
         * Drives a float from startValue to endValue and passes each frame's value to onDelta.
         * duration is in seconds, so 0.5f becomes 500 ms.
         */
        fun delta(startValue: Float = 0f, endValue: Float = 1f, duration: Float = 0f, interpolator: Interpolator? = null, onDelta: (Float) -> Unit): Action {
            val animator = ValueAnimator.ofFloat(startValue, endValue)
            animator.addUpdateListener { onDelta(it.animatedValue as Float) }
            animator.interpolator = interpolator
            animator.duration = (duration * 1000).toLong()
            animators.add(animator)
            return this
        }

        /**
         * Closes the current group. An empty group is dropped; otherwise the group becomes one
         * entry in sequences and the list is cleared for the next group.
         */
        private fun flushAnimators() {
            if (animators.isEmpty()) {
                return
            }

            sequences.add(toParallel(animators))
            animators.clear()
        }

        fun fadeIn(length: Float = 0f, interpolator: Interpolator? = null): Action {
            animators.add(Actions.fadeIn(length, interpolator))
            return this
        }

        fun fadeOut(length: Float = 0f, interpolator: Interpolator? = null): Action {
            animators.add(Actions.fadeOut(length, interpolator))
            return this
        }

        /**
         * Flushes earlier steps first and lets callback fill a fresh group. That group is then
         * wrapped in Actions.forever as the next step, and steps added later come after it.
         */
        infix fun forever(callback: Action.() -> Unit): Action {
            then(callback)
            sequences.add(Actions.forever(toParallel(animators)))
            animators.clear()
            return this
        }

        fun moveBy(xValue: Float, yValue: Float, duration: Float = 0f, interpolator: Interpolator? = null): Action {
            animators.add(Actions.moveBy(xValue, yValue, duration, interpolator))
            return this
        }

        fun moveTo(endXValue: Float, endYValue: Float, duration: Float = 0f, interpolator: Interpolator? = null): Action {
            animators.add(Actions.moveTo(endXValue, endYValue, duration, interpolator))
            return this
        }

        /**
         * Follows the same pattern as forever, but wraps the group for times repetitions:
         * repeat(3) { rotateBy(90f, 0.2f) } adds one step that rotates three times.
         */
        fun repeat(times: Int, callback: Action.() -> Unit): Action {
            then(callback)
            sequences.add(Actions.repeat(times, toParallel(animators)))
            animators.clear()
            return this
        }

        fun rotateBy(degrees: Float, duration: Float = 0f, interpolator: Interpolator? = null): Action {
            animators.add(Actions.rotateBy(degrees, duration, interpolator))
            return this
        }

        fun rotateByDegrees(degrees: Float, duration: Float = 0f, interpolator: Interpolator? = null): Action {
            animators.add(Actions.rotateBy(degrees, duration, interpolator))
            return this
        }

        fun rotateTo(degrees: Float, duration: Float = 0f, interpolator: Interpolator? = null): Action {
            animators.add(Actions.rotateTo(degrees, duration, interpolator))
            return this
        }

        fun rotateToDegrees(degrees: Float, duration: Float = 0f, interpolator: Interpolator? = null): Action {
            animators.add(Actions.rotateTo(degrees, duration, interpolator))
            return this
        }

        fun run(callback: () -> Unit): Action {
            animators.add(Actions.run { callback() })
            return this
        }

        fun scaleBy(xValue: Float, yValue: Float, duration: Float = 0f, interpolator: Interpolator? = null): Action {
            animators.add(Actions.scaleBy(xValue, yValue, duration, interpolator))
            return this
        }

        fun scaleTo(xValue: Float, yValue: Float, duration: Float = 0f, interpolator: Interpolator? = null): Action {
            animators.add(Actions.scaleTo(xValue, yValue, duration, interpolator))
            return this
        }

        /**
         * Returns null when nothing was added, so on plays nothing. Otherwise the last group is
         * flushed and all groups run one after another; a single group is returned as is.
         */
        internal fun squashAnimators(): Animator? {
            if (sequences.isEmpty() && animators.isEmpty()) {
                return null
            }

            flushAnimators()

            return toSequence(sequences)
        }

        /**
         * For example, fadeIn(0.3f); moveBy(10f, 0f, 0.3f) then { delay(1f) } runs the fade and
         * the move together, then the delay.
         */
        infix fun then(callback: Action.() -> Unit): Action {
            flushAnimators()
            callback(this)

            return this
        }
    }

    /**
     * The callback runs in full before anything plays, and an empty callback leads to no call to
     * Actions.play.
     */
    fun on(view: View, callback: Action.() -> Unit) {
        val action = Action()
        callback(action)
        val animator = action.squashAnimators() ?: return

        Actions.play(animator, view)
    }
}
