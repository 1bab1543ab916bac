/*
 * Registered with the router under key "app" as the RedirectService, it sends general redirects to
 * CommonRedirectActivity and web redirects to CommonWebViewActivity, passing context and URL
 * unchanged.
 */
package com.belrebex.core.common;

import android.content.Context;

import com.sankuai.waimai.router.annotation.RouterService;
import com.belrebex.router.api.RedirectService;

@RouterService(interfaces = RedirectService.class, key = "app")
public class CommonRouterService implements RedirectService {
    @Override
    public void commonRedirect(Context context, String url) {
        CommonRedirectActivity.start(context, url);
    }

    @Override
    public void commonWebRedirect(Context context, String url) {
        CommonWebViewActivity.start(context, url);
    }

}
