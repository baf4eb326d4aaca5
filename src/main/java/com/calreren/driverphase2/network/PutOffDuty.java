/*
 * Signs the driver out of ride-now duty with a POST to /ridenow/signout, and marks the driver off
 * duty locally.
 */
package com.calreren.driverphase2.network;

import com.google.gson.JsonObject;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.network.base.BasePostRequest;
import com.calreren.driverphase2.services.DriverService;

public class PutOffDuty extends BasePostRequest {
    // region Overridden Features
    @Override
    public void failure(int code, int statusCode, String error) {
        // Error code 1 or status code 400 is handled as being off duty
        if(code == 1 || statusCode == 400) {
            // Example: code 1 with status 500, or code 5 with status 400, lands here, while code 5
            // with status 500 goes to the failure event.
            DriverService.setOnDuty(false);
            // This carries the same payload as a real success, so listeners cannot tell the two
            // apart.
            NetworkEvents.putOffDutySuccess.fire(false);
        } else {
            NetworkEvents.putOffDutyFailure.fire(error);
        }
    }

    @Override
    public String path() {
        return "/ridenow/signout";
    }

    @Override
    public void success(int code, JsonObject object) {
        // The local duty state is updated before the event fires, so listeners already see the
        // driver as off duty.
        DriverService.setOnDuty(false);
        NetworkEvents.putOffDutySuccess.fire(false);
    }
    // endregion

}
