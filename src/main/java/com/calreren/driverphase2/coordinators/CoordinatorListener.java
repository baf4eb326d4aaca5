/*
 * Callback pair through which a coordinator reports whether its flow failed or succeeded.
 */
package com.calreren.driverphase2.coordinators;

@kotlin.Deprecated(message = "Remove once all Coordinators are ported to Kotlin")
public interface CoordinatorListener {
    void onCoordinatorFailure();
    void onCoordinatorSuccess();
}
