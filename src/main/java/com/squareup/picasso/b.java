package com.squareup.picasso;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

import okio.Okio;
import okio.Source;

public class b extends RequestHandler {
    // length of "file:///android_asset/"
    public static final int d = "file:///android_asset/".length();

    public final Context a;
    public final Object b = new Object();
    public AssetManager c;

    public b(Context a) {
        this.a = a;
    }

    public static String h(Request request) {
        //noinspection ConstantConditions
        return request.uri.toString().substring(d);
    }

    @Override
    public boolean canHandleRequest(Request data) {
        Uri uri = data.uri;
        return (ContentResolver.SCHEME_FILE.equals(uri.getScheme())
                && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0)));
    }

    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
        // The AssetManager is fetched lazily. The lock ensures concurrent first loads assign it
        // only once.
        if (c == null) {
            synchronized (b) {
                if (c == null) {
                    c = a.getAssets();
                }
            }
        }
        Source source = Okio.source(c.open(h(request)));
        return new Result(source, Picasso.LoadedFrom.DISK);
    }
}
