/*
 * Fetches the logged-in driver's profile from /account/profile, stores it in DriverService and
 * then fires it. Because of that order, the cached profile is already set when listeners run.
 */
package com.calreren.driverphase2.network;

import com.google.gson.JsonObject;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.models.DriverProfile;
import com.calreren.driverphase2.network.base.BaseGetRequest;
import com.calreren.driverphase2.services.DriverService;

public class GetDriverProfile extends BaseGetRequest {

  // region Overridden Features
  @Override
  public void failure(int code, int statusCode, String error) {
    // Forwards the server's error text to listeners.
    NetworkEvents.getDriverProfileFailure.fire(error);
  }

  @Override
  public String path() {
    return "/account/profile";
  }

  @Override
  public void success(int code, JsonObject json) {
    // The base success handling runs before the profile is parsed and stored.
    super.success(code, json);
    DriverProfile profile = DriverProfile.init(json);
    DriverService.setDriverProfile(profile);

    NetworkEvents.getDriverProfileSuccess.fire(profile);
  }
  // endregion

}
