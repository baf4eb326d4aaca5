package com.calreren.driverphase2.network;

import com.google.gson.JsonObject;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.models.LocationManagerConfig;
import com.calreren.driverphase2.network.base.BaseGetRequest;

/**
 * Checks that the stored session token is still valid.
 * <p>
 * API path: /account/token_check Method: GET
 */
public class TokenCheck extends BaseGetRequest {

    // region Overridden Features
    @Override
    public void failure(int code, int statusCode, String error) {
        // A transport error is reported through networkFailure alone.
        if (!isNetworkFailure) {
            NetworkEvents.tokenCheckFailure.fire(null);
        }
    }

    @Override
    public String path() {
        return "/account/token_check";
    }

    @Override
    public void success(int code, JsonObject json) {
        NetworkEvents.locationManagerConfigUpdate.fire(LocationManagerConfig.init(json));
        NetworkEvents.tokenCheckSuccess.fire(null);
    }
    // endregion

}
