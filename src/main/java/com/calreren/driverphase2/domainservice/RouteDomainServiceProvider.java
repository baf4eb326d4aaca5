package com.calreren.driverphase2.domainservice;

import org.jetbrains.annotations.NotNull;

public final class RouteDomainServiceProvider extends DomainServiceProvider<RouteDomainService> {
    @NotNull public static final RouteDomainServiceProvider INSTANCE = new RouteDomainServiceProvider();

    /**
     * Public, so every call wraps a new RouteDomainService, separate from INSTANCE's.
     */
    public RouteDomainServiceProvider() {
        super(new RouteDomainService());
    }
}
