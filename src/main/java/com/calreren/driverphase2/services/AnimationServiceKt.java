/*
 * Empty final class with no fields, methods or state.
 */
package com.calreren.driverphase2.services;

public final class AnimationServiceKt {
}
