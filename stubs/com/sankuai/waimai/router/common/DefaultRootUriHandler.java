package com.sankuai.waimai.router.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Stand-in for WMRouter's DefaultRootUriHandler (Meituan WMRouter, not on Maven Central). A request
 * path such as "/app/personDetail" becomes wm_router://page/app/personDetail and is opened as a VIEW
 * intent inside the app's own package, so the activity whose intent filter declares that
 * scheme, host and path receives it, with the request's extras and flags.
 */
public class DefaultRootUriHandler {

    public static final String SCHEME = "wm_router";
    public static final String HOST = "page";

    private final Context context;

    public DefaultRootUriHandler(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Uri toUri(String path) {
        Uri uri = Uri.parse(path);
        if (uri.getScheme() != null) {
            return uri;
        }
        return new Uri.Builder().scheme(SCHEME).authority(HOST).path(uri.getPath())
                .encodedQuery(uri.getEncodedQuery()).build();
    }

    public void startUri(DefaultUriRequest request) {
        Context from = request.getContext() != null ? request.getContext() : context;
        Intent intent = new Intent(Intent.ACTION_VIEW, toUri(request.getPath()));
        intent.setPackage(from.getPackageName());
        intent.putExtras(request.getExtras());
        intent.addFlags(request.getIntentFlags());
        try {
            if (from instanceof Activity) {
                if (request.getRequestCode() >= 0) {
                    ((Activity) from).startActivityForResult(intent, request.getRequestCode());
                } else {
                    from.startActivity(intent);
                }
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                from.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            Log.w("Router", "no activity for " + intent.getData(), e);
        }
    }
}
