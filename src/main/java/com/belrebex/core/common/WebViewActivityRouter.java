/*
 * Registers with the router as the ActivityRouter under the key "app" and opens
 * CommonWebViewActivity, choosing its titled, plain or organisation-id start method from the
 * arguments passed.
 */
package com.belrebex.core.common;

import android.content.Context;

import com.sankuai.waimai.router.annotation.RouterService;
import com.belrebex.router.api.ActivityRouter;

@RouterService(interfaces = ActivityRouter.class, key = "app")
public class WebViewActivityRouter implements ActivityRouter {
    @Override
    public void startActivity(Context context, String url, String title) {
        CommonWebViewActivity.startWithTitle(context, url, title);
    }

    @Override
    public void startActivity(Context context, String url) {
        CommonWebViewActivity.start(context, url);
    }

    public void startActivity(Context context, String url, long orgId) {
        CommonWebViewActivity.startWithOrgId(context, url, orgId);
    }
}
