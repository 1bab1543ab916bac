package com.belrebex.router;

import android.content.Context;
import android.text.TextUtils;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.belrebex.component.util.CollectionUtils;

import java.util.Map;

/**
 * description:通过url启动页面
 */

public class UrlRouter {

    /**
     * Does nothing when the url is empty; params may be empty or null.
     * Every entry is passed before start() is called.
     */
    public static void route(Context context, String url, Map<String, String> params){
        if(TextUtils.isEmpty(url)){
            return;
        }
        DefaultUriRequest routeBuilder = new DefaultUriRequest(context, url);
        if(!CollectionUtils.isEmpty(params))
        for(Map.Entry<String, String> entry: params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            routeBuilder.putExtra(key, value);
        }
        routeBuilder.start();
    }
}
