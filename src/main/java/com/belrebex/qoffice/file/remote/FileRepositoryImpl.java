/*
 * Implements FileRepository in two styles. The callback methods queue request objects on
 * ComponentManager and turn their listener results into DataCallback calls. The Observable methods
 * defer all work until subscription, then pass the emitter to NetworkChecker's
 * isThereInternetConnection and stop if it returns false. Image and bitmap uploads append
 * "&imageSizeType=2" when the small flag is set. uploadBitmap skips the request queue and posts a
 * PNG through OkHttp synchronously, and shareEmail calls the email share client directly. Every
 * callback is null-checked, so a null callback simply discards the outcome.
 */
package com.belrebex.qoffice.file.remote;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.component.ComponentManager;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.util.Md5Utils;
import com.belrebex.component.volley.Response;
import com.belrebex.component.volley.VolleyError;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.error.ErrorHelper;
import com.belrebex.protocol.emailshare.EmailInfo;
import com.belrebex.protocol.emailshare.EmailShareClient;
import com.belrebex.qoffice.YbApplication;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.file.FileRepository;
import com.belrebex.qoffice.file.request.DeleteAvatarRequest;
import com.belrebex.qoffice.file.request.FileCheckRequest;
import com.belrebex.qoffice.file.request.FileDownloadRequest;
import com.belrebex.qoffice.file.request.UploadAvatarRequest;
import com.belrebex.qoffice.file.request.UploadFileByUrlRequest;
import com.belrebex.qoffice.file.request.UploadSfsFileRequest;
import com.belrebex.uban.ServerUrls;
import com.belrebex.ysx.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * impl
 */

public class FileRepositoryImpl extends NetworkChecker implements FileRepository {

    @Override
    public void fetchImageUrl(String path, boolean small, DataCallback<String> callback) {
        // When small is true the request gets "&imageSizeType=2"; otherwise nothing is added, so
        // both sizes share one request class.
        String sizeParam = small ? "&imageSizeType=2" : "";
        ComponentManager.getInstance().addRequest(new UploadSfsFileRequest(path, sizeParam,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        onUrlReceived(s);
                    }

                    public void onUrlReceived(String url) {
                        // A null or empty URL counts as a failure and is reported with code 10000
                        // instead of being passed on.
                        if (!TextUtils.isEmpty(url)) {
                            if (callback != null) {
                                callback.onDataReceived(url);
                            }
                        } else {
                            if (callback != null) {
                                callback.onException(10000, "uplaod error");
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (callback != null) {
                            callback.onException(error.code, ErrorHelper.getErrorMessage(error));
                        }
                    }
                }));
    }

    @Override
    public Observable<String> observeImageUrl(String path, boolean small) {
        // Nothing is sent until subscription, and each subscriber triggers its own upload request.
        return Observable.create((ObservableOnSubscribe<String>) emitter -> {
            requestImageUrl(small, path, emitter);
        });
    }

    private void requestImageUrl(boolean small, String path, ObservableEmitter<String> e) throws Exception {
        // When the connectivity check returns false, no request is queued; the emitter was already
        // handed to that check.
        if (!isThereInternetConnection(e)) {
            return;
        }

        String sizeParam = small ? "&imageSizeType=2" : "";
        // The request runs asynchronously on the component queue, so the emitter is finished later
        // from its listeners, not from this method.
        ComponentManager.getInstance().addRequest(new UploadSfsFileRequest(path, sizeParam, s -> emitUrl(e, s), error -> emitError(e, error)));
    }

    private static void emitUrl(ObservableEmitter<String> e, String url) {
        // Success emits exactly one URL followed by onComplete; an empty URL becomes an
        // AceException with code 10000.
        if (!TextUtils.isEmpty(url)) {
            e.onNext(url);
            e.onComplete();
        } else {
            e.onError(new AceException(10000, "upload error"));
        }
    }

    private static void emitError(ObservableEmitter<String> e, VolleyError error) {
        // The Volley error code is kept and its message is resolved through ErrorHelper, so
        // subscribers always see an AceException.
        e.onError(new AceException(error.code, ErrorHelper.getErrorMessage(error)));
    }

    @Override
    public Observable<String> uploadBitmap(Bitmap bitmap, boolean isSmall) {
        return Observable.create((ObservableOnSubscribe<String>) e -> {
            // postBitmap blocks on a synchronous OkHttp call, so this runs on whatever thread
            // subscribes and must be subscribed off the main thread.
            uploadBitmapInternal(isSmall, bitmap, e);
        });
    }

    private void uploadBitmapInternal(boolean isSmall, Bitmap bitmap, ObservableEmitter<String> e) throws Exception {
        if (!isThereInternetConnection(e)) {
            return;
        }
        String params = isSmall ? "&imageSizeType=2" : "";
        // The target is the base URL, then "sfs/upload/file", then the account query string, then
        // the optional size parameter; with isSmall true the URL ends in "&imageSizeType=2".
        String url = postBitmap(bitmap, ServerUrls.baseUrl + "sfs/upload/file" + AccountManager.getInstance()
                .buildQueryString() + params);
        // postBitmap returns "" on any failure, so an empty result is the only failure signal; the
        // message comes from the disk_upload_error string resource.
        if (!TextUtils.isEmpty(url)) {
            e.onNext(url);
            e.onComplete();
        } else {
            e.onError(new AceException(YbApplication.instance().getString(R.string.disk_upload_error)));
        }
    }

    @Override
    public void uploadFile(String filePath, String type, DataCallback<String> callback) {
        // Same outcome rules as fetchImageUrl, applied through notifyUrl and notifyError.
        ComponentManager.getInstance().addRequest(new UploadFileByUrlRequest(filePath, type,
                url -> notifyUrl(callback, url),
                error -> notifyError(callback, error)));
    }

