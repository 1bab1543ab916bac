/*
 * Posts a JSON mark body to a given URL with the account query string appended, and turns the
 * server's reply into a one-item Observable of UploadMarkResult. The request is sent only when a
 * subscriber arrives, and it blocks on the subscribing thread.
 */
package com.belrebex.qoffice.biz.recordreview.api;

import com.belrebex.base.core.exception.AceException;
import com.belrebex.component.util.GsonUtils2;
import com.belrebex.qoffice.biz.autograph.model.UploadMarkResult;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MarkUploader {
    /**
     * One shared client with a 10-second connect timeout serves every upload.
     */
    public static OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10L, TimeUnit.SECONDS)
            .build();
    
    public static Observable<UploadMarkResult> uploadMark(String url, String bodyJson) {
        // Each subscription calls doUpload again, so subscribing twice sends the body twice.
        return Observable.create(emitter -> doUpload(url, bodyJson, emitter));
    }
    
    private static void doUpload(String url, String bodyJson, ObservableEmitter<UploadMarkResult> emitter) throws Exception {
        String queryString = AccountManager.getInstance().buildQueryString();
        String finalUrl = url + queryString;

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), bodyJson);

        Request request = new Request.Builder()
                .url(finalUrl)
                .post(requestBody)
                .build();
        
        Call call = client.newCall(request);
        
        try {
            Response response = call.execute();
            String responseString = response.body().string();
            UploadMarkResult result = GsonUtils2.fromJson(responseString, UploadMarkResult.class);
            // A null result, or a result that is not a success, ends the stream with
            // AceException(-1). Only a success emits one item and then completes.
            if (result != null && result.isSuccess()) {
                emitter.onNext(result);
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(-1));
            }
            
        } catch (IOException e) {
            e.printStackTrace();
            emitter.onError(e);
        }
    }
}
