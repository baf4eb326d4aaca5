// Stand-in for android-animations-actions (not served by the registry): only the members this app calls.
package com.dtx12.android_animations_actions.actions;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.util.Property;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Builds platform animators that are not yet tied to a view; {@link #play} ties every step inside
 * to the view and starts them. Durations are in seconds. Start values are read from the view when
 * each step starts, so steps in a sequence continue from where the previous one left the view.
 */
public final class Actions {
    private static final Interpolator LINEAR = new LinearInterpolator();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Actions() {}

    public static void play(Animator animator, View view) {
        bind(animator, view);
        animator.start();
    }

    private static void bind(Animator animator, View view) {
        if (animator instanceof Step) {
            ((Step) animator).view = view;
        } else if (animator instanceof AnimatorSet) {
            for (Animator child : ((AnimatorSet) animator).getChildAnimations()) bind(child, view);
        }
    }

    // region composition

    public static Animator sequence(Animator... animators) {
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(animators);
        return set;
    }

    public static Animator parallel(Animator... animators) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        return set;
    }

    public static Animator delay(float seconds) {
        ValueAnimator wait = ValueAnimator.ofFloat(0f, 1f);
        wait.setDuration(millis(seconds));
        return wait;
    }

    /** Runs the runnable when this step is reached (a step of no length). */
    public static Animator run(Runnable runnable) {
        ValueAnimator step = ValueAnimator.ofFloat(0f, 1f);
        step.setDuration(0);
        step.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                runnable.run();
            }
        });
        return step;
    }

    /** Plays the animator the given number of times in a row. */
    public static Animator repeat(int times, Animator animator) {
        Animator[] copies = new Animator[Math.max(1, times)];
        copies[0] = animator;
        for (int i = 1; i < copies.length; i++) copies[i] = animator.clone();
        return sequence(copies);
    }

    /** Plays the animator again each time it ends, until it is cancelled. */
    public static Animator forever(Animator animator) {
        AnimatorSet set = new AnimatorSet();
        set.play(animator);
        set.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override public void onAnimationStart(Animator a) { cancelled = false; }
            @Override public void onAnimationCancel(Animator a) { cancelled = true; }
            @Override public void onAnimationEnd(Animator a) {
                if (!cancelled) MAIN.post(a::start);
            }
        });
        return set;
    }

    // endregion
    // region view steps

    public static Animator alpha(float alpha, float seconds) {
        return alpha(alpha, seconds, null);
    }

    public static Animator alpha(float alpha, float seconds, Interpolator interpolator) {
        return new PropStep(seconds, interpolator, false, View.ALPHA, alpha, null, 0f);
    }

    public static Animator fadeIn(float seconds) {
        return alpha(1f, seconds, null);
    }

    public static Animator fadeIn(float seconds, Interpolator interpolator) {
        return alpha(1f, seconds, interpolator);
    }

    public static Animator fadeOut(float seconds) {
        return alpha(0f, seconds, null);
    }

    public static Animator fadeOut(float seconds, Interpolator interpolator) {
        return alpha(0f, seconds, interpolator);
    }

    public static Animator moveTo(float x, float y, float seconds) {
        return moveTo(x, y, seconds, null);
    }

    public static Animator moveTo(float x, float y, float seconds, Interpolator interpolator) {
        return new PropStep(seconds, interpolator, false, View.X, x, View.Y, y);
    }

    public static Animator moveBy(float dx, float dy, float seconds, Interpolator interpolator) {
        return new PropStep(seconds, interpolator, true, View.X, dx, View.Y, dy);
    }

    public static Animator scaleTo(float x, float y, float seconds, Interpolator interpolator) {
        return new PropStep(seconds, interpolator, false, View.SCALE_X, x, View.SCALE_Y, y);
    }

    public static Animator scaleBy(float dx, float dy, float seconds, Interpolator interpolator) {
        return new PropStep(seconds, interpolator, true, View.SCALE_X, dx, View.SCALE_Y, dy);
    }

    public static Animator rotateTo(float degrees, float seconds, Interpolator interpolator) {
        return new PropStep(seconds, interpolator, false, View.ROTATION, degrees, null, 0f);
    }

    public static Animator rotateBy(float degrees, float seconds, Interpolator interpolator) {
        return new PropStep(seconds, interpolator, true, View.ROTATION, degrees, null, 0f);
    }

    /** Animates the view's background colour between two ARGB colours. */
    public static Animator color(int fromColor, int toColor, float seconds, Interpolator interpolator) {
        return new ColorStep(seconds, interpolator, fromColor, toColor);
    }

    // endregion

    private static long millis(float seconds) {
        return Math.max(0L, (long) (seconds * 1000));
    }

    /**
     * A 0..1 ValueAnimator acting on the view set by play(). Its listeners only use the animator
     * they are handed, so clone() gives independent copies.
     */
    private abstract static class Step extends ValueAnimator {
        View view;
        boolean begun;

        private static final AnimatorListenerAdapter START = new AnimatorListenerAdapter() {
            @Override public void onAnimationStart(Animator a) {
                Step s = (Step) a;
                if (s.view != null) { s.begin(s.view); s.begun = true; }
            }
        };
        private static final AnimatorUpdateListener UPDATE = a -> {
            Step s = (Step) a;
            if (s.view == null) return;
            if (!s.begun) { s.begin(s.view); s.begun = true; }
            s.apply(s.view, (Float) a.getAnimatedValue());
        };

        Step(float seconds, Interpolator interpolator) {
            setFloatValues(0f, 1f);
            setDuration(millis(seconds));
            setInterpolator(interpolator != null ? interpolator : LINEAR);
            addListener(START);
            addUpdateListener(UPDATE);
        }

        abstract void begin(View view);

        abstract void apply(View view, float t);
    }

    /** Moves one or two float properties to (or by) the given values. */
    private static final class PropStep extends Step {
        final boolean relative;
        final Property<View, Float> p1, p2;
        final float v1, v2;
        float from1, from2;

        PropStep(float seconds, Interpolator interpolator, boolean relative,
                 Property<View, Float> p1, float v1, Property<View, Float> p2, float v2) {
            super(seconds, interpolator);
            this.relative = relative;
            this.p1 = p1;
            this.v1 = v1;
            this.p2 = p2;
            this.v2 = v2;
        }

        @Override void begin(View view) {
            from1 = p1.get(view);
            if (p2 != null) from2 = p2.get(view);
        }

        @Override void apply(View view, float t) {
            float to1 = relative ? from1 + v1 : v1;
            p1.set(view, from1 + (to1 - from1) * t);
            if (p2 != null) {
                float to2 = relative ? from2 + v2 : v2;
                p2.set(view, from2 + (to2 - from2) * t);
            }
        }
    }

    private static final class ColorStep extends Step {
        private static final ArgbEvaluator ARGB = new ArgbEvaluator();
        final int from, to;

        ColorStep(float seconds, Interpolator interpolator, int from, int to) {
            super(seconds, interpolator);
            this.from = from;
            this.to = to;
        }

        @Override void begin(View view) {}

        @Override void apply(View view, float t) {
            view.setBackgroundColor((Integer) ARGB.evaluate(t, from, to));
        }
    }
}
