/*
 * Supplies a value of type RETURN from a call with no arguments.
 */
package com.calreren.driverphase2.utils.callables;

public interface Callable<RETURN> {
    RETURN call();
}
