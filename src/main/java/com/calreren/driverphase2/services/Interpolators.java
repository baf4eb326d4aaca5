/*
 * Exposes a fixed set of easing curves from the library's Interpolations class as Android
 * Interpolator values. They are reachable both as public static fields and through getters on the
 * single shared INSTANCE. The static initializer creates INSTANCE and copies each library constant
 * into its matching field once, when the class is first initialized. The getters only return those
 * static fields, so reading a field directly and calling the getter give the same object. No curve
 * math is done here; an Android Interpolator maps an elapsed fraction of an animation to the
 * fraction of progress to show.
 */
package com.calreren.driverphase2.services;

import android.view.animation.Interpolator;

import com.dtx12.android_animations_actions.actions.Interpolations;

import org.jetbrains.annotations.NotNull;

public final class Interpolators {

    /**
     * Quadratic family: this getter and the two that follow return the in, out and in-out variants
     * of the same curve type.
     */
    public final Interpolator getQuadraticEaseIn() {
        return quadraticEaseIn;
    }

    public final Interpolator getQuadraticEaseOut() {
        return quadraticEaseOut;
    }

    public final Interpolator getQuadraticEaseInOut() {
        return quadraticEaseInOut;
    }

    /**
     * The cubic, quartic, quintic, sine, circular, exponential, elastic, back and extreme-back
     * families below follow the same in, out, in-out pattern.
     */
    public final Interpolator getCubicEaseIn() {
        return cubicEaseIn;
    }

    public final Interpolator getCubicEaseOut() {
        return cubicEaseOut;
    }

    public final Interpolator getCubicEaseInOut() {
        return cubicEaseInOut;
    }

    public final Interpolator getQuarticEaseIn() {
        return quarticEaseIn;
    }

    public final Interpolator getQuarticEaseOut() {
        return quarticEaseOut;
    }

    public final Interpolator getQuarticEaseInOut() {
        return quarticEaseInOut;
    }

    /**
     * The Function prefix appears only on this quintic member, and it matches the library constant
     * FunctionQuinticEaseIn that is copied into the field. Renaming it would change the public
     * getter name that callers use.
     */
    public final Interpolator getFunctionQuinticEaseIn() {
        return functionQuinticEaseIn;
    }

    public final Interpolator getQuinticEaseOut() {
        return quinticEaseOut;
    }

    public final Interpolator getQuinticEaseInOut() {
        return quinticEaseInOut;
    }

    public final Interpolator getSineEaseIn() {
        return sineEaseIn;
    }

    public final Interpolator getSineEaseOut() {
        return sineEaseOut;
    }

    public final Interpolator getSineEaseInOut() {
        return sineEaseInOut;
    }

    public final Interpolator getCircularEaseIn() {
        return circularEaseIn;
    }

    public final Interpolator getCircularEaseOut() {
        return circularEaseOut;
    }

    public final Interpolator getCircularEaseInOut() {
        return circularEaseInOut;
    }

    public final Interpolator getExponentialEaseIn() {
        return exponentialEaseIn;
    }

    public final Interpolator getExponentialEaseOut() {
        return exponentialEaseOut;
    }

    public final Interpolator getExponentialEaseInOut() {
        return exponentialEaseInOut;
    }

    /**
     * The elastic and back families return different library curves from the polynomial ones;
     * their shapes are defined entirely by Interpolations, not here.
     */
    public final Interpolator getElasticEaseIn() {
        return elasticEaseIn;
    }

    public final Interpolator getElasticEaseOut() {
        return elasticEaseOut;
    }

    public final Interpolator getElasticEaseInOut() {
        return elasticEaseInOut;
    }

    public final Interpolator getBackEaseIn() {
        return backEaseIn;
    }

    public final Interpolator getBackEaseOut() {
        return backEaseOut;
    }

    public final Interpolator getBackEaseInOut() {
        return backEaseInOut;
    }

    /**
     * Extreme-back variants are separate library constants, not back curves reused with other
     * settings.
     */
    public final Interpolator getExtremeBackEaseIn() {
        return extremeBackEaseIn;
    }

    public final Interpolator getExtremeBackEaseOut() {
        return extremeBackEaseOut;
    }

    public final Interpolator getExtremeBackEaseInOut() {
        return extremeBackEaseInOut;
    }

    /**
     * The bounce members are listed out before in, unlike the other families. The order of getters
     * has no effect on behavior.
     */
    public final Interpolator getBounceEaseOut() {
        return bounceEaseOut;
    }

    public final Interpolator getBounceEaseIn() {
        return bounceEaseIn;
    }

    public final Interpolator getBounceEaseInOut() {
        return bounceEaseInOut;
    }

    /**
     * SmoothStep is the only curve here without in, out and in-out variants.
     */
    public final Interpolator getSmoothStep() {
        return smoothStep;
    }

