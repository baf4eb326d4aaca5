/*
 * Final class with no members and nothing to call.
 */
package com.calreren.driverphase2.network.trips;

public final class GetUpcomingTripsKt {}
