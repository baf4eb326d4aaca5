/*
 * Makes one RouteDomainService, created on first use of this object, available app-wide.
 */
package com.calreren.driverphase2.domainservice

object RouteDomainServiceProvider : DomainServiceProvider<RouteDomainService>(RouteDomainService())
