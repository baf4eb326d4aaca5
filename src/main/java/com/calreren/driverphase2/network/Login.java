/*
 * Authenticates a driver and records the session. The caller either passes the three credentials
 * or passes a request to retry, in which case the last saved credentials are read from
 * SettingsService. On success the credentials and both tokens are saved, any waiting request is
 * run again, and loginSuccess fires with the Driver. On failure loginFailure fires, preceded by an
 * outdated-app event for status 426.
 */
package com.calreren.driverphase2.network;

import android.os.Build;

import com.google.gson.JsonObject;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.models.Driver;
import com.calreren.driverphase2.network.base.BasePostRequest;
import com.calreren.driverphase2.network.base.BaseRequest;
import com.calreren.driverphase2.services.DriverService;
import com.calreren.driverphase2.services.SettingsService;

import java.util.HashMap;

public class Login extends BasePostRequest {
    public String companyAlias;
    public String userName;
    public String password;
    /**
     * Set only by the retry constructor; for a plain login it is null, and success then runs
     * nothing extra.
     */
    public BaseRequest pendingRequest;

    public Login(String companyAlias, String userName, String password) {
        this.companyAlias = companyAlias;
        this.userName = userName;
        this.password = password;
    }

    /**
     * Depends on credentials saved by an earlier successful login; after a Logout, the saved
     * password read here is an empty string.
     */
    public Login(BaseRequest pendingRequest) {
        this.pendingRequest = pendingRequest;
        this.companyAlias = SettingsService.getLastCompanyName();
        this.userName = SettingsService.getLastUsername();
        this.password = SettingsService.getLastPassword();
    }

    @Override
    public boolean includeAuth() {
        // Returns false, unlike CheckAssign, because this is the call whose success stores the
        // tokens.
        return false;
    }

    // Whether the request asks for the vNext environment.
    public final boolean useVNextEnvironment() {
        // The method is final and always returns true, so EnvType=vNext is added to every login.
        return true;
    }

    // region Overridden Features
    @Override
    public void failure(int code, int statusCode, String error) {
        super.failure(code, statusCode, error);
        // 426 Upgrade Required: the server no longer takes logins from this AppVersion.
        if (statusCode == 426) NetworkEvents.appOutdatedLoginFailure.fire(null);

        // This event fires for every failure, including 426, so listeners of both events run on
        // that status.
        NetworkEvents.loginFailure.fire(error);
    }

    @Override
    public HashMap<String, Object> params() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("CompanyAlias", companyAlias);
        params.put("UserName", userName);
        params.put("Password", password);

        // Device details travel with the credentials: DeviceId comes from DriverService, and
        // OsVersion is the numeric SDK level as a string, such as "33".
        params.put("DeviceType", "1");
        params.put("DeviceId", DriverService.getGcmRegId());
        params.put("AppVersion", "4.6.8");
        params.put("OsVersion", String.valueOf(Build.VERSION.SDK_INT));
        params.put("DeviceName", String.valueOf(Build.MODEL));

        if (this.useVNextEnvironment())
            params.put("EnvType", "vNext");

        return params;
    }

    @Override
    public String path() {
        return "/account/authenticate";
    }

    @Override
    public void success(int code, JsonObject json) {
        Driver driver = Driver.init(json);
        // The username and company come from this request, not from the response.
        driver.username = this.userName;
        driver.company = this.companyAlias;
        // Saving the credentials here is what lets the retry constructor rebuild a login later.
        SettingsService.setLastCompanyName(companyAlias);
        SettingsService.setLastUsername(userName);
        SettingsService.setLastPassword(password);
        SettingsService.setAccessToken(driver.token);
        SettingsService.setJwtToken(driver.jwtToken);

        // The tokens are stored before the pending request runs again, so a retry that reads them
        // from settings gets the new ones. The flag set here records on that request that a
        // relogin was already tried for it.
        if (pendingRequest != null) {
            pendingRequest.didTryRelogin = true;
            pendingRequest.execute();
        }

        NetworkEvents.loginSuccess.fire(driver);
    }
    // endregion
}
