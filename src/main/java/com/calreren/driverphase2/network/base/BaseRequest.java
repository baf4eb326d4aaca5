package com.calreren.driverphase2.network.base;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.calreren.driverphase2.Const;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.network.Login;
import com.calreren.driverphase2.services.JsonService;
import com.calreren.driverphase2.services.JsonWrapper;
import com.calreren.driverphase2.services.SettingsService;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Base of every request. execute() sends the request without blocking; the answer comes back
 * through success or failure, always on the main thread.
 * <p>
 * An answer is a success when its HTTP status is 2xx and its "ErrorCode" is missing or 0;
 * otherwise failure gets ErrorCode, the HTTP status and "ErrorText". A 401 on a request that
 * includes auth logs in again once with the stored credentials and sends the request again; a
 * second 401 fires reloginFailure. A transport error sets isNetworkFailure, fires networkFailure,
 * then calls failure.
 */
public abstract class BaseRequest implements Callback {

    public static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(new ServerHosts())
            .build();

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    // Set by Login before it sends this request again, so a second 401 is not retried.
    public boolean didTryRelogin = false;
    public boolean isNetworkFailure = false;

    // region Request Description
    public abstract String path();

    public String getBasePath() {
        return Const.BASE_URL;
    }

    /**
     * The URL without its query string.
     */
    public String makeUrl() {
        return getBasePath() + path();
    }

    /**
     * @return "" when urlParams() is empty, else "?k=v&..." with keys and values URL-encoded;
     * null values are left out
     */
    public String buildUrlParams() {
        HashMap<String, Object> params = urlParams();
        StringBuilder builder = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) continue;
                builder.append(builder.length() == 0 ? "?" : "&")
                        .append(encode(entry.getKey()))
                        .append('=')
                        .append(encode(String.valueOf(entry.getValue())));
            }
        }
        return builder.toString();
    }

    /**
     * Parameters of the request: the JSON body of a POST, the query of a GET.
     */
    public HashMap<String, Object> params() {
        return new HashMap<>();
    }

    /**
     * Parameters sent in the query string.
     */
    public HashMap<String, Object> urlParams() {
        return new HashMap<>();
    }

    /**
     * @return the body to send, or null to send a GET
     */
    public RequestBody requestBody() {
        return null;
    }

    public boolean includeAuth() {
        return true;
    }

    /**
     * Headers added to every request; the session headers when includeAuth() is true.
     */
    public HashMap<String, String> authHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        if (includeAuth()) {
            String token = SettingsService.getAccessToken();
            if (token != null && !token.isEmpty()) {
                headers.put("Authorization", token);
            }
            String jwtToken = SettingsService.getJwtToken();
            if (jwtToken != null && !jwtToken.isEmpty()) {
                headers.put("JwtToken", jwtToken);
            }
        }
        return headers;
    }
    // endregion

    // region Sending
    /**
     * Sends the request without blocking; may be called from any thread.
     */
    public void execute() {
        isNetworkFailure = false;
        Request.Builder builder = new Request.Builder().header("Accept", "application/json");
        HashMap<String, String> headers = authHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getKey() != null && header.getValue() != null) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
        }
        try {
            doExecute(builder);
        } catch (IllegalArgumentException e) {
            // A URL the client cannot use is reported like any other failed call.
            final String error = e.getMessage() != null ? e.getMessage() : "Invalid request";
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    failure(0, 0, error);
                }
            });
        }
    }

    public void doExecute(Request.Builder builder) {
        String url = makeUrl();
        String query = buildUrlParams();
        if (url.contains("?") && query.startsWith("?")) {
            query = "&" + query.substring(1);
        }
        RequestBody body = requestBody();
        if (body != null) {
            builder.post(body);
        } else {
            builder.get();
        }
        CLIENT.newCall(builder.url(url + query).build()).enqueue(this);
    }
    // endregion

    // region Answer
    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        isNetworkFailure = true;
        final String error = e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                NetworkEvents.networkFailure.fire(error);
                failure(0, 0, error);
            }
        });
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        final int status = response.code();
        String text = "";
        try (ResponseBody body = response.body()) {
            if (body != null) {
                text = body.string();
            }
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }

        JsonElement parsed = JsonService.parseJson(text);
        final JsonObject json = (parsed != null && parsed.isJsonObject())
                ? parsed.getAsJsonObject() : new JsonObject();
        final int errorCode = JsonService.asInt(JsonService.getProperty(json, "ErrorCode"), 0);
        String errorText = JsonService.asString(JsonService.getProperty(json, "ErrorText"), null);
        if (errorText == null || errorText.isEmpty()) {
            errorText = !response.message().isEmpty() ? response.message() : "HTTP " + status;
        }
        final String error = errorText;
        final boolean ok = response.isSuccessful() && errorCode == 0;

        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (status == 401 && includeAuth()) {
                    onUnauthorized(errorCode, error);
                } else if (ok) {
                    success(status, json);
                } else {
                    failure(errorCode, status, error);
                }
            }
        });
    }

    /**
     * The first 401 logs in again with the stored credentials; Login sends this request again
     * once it succeeds. A 401 after that, or a failed login for it, fires reloginFailure.
     */
    private void onUnauthorized(int errorCode, String error) {
        if (didTryRelogin) {
            NetworkEvents.reloginFailure.fire(error);
            return;
        }
        new Login(this) {
            @Override
            public void failure(int code, int statusCode, String loginError) {
                super.failure(code, statusCode, loginError);
                if (!this.isNetworkFailure) {
                    NetworkEvents.reloginFailure.fire(loginError);
                }
            }
        }.execute();
    }

    /**
     * Java subclasses override this one; by default it hands the answer to
     * success(int, JsonWrapper).
     */
    public void success(int statusCode, JsonObject json) {
        success(statusCode, new JsonWrapper(json));
    }

    public void success(int statusCode, JsonWrapper json) {
    }

    /**
     * @param error never null: the answer's ErrorText, the HTTP message or the transport error
     */
    public void failure(int errorCode, int httpStatus, String error) {
        NetworkEvents.apiFailure.fire(error);
    }
    // endregion

    // region Helpers
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
    // endregion
}
