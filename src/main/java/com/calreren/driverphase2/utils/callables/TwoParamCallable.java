package com.calreren.driverphase2.utils.callables;

/**
 * A two-argument variant of Callable, with arguments passed in order as a and b.
 */
public interface TwoParamCallable<P1, P2, RETURN> {
    /**
     * Preforms an action and returns a value
     *
     * @return some object
     */
    public RETURN call(P1 a, P2 b);
}
