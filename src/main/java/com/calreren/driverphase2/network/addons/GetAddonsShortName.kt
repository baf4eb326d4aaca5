/*
 * Looks up the add-on short name for the last-used company name and fires it as an event, which
 * AddonsManager checks before it loads the list.
 */
package com.calreren.driverphase2.network.addons

import com.calreren.driverphase2.events.NetworkEvents
import com.calreren.driverphase2.network.base.BaseGetRequest
import com.calreren.driverphase2.services.JsonWrapper
import com.calreren.driverphase2.services.SettingsService

class GetAddonsShortName() : BaseGetRequest() {
    override fun path(): String {
        return ""
    }

    override fun makeUrl(): String {
        // The stored company name is inserted into the query string exactly as it is stored.
        return "https://directory.example/partner/lookup/?company_alias=${SettingsService.getLastCompanyName()}"
    }

    override fun success(statusCode: Int, json: JsonWrapper) {
        // Reads "shortname" from inside the "success" object.
        val shortname = json.get("success").get("shortname").stringValue
        NetworkEvents.getAddonsShortNameSuccess.fire(shortname)
    }

    /**
     * No event is fired here, so a failed lookup never leads to a list request.
     */
    override fun failure(statusCode: Int, errorCode: Int, errorMessage: String?) {

    }

    override fun includeAuth(): Boolean {
        return false
    }
}
