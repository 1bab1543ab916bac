/*
 * Completion contract for an HTTP call: onFailure receives the IOException, and onResponse
 * receives the response and may itself throw IOException.
 */
package com.chinamobile.ysx.okhttp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * <p>HTTP 客户端回调接口，用于处理HTTP请求的，“成功”或者“失败”事件。</p>
 */

public interface Callback {
    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response response) throws IOException;
}