    private static void notifyUrl(DataCallback<String> callback, String url) {
        if (!TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onDataReceived(url);
            }
        } else {
            if (callback != null) {
                callback.onException(10000, "uplaod error");
            }
        }
    }

    private static void notifyError(DataCallback<String> callback, VolleyError error) {
        if (callback != null) {
            callback.onException(error.code, ErrorHelper.getErrorMessage(error));
        }
    }

    @Override
    public void downloadFile(String url, final String directoryPath, final DataCallback<String> callback) {
        // Authorization parameters are added only to the URL actually requested.
        String authUrl = ChatUtils.addAuthParams(url);
        ComponentManager.getInstance().addRequest(new FileDownloadRequest(authUrl, new Response.Listener<byte[]>() {
            @Override
            public void onResponse(byte[] i) {
                onBytesReceived(i);
            }

            public void onBytesReceived(byte[] bytes) {
                // A null or zero-length body is treated as a failure with code 0, and nothing is
                // written to disk.
                if (bytes != null && bytes.length > 0) {
                    // the local file is named after the original url, not the authorized one
                    CacheDirUtils.saveToFile(bytes, directoryPath, Md5Utils.md5String(url));
                    if (callback != null) {
                        // The reported path is built the same way as the saved name: directoryPath
                        // "/cache" gives "/cache/" plus the MD5 of url, so callers can open the
                        // file directly.
                        callback.onDataReceived(directoryPath + File.separator + Md5Utils.md5String(url));
                    }
                } else {
                    if (callback != null) {
                        callback.onException(0, "error");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onException(error.code, ErrorHelper.getErrorMessage(error));
                }
            }
        }));
    }

    @Override
    public void uploadAvatar(String filePath, DataCallback<Void> callback) {
        ComponentManager.getInstance().addRequest(new UploadAvatarRequest(filePath, new Response.Listener<Void>() {
            @Override
            public void onResponse(Void aVoid) {
                onSuccess(aVoid);
            }

            public void onSuccess(Void aVoid) {
                if (callback != null) {
                    // Success carries no data, so null is delivered.
                    callback.onDataReceived(null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onException(error.code, ErrorHelper.getErrorMessage(error));
                }
            }
        }));
    }

    @Override
    public void deleteAvatar(DataCallback<Void> callback) {
        ComponentManager.getInstance().addRequest(new DeleteAvatarRequest(new Response.Listener<Void>() {
            @Override
            public void onResponse(Void aVoid) {
                onSuccess(aVoid);
            }

            public void onSuccess(Void aVoid) {
                if (callback != null) {
                    callback.onDataReceived(null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onException(error.code, ErrorHelper.getErrorMessage(error));
                }
            }
        }));
    }

    @Override
    public void checkFileDigest(String fileId, String digest, DataCallback<Boolean> callback) {
        // fileId and digest are joined into one parameter string; "f1" and "abc" give
        // "f1&digest=abc".
        ComponentManager.getInstance().addRequest(new FileCheckRequest(fileId + "&digest=" + digest, new Response.Listener<Boolean>() {
            @Override
            public void onResponse(Boolean aBoolean) {
                onResult(aBoolean);
            }

            public void onResult(Boolean result) {
                if (callback != null) {
                    callback.onDataReceived(result);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike the other methods, a null error is skipped, and the raw VolleyError
                // message is used rather than ErrorHelper's.
                if (callback != null && error != null) {
                    callback.onException(error.code, error.getMessage());
                }
            }
        }));
    }

    @Override
    public Observable shareEmail(EmailInfo info) {
        return Observable.create((ObservableOnSubscribe<Object>) e -> {
            shareEmailInternal(info, e);
        });
    }

    private void shareEmailInternal(EmailInfo info, ObservableEmitter<Object> e) throws Exception {
        if (!isThereInternetConnection(e)) {
            return;
        }

        StringHolder shareId = new StringHolder();
        // The call fills shareId through the holder and returns a status code, where 0 means
        // success.
        int ret = EmailShareClient.get().shareMailV613(info, shareId);
        if (ret == 0) {
            e.onNext(shareId.getValue());
        } else {
            // Any nonzero status becomes an AceException carrying that code.
            e.onError(new AceException(ret));
        }
    }

    private String postBitmap(Bitmap bmp, String url) {
        String result = "";
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The bitmap is encoded as PNG in memory and sent whole as an image/png body.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        MediaType mediaType = MediaType.parse("image/png");
        RequestBody body = RequestBody.create(mediaType, output.toByteArray());
        Request request = new Request.Builder().url(url).post(body).build();

        // A new client is built for each upload, with connect, read and write timeouts of 1800
        // seconds (30 minutes).
        Call call = new OkHttpClient.Builder()
                .connectTimeout(1800L, TimeUnit.SECONDS)
                .readTimeout(1800L, TimeUnit.SECONDS)
                .writeTimeout(1800L, TimeUnit.SECONDS)
                .build().
                        newCall(request);

        try {
            // execute blocks until the server answers or a timeout expires.
            okhttp3.Response response = call.execute();
            if (response.isSuccessful()) {
                ResponseBody res = response.body();
                // Only a successful HTTP status reaches parsing; the body is decoded as UTF-8 JSON
                // and its fileUrl field becomes the result.
                String content = new String(res.bytes(), "utf-8");
                JSONObject jsonObject = new JSONObject(content);

                result = jsonObject.getString("fileUrl");
            }
        } catch (Exception e) {
            // Any exception, such as a missing fileUrl key or a network failure, is printed and
            // leaves the result as "", which callers treat as failure.
            e.printStackTrace();
        }

        return result;
    }
}
