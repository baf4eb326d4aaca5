package com.calreren.driverphase2.utils.callables;

/**
 * A single-argument variant of Callable, taking the argument a and returning RETURN.
 */
public interface OneParamCallable<P1, RETURN> {
    /**
     * Preforms an action and returns a value
     *
     * @return some object
     */
    public RETURN call(P1 a);
}
