/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.calreren.driverphase2.domainservice;

public class DomainService {

}
