package com.calreren.driverphase2.network.base;

import com.calreren.driverphase2.services.JsonService;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A POST request: params() are sent as a JSON object body ("{}" when there are none).
 */
public abstract class BasePostRequest extends BaseRequest {
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    @Override
    public RequestBody requestBody() {
        HashMap<String, Object> params = params();
        return RequestBody.create(JsonService.toJson(params != null ? params : new HashMap<>()), JSON);
    }
}
