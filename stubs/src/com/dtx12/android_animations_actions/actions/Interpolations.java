// Stand-in for android-animations-actions (not served by the registry): only the members this app calls.
package com.dtx12.android_animations_actions.actions;

import android.view.animation.Interpolator;

/** Easing curves as android.view.animation interpolators (ease-in curve f; out and in-out derived from it). */
public final class Interpolations {
    private Interpolations() {}

    private static Interpolator in(Interpolator f) { return f; }
    private static Interpolator out(Interpolator f) { return t -> 1f - f.getInterpolation(1f - t); }
    private static Interpolator inOut(Interpolator f) {
        return t -> t < 0.5f ? f.getInterpolation(2f * t) / 2f : 1f - f.getInterpolation(2f - 2f * t) / 2f;
    }

    private static Interpolator power(int n) { return t -> (float) Math.pow(t, n); }
    private static Interpolator back(float s) { return t -> t * t * ((s + 1f) * t - s); }

    private static final Interpolator SINE = t -> (float) (1 - Math.cos(t * Math.PI / 2));
    private static final Interpolator CIRC = t -> (float) (1 - Math.sqrt(Math.max(0f, 1 - t * t)));
    private static final Interpolator EXPO = t -> t <= 0f ? 0f : (float) Math.pow(2, 10 * (t - 1));
    private static final Interpolator ELASTIC = t -> t <= 0f || t >= 1f ? t
            : (float) (-Math.pow(2, 10 * (t - 1)) * Math.sin((t - 1.075) * 2 * Math.PI / 0.3));
    private static final Interpolator BOUNCE_OUT = t -> {
        if (t < 1 / 2.75f) return 7.5625f * t * t;
        if (t < 2 / 2.75f) { t -= 1.5f / 2.75f; return 7.5625f * t * t + 0.75f; }
        if (t < 2.5f / 2.75f) { t -= 2.25f / 2.75f; return 7.5625f * t * t + 0.9375f; }
        t -= 2.625f / 2.75f;
        return 7.5625f * t * t + 0.984375f;
    };
    private static final Interpolator BOUNCE_IN = out(BOUNCE_OUT);

    public static final Interpolator QuadraticEaseIn = in(power(2));
    public static final Interpolator QuadraticEaseOut = out(power(2));
    public static final Interpolator QuadraticEaseInOut = inOut(power(2));
    public static final Interpolator CubicEaseIn = in(power(3));
    public static final Interpolator CubicEaseOut = out(power(3));
    public static final Interpolator CubicEaseInOut = inOut(power(3));
    public static final Interpolator QuarticEaseIn = in(power(4));
    public static final Interpolator QuarticEaseOut = out(power(4));
    public static final Interpolator QuarticEaseInOut = inOut(power(4));
    public static final Interpolator FunctionQuinticEaseIn = in(power(5));
    public static final Interpolator QuinticEaseOut = out(power(5));
    public static final Interpolator QuinticEaseInOut = inOut(power(5));
    public static final Interpolator SineEaseIn = in(SINE);
    public static final Interpolator SineEaseOut = out(SINE);
    public static final Interpolator SineEaseInOut = inOut(SINE);
    public static final Interpolator CircularEaseIn = in(CIRC);
    public static final Interpolator CircularEaseOut = out(CIRC);
    public static final Interpolator CircularEaseInOut = inOut(CIRC);
    public static final Interpolator ExponentialEaseIn = in(EXPO);
    public static final Interpolator ExponentialEaseOut = out(EXPO);
    public static final Interpolator ExponentialEaseInOut = inOut(EXPO);
    public static final Interpolator ElasticEaseIn = in(ELASTIC);
    public static final Interpolator ElasticEaseOut = out(ELASTIC);
    public static final Interpolator ElasticEaseInOut = inOut(ELASTIC);
    public static final Interpolator BackEaseIn = in(back(1.70158f));
    public static final Interpolator BackEaseOut = out(back(1.70158f));
    public static final Interpolator BackEaseInOut = inOut(back(1.70158f * 1.525f));
    public static final Interpolator ExtremeBackEaseIn = in(back(3f));
    public static final Interpolator ExtremeBackEaseOut = out(back(3f));
    public static final Interpolator ExtremeBackEaseInOut = inOut(back(3f));
    public static final Interpolator BounceEaseOut = BOUNCE_OUT;
    public static final Interpolator BounceEaseIn = BOUNCE_IN;
    public static final Interpolator BounceEaseInOut = inOut(BOUNCE_IN);
    public static final Interpolator SmoothStep = t -> t * t * (3f - 2f * t);
}
