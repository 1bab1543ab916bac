package com.belrebex.router.api;

import android.content.Context;

/**
 * 路由接口
 */
public interface ActivityRouter {

    /**
     * 根据类名启动Activity
     *
     * @param context   启动Activity的环境
     * @param className Activity类名
     */
    void startActivity(Context context, String className);

    /**
     * 根据类名启动Activity
     *
     * @param context         启动Activity的环境
     * @param className       Activity类名
     * @param jsonParamString json类型参数
     */
    void startActivity(Context context, String className, String jsonParamString);
}
