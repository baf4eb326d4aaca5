/*
 * Fetches every page of a paged request in turn and hands back the combined list. PageDownloader
 * builds each request from the generator and asks for 50 items per page, starting at page 1. Each
 * page that arrives is added to a shared result list and triggers the request for the next page. A
 * failure ends the run and passes the failure reason's string to the caller, which is null for a
 * network error.
 */
package com.calreren.driverphase2.network.utils

import com.calreren.driverphase2.network.trips.PagedGetRequest

class CallbackRequest {
    sealed class FailureReason {
        data class ApiFailure(val message: String) : FailureReason()
        object NetworkError : FailureReason()

        val string: String?
            get() = when (this) {
                is ApiFailure -> message
                is NetworkError -> null
            }
    }

    open class PageDownloader<Request : PagedCallbackRequestInterface<Response>, Response>(
        private val onDoneCallback: (List<Response>) -> Unit,
        private val onFailureCallback: (String?) -> Unit,
        private val generator: () -> Request
    ) {
        private val results = ArrayList<Response>()

        private var downloading = false

        private fun createRequest(pageIndex: Int = 1): PagedCallbackRequestInterface<Response> =
            generator().apply {
                setOnSuccessCallback { onPageReceived(it) }
                setOnFailureCallback { deliverFailure(it.string) }
                setPageInfo(pageIndex, 50)
            }

        private fun deliverFailure(msg: String?) {
            downloading = false
            onFailureCallback(msg)
        }

        private fun deliverSuccess() {
            downloading = false
            // The same list object is passed on, and the next start clears it.
            onDoneCallback(results)
        }

        private fun onPageReceived(data: PagedGetRequest.PagedData<Response>) {
            results.addAll(data.data)
            // A short page ends the run. Pages of 50, 50 and 12 give 112 results after three
            // requests, while a last page of exactly 50 makes one more request that returns 0
            // items.
            if (data.data.size < data.pageSize) {
                deliverSuccess()
            } else {
                createRequest(data.pageIndex + 1).execute()
            }
        }

        fun start() {
            // A start during an active download is ignored, and both success and failure clear the
            // flag.
            if (downloading) {
                return
            }
            downloading = true
            with (results) {
                clear()
            }
            createRequest().execute()
        }
    }
}
