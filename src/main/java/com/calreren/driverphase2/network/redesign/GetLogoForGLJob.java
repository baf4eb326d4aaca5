/*
 * Fetches the logo list for one job without authorization and announces the first logo's URL
 * through NetworkEvents.getLogoForGLJobSuccess. doExecute sends an asynchronous JSON GET built
 * from the base path, the job path and the URL parameters, with this object as the OkHttp
 * callback. The response therefore lands in onResponse. Both successful and error responses end in
 * publishLogoUrl, so listeners get one event per HTTP response, with an empty string when no URL
 * is found.
 */
package com.calreren.driverphase2.network.redesign;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.network.base.BaseRequest;
import com.calreren.driverphase2.services.JsonService;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class GetLogoForGLJob extends BaseRequest {

    public String jobId;

    public GetLogoForGLJob(String jobId) {
        this.jobId = jobId;
    }

    @Override
    public boolean includeAuth() {
        return false;
    }

    @Override
    public void doExecute(Request.Builder builder) {
        Request request = builder
                .header("Accept", "application/json")
                .url(makeUrl() + buildUrlParams())
                .build();

        Call call = CLIENT.newCall(request);
        // The Firebase Performance wrapper records timing for the call and then enqueues it, so
        // doExecute returns at once and onResponse runs later on an OkHttp thread.
        FirebasePerfOkHttpClient.enqueue(call, this);
    }

    public final void publishLogoUrl(final JsonArray logoArr) {
        String logoUrl = "";
        // A null or empty array publishes "". Otherwise only element 0 is read, so for
        // [{"url":"a"},{"url":"b"}] the event carries "a".
        if (logoArr != null && logoArr.size() > 0) {
            final JsonObject logoObj = JsonService.asJsonObject(logoArr.get(0));
            logoUrl = JsonService.asString(JsonService.getProperty(logoObj, "url"), "");
        }
        NetworkEvents.getLogoForGLJobSuccess.fire(logoUrl);
    }


    @Override
    public String getBasePath() {
        return "https://api.groundlink.com/glink-api-1.03";
    }

    @Override
    public String path() {
        return "/jobs/" + jobId + "/logos";
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            final JsonArray json = JsonService.asJsonArray(JsonService.parseJson(response.body() != null
                    ? response.body().string()
                    : null));
            publishLogoUrl(json);
        } else {
            // The error body is never read, so it is closed here to release the connection. On
            // success, string() reads the body and closes it.
            if (response.body() != null) {
                response.body().close();
            }
            publishLogoUrl(null);
        }
    }
}
