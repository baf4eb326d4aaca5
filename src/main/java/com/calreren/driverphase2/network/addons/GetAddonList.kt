/*
 * Requests the add-ons list from the company host with the token passed in, turns each entry into
 * an AddonInfo and reports the result as an event.
 */
package com.calreren.driverphase2.network.addons

import com.calreren.driverphase2.events.NetworkEvents
import com.calreren.driverphase2.models.addons.AddonInfo
import com.calreren.driverphase2.network.base.BaseGetRequest
import com.calreren.driverphase2.services.JsonWrapper

class GetAddonList(val token: String) : BaseGetRequest() {
    override fun path(): String {
        return ""
    }

    /**
     * Returns the full URL from AddonsManager.baseUrl, so the empty path adds nothing.
     */
    override fun makeUrl(): String {
        return AddonsManager.Companion.baseUrl + "/apps/"
    }

    override fun params(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params["format"] = "json"
        return params
    }

    override fun success(statusCode: Int, json: JsonWrapper) {
        // Each element of the "success" array becomes one AddonInfo.
        NetworkEvents.getAddonsListSuccess.fire(json.get("success").arrayValue.map {
            AddonInfo(it)
        })
    }

    override fun failure(statusCode: Int, errorCode: Int, errorMessage: String?) {
        NetworkEvents.getAddonsListFailure.fire(null)
    }

    /**
     * The Authorization header comes from authHeaders below, which uses the constructor token.
     */
    override fun includeAuth(): Boolean {
        return false
    }

    override fun authHeaders(): HashMap<String, String> {
        val headers = HashMap<String, String>()
        headers["Authorization"] = "Bearer " + token
        return headers
    }
}
