/*
 * Callback request whose success result is a page of T. setPageInfo picks the page index and size.
 */
package com.calreren.driverphase2.network.utils;

import com.calreren.driverphase2.network.trips.PagedGetRequest;

import org.jetbrains.annotations.NotNull;

public interface PagedCallbackRequestInterface<T> extends CallbackRequestInterface<PagedGetRequest.PagedData<T>> {

    @NotNull
    PagedGetRequest setPageInfo(int pageIndex, int pageSize);
}
