/*
 * Contract for a request that starts with execute and reports back through optional Kotlin
 * callbacks. On success the callback gets the typed result, and on failure it gets a
 * CallbackRequest.FailureReason. The setters take ? super types, so a handler for a supertype
 * fits.
 */
package com.calreren.driverphase2.network.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public interface CallbackRequestInterface<ResponseResult> {

    @Nullable
    Function1<ResponseResult, Unit> getOnSuccessCallback();

    void setOnSuccessCallback(@Nullable Function1<? super ResponseResult, Unit> onSuccessCallback);

    @Nullable
    Function1<CallbackRequest.FailureReason, Unit> getOnFailureCallback();

    void setOnFailureCallback(@Nullable Function1<? super CallbackRequest.FailureReason, Unit> onFailureCallback);

    void execute();
}
