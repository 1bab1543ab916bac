/*
 * Wraps one blocking OkHttp GET in an RxJava Observable that emits the body text once when the
 * status is 200. Each subscription builds its own client and runs the request on the subscribing
 * thread.
 */
package com.belrebex.qoffice.http;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RxHttpFetcher {

    public static Observable<String> fetch(String url) {
        return Observable.create(
                emitter -> executeRequest(url, emitter)
        );
    }

    private static void executeRequest(String url, ObservableEmitter emitter) throws Exception {
        // 创建OkHttp客户端
        OkHttpClient client = new OkHttpClient();

        // 创建请求
        Request request = new Request.Builder()
                .url(url)
                .build();

        Response response = null;
        try {
            // 发送请求并获取响应
            response = client.newCall(request).execute();
            // Any other status emits nothing and goes straight to completion, so subscribers see
            // an empty stream, not an error.
            if (response.code() == 200) {
                // 获取响应字符串
                String
                        responseBody = response.body()
                        .string();
                emitter.onNext(responseBody);
            }

        } catch (IOException e) {
            e.printStackTrace();
            emitter.onError(e);
        } finally {

            if (response != null)
                response.body()
                        .close();
            // This runs in finally, so it also follows onError. RxJava ignores events after a
            // terminal one, so subscribers see only the error.
            emitter.onComplete();
        }
    }

}
