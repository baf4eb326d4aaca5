package com.calreren.driverphase2.coordinators.utils;

/**
 * this protocol should be implemented by objects
 * that contain resources that have to be disposed manually.
 */
public interface Disposable {

    /**
     * On dispose call, the instance that conforms to this protocol is responsible for disposing any resources it has
     */
    void dispose();
}
