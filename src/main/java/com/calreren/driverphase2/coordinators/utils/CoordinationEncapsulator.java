package com.calreren.driverphase2.coordinators.utils;

/**
 * Coordination started from specific view can be encapsulated into this class of coordinator & view bridge
 */
public abstract class CoordinationEncapsulator<VIEW_BRIDGE, COORDINATOR> implements Disposable{

    /**
     * Both fields are stored as Object, so the getters cast without a check. A value of another
     * type put in directly only fails later, with ClassCastException where the getter's result is
     * used.
     */
    public Object viewBridge;
    public Object coordinator;

    public CoordinationEncapsulator(VIEW_BRIDGE viewBridge, COORDINATOR coordinator) {
        this.viewBridge = viewBridge;
        this.coordinator = coordinator;
    }

    @SuppressWarnings("unchecked")
    public COORDINATOR getCoordinator() {
        return (COORDINATOR) coordinator;
    }

    @SuppressWarnings("unchecked")
    public VIEW_BRIDGE getViewBridge() {
        return (VIEW_BRIDGE) viewBridge;
    }

    /**
     * Start coordination
     */
    public abstract CoordinationEncapsulator start();
}
