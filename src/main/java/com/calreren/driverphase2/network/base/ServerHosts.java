package com.calreren.driverphase2.network.base;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one place that picks the server of every request. When the system property
 * {@value #PROPERTY} is set (e.g. "http://127.0.0.1:8089"), {@code https://HOST/rest} is sent to
 * {@code <dispatch.server>/HOST/rest} instead, keeping the original host as the first path segment
 * so one server can tell the hosts apart. Unset, every URL stays as the code builds it.
 * {@link BaseRequest#CLIENT} runs this interceptor, so requests that build their own URL or
 * request are covered too.
 */
public class ServerHosts implements Interceptor {
    public static final String PROPERTY = "dispatch.server";

    /**
     * @return the URL the request really goes to: url itself while no server is set, or when url
     * cannot be parsed
     */
    public static String rewrite(String url) {
        String server = System.getProperty(PROPERTY);
        HttpUrl parsed = url != null ? HttpUrl.parse(url) : null;
        if (server == null || server.trim().isEmpty() || parsed == null) {
            return url;
        }
        String query = parsed.encodedQuery();
        return server.trim().replaceAll("/+$", "") + "/" + parsed.host() + parsed.encodedPath()
                + (query != null ? "?" + query : "");
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        String target = rewrite(request.url().toString());
        HttpUrl url = HttpUrl.parse(target);
        if (url == null || url.equals(request.url())) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
