/*
 * Collects paged results in data and requests the next page only when the last loaded item is
 * read. loadFrom merges each page that arrives and clears the in-flight flag. resetData empties
 * the list so loading starts over.
 */
package com.calreren.driverphase2.utils

import com.calreren.driverphase2.network.trips.PagedGetRequest

class PagedList<T>(
    val pageSize: Int = DEFAULT_PAGE_SIZE,
    var onFetchData: (pageIndex: Int, pageSize: Int) -> Unit
) {
    companion object {
        const val DEFAULT_PAGE_SIZE = 5
        const val DEFAULT_START_PAGE_INDEX = 1
    }

    private var hasMore = false
    val data = mutableListOf<T>()

    private var fetching = false
    var pageIndex = DEFAULT_START_PAGE_INDEX
        private set

    private fun lastIndex(): Int {
        return data.size - 1
    }

    operator fun get(index: Int): T {
        // fetching stays true until loadFrom or resetData runs, so repeated reads of the last item
        // send only one request. Example: with pageSize 5 and a full page 1, reading index 4
        // requests page 2.
        if (hasMore && index == lastIndex() && !fetching) {
            fetching = true
            onFetchData(pageIndex + 1, pageSize)
        }
        return data[index]
    }

    val size: Int
        get() = data.size

    fun isEmpty(): Boolean
        = data.isEmpty()

    fun loadFrom(pagedData: PagedGetRequest.PagedData<T>) {
        // A page shorter than pageSize marks the end of the data. A page index of 1 or less
        // replaces the list instead of appending to it.
        hasMore = pagedData.data.size == pagedData.pageSize
        if (pagedData.pageIndex <= DEFAULT_START_PAGE_INDEX) {
            data.clear()
        }
        pageIndex = pagedData.pageIndex
        fetching = false
        data.addAll(pagedData.data)
    }

    fun resetData() {
        hasMore = true
        pageIndex = 0
        fetching = false
        data.clear()
    }

    /**
     * With a null listener, fetch requests are dropped.
     */
    constructor(listener: FetchDataListener? = null) : this(
        DEFAULT_PAGE_SIZE,
        { pageIndex, pageSize -> listener?.onFetchData(pageIndex, pageSize) }
    )

    interface FetchDataListener {
        fun onFetchData(pageIndex: Int, pageSize: Int)
    }
}
