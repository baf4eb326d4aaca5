/*
 * Declares a final class that has no fields, constructors or methods.
 */
package com.calreren.driverphase2.ui.views.route;

public final class RouteViewKt {
}