    /**
     * Shared instance, assigned once in the static block. The class holds no instance state, since
     * every curve lives in a static field.
     */
    @NotNull
    public static final Interpolators INSTANCE;
    /**
     * Each curve field is final and assigned exactly once in the static block below. The field
     * names mirror the library constant names with a lowercase first letter.
     */
    public static final Interpolator quadraticEaseIn;
    public static final Interpolator quadraticEaseOut;
    public static final Interpolator quadraticEaseInOut;
    public static final Interpolator cubicEaseIn;
    public static final Interpolator cubicEaseOut;
    public static final Interpolator cubicEaseInOut;
    public static final Interpolator quarticEaseIn;
    public static final Interpolator quarticEaseOut;
    public static final Interpolator quarticEaseInOut;
    public static final Interpolator functionQuinticEaseIn;
    public static final Interpolator quinticEaseOut;
    public static final Interpolator quinticEaseInOut;
    public static final Interpolator sineEaseIn;
    public static final Interpolator sineEaseOut;
    public static final Interpolator sineEaseInOut;
    public static final Interpolator circularEaseIn;
    public static final Interpolator circularEaseOut;
    public static final Interpolator circularEaseInOut;
    public static final Interpolator exponentialEaseIn;
    public static final Interpolator exponentialEaseOut;
    public static final Interpolator exponentialEaseInOut;
    public static final Interpolator elasticEaseIn;
    public static final Interpolator elasticEaseOut;
    public static final Interpolator elasticEaseInOut;
    public static final Interpolator backEaseIn;
    public static final Interpolator backEaseOut;
    public static final Interpolator backEaseInOut;
    public static final Interpolator extremeBackEaseIn;
    public static final Interpolator extremeBackEaseOut;
    public static final Interpolator extremeBackEaseInOut;
    public static final Interpolator bounceEaseOut;
    public static final Interpolator bounceEaseIn;
    public static final Interpolator bounceEaseInOut;
    public static final Interpolator smoothStep;

    static {
        // INSTANCE is assigned first, then the curve fields, all within the same class
        // initialization. Code reaching the getters through INSTANCE therefore sees the fields
        // already set once initialization has completed.
        Interpolators instance = new Interpolators();
        INSTANCE = instance;

        // Only references are copied, not new interpolators. Any code that uses Interpolations
        // directly shares the same objects with these fields.
        quadraticEaseIn = Interpolations.QuadraticEaseIn;
        quadraticEaseOut = Interpolations.QuadraticEaseOut;
        quadraticEaseInOut = Interpolations.QuadraticEaseInOut;
        cubicEaseIn = Interpolations.CubicEaseIn;
        cubicEaseOut = Interpolations.CubicEaseOut;
        cubicEaseInOut = Interpolations.CubicEaseInOut;
        quarticEaseIn = Interpolations.QuarticEaseIn;
        quarticEaseOut = Interpolations.QuarticEaseOut;
        quarticEaseInOut = Interpolations.QuarticEaseInOut;
        functionQuinticEaseIn = Interpolations.FunctionQuinticEaseIn;
        quinticEaseOut = Interpolations.QuinticEaseOut;
        quinticEaseInOut = Interpolations.QuinticEaseInOut;
        sineEaseIn = Interpolations.SineEaseIn;
        sineEaseOut = Interpolations.SineEaseOut;
        sineEaseInOut = Interpolations.SineEaseInOut;
        circularEaseIn = Interpolations.CircularEaseIn;
        circularEaseOut = Interpolations.CircularEaseOut;
        circularEaseInOut = Interpolations.CircularEaseInOut;
        exponentialEaseIn = Interpolations.ExponentialEaseIn;
        exponentialEaseOut = Interpolations.ExponentialEaseOut;
        exponentialEaseInOut = Interpolations.ExponentialEaseInOut;
        elasticEaseIn = Interpolations.ElasticEaseIn;
        elasticEaseOut = Interpolations.ElasticEaseOut;
        elasticEaseInOut = Interpolations.ElasticEaseInOut;
        backEaseIn = Interpolations.BackEaseIn;
        backEaseOut = Interpolations.BackEaseOut;
        backEaseInOut = Interpolations.BackEaseInOut;
        extremeBackEaseIn = Interpolations.ExtremeBackEaseIn;
        extremeBackEaseOut = Interpolations.ExtremeBackEaseOut;
        extremeBackEaseInOut = Interpolations.ExtremeBackEaseInOut;
        // Assignment order follows field declaration order, including the bounce out-before-in
        // ordering.
        bounceEaseOut = Interpolations.BounceEaseOut;
        bounceEaseIn = Interpolations.BounceEaseIn;
        bounceEaseInOut = Interpolations.BounceEaseInOut;
        smoothStep = Interpolations.SmoothStep;
    }

}
