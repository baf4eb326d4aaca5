package com.calreren.driverphase2.network;

import com.google.gson.JsonObject;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.models.DriverCompany;
import com.calreren.driverphase2.network.base.BaseGetRequest;

/**
 * To get logged in Driver company information.
 * <p>
 * API path: /company/information Method: GET
 */
public class GetDriverCompanyInformation extends BaseGetRequest {

    // region Overridden Features
    @Override
    public void failure(int code, int statusCode, String error) {
        NetworkEvents.getCompanyInformationFailure.fire(error);
    }

    @Override
    public String path() {
        return "/company/information";
    }

    @Override
    public void success(int code, JsonObject json) {
        DriverCompany companyInfo = DriverCompany.init(json);

        NetworkEvents.getCompanyInformationSuccess.fire(companyInfo);
    }
    // endregion

}
