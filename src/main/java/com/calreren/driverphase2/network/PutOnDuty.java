/*
 * Signs the driver on duty by POSTing "{}" to /ridenow/signin, since params() is not overridden.
 * On success the answer's location intervals are fired, then the success. On failure
 * putOnDutyFailure fires with the error text, and the generic apiFailure does not.
 */
package com.calreren.driverphase2.network;

import com.google.gson.JsonObject;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.models.LocationManagerConfig;
import com.calreren.driverphase2.network.base.BasePostRequest;
import com.calreren.driverphase2.services.DriverService;

public class PutOnDuty extends BasePostRequest {
    // region Overridden Features
    @Override
    public void failure(int code, int statusCode, String error) {
        NetworkEvents.putOnDutyFailure.fire(error);
    }

    @Override
    public String path() {
        return "/ridenow/signin";
    }

    @Override
    public void success(int code, JsonObject object) {
        // Set before either event fires, so their subscribers already see the driver as on duty.
        DriverService.setOnDuty(true);
        // The location intervals are applied before listeners re-evaluate the update period.
        NetworkEvents.locationManagerConfigUpdate.fire(LocationManagerConfig.init(object));
        NetworkEvents.putOnDutySuccess.fire(true);
    }
    // endregion

}
