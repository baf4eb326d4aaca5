/*
 * Ends the session with a POST to /account/end_session. On success it blanks the saved password
 * and fires logoutSuccess; on failure it runs the base handling and then fires logoutFailure with
 * a null payload.
 */
package com.calreren.driverphase2.network;

import com.google.gson.JsonObject;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.network.base.BasePostRequest;
import com.calreren.driverphase2.services.SettingsService;

public class Logout extends BasePostRequest {

    // region Overridden Features


    @Override
    public void failure(int code, int statusCode, String error) {
        super.failure(code, statusCode, error);

        NetworkEvents.logoutFailure.fire(null);
    }

    @Override
    public String path() {
        return "/account/end_session";
    }

    @Override
    public void success(int code, JsonObject jsonString) {
        // The company and username stay saved and only the password is cleared, so
        // Login(BaseRequest) would then send an empty password.
        SettingsService.setLastPassword("");

        NetworkEvents.logoutSuccess.fire(null);
    }
    // endregion
    
}
