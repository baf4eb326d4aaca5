package com.calreren.driverphase2.network.base;

import java.util.HashMap;

/**
 * A GET request: params() go in the query string unless urlParams() is overridden.
 */
public abstract class BaseGetRequest extends BaseRequest {

    @Override
    public HashMap<String, Object> urlParams() {
        return params();
    }
}
