/*
 * Base class for paged GET requests. It builds the query map from the page index and size plus the
 * subclass parameters, and it wraps parsed lists with the same paging values.
 */
package com.calreren.driverphase2.network.trips

import com.calreren.driverphase2.network.base.BaseGetRequest

abstract class PagedGetRequest(
    var pageIndex: Int = 1, var pageSize: Int = 25
) : BaseGetRequest() {

    override fun params() : HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params["pageIndex"] = pageIndex.toString()
        params["pageSize"] = pageSize.toString()
        // Subclass parameters are added after the paging keys, so a subclass that writes pageIndex
        // or pageSize would replace them.
        addUrlParams(params)
        return params
    }

    override fun urlParams(): HashMap<String, Any> {
        return params()
    }

    abstract fun addUrlParams(params: MutableMap<String, Any>)

    fun <T> withPageInfo(data: List<T>): PagedData<T>? {
        return PagedData(this.pageIndex, this.pageSize, data)
    }

    fun setPageInfo(pageIndex: Int, pageSize: Int): PagedGetRequest {
        this.pageIndex = pageIndex
        this.pageSize = pageSize
        return this
    }

    data class PagedData<T>(
        val pageIndex: Int,
        val pageSize: Int,
        val data: List<T>
    )
}
