package com.belrebex.router.api;

import android.content.Context;

/**
 * 路由接口
 */
public interface ActivityRouter {

    /**
     * Opens the url in the web view screen.
     *
     * @param context 启动Activity的环境
     * @param url     the page to open
     */
    void startActivity(Context context, String url);

    /**
     * Opens the url in the web view screen under the given title.
     *
     * @param context 启动Activity的环境
     * @param url     the page to open
     * @param title   the screen title
     */
    void startActivity(Context context, String url, String title);
}
