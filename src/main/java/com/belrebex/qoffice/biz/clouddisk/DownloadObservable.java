/*
 * Resumable HTTP download exposed as an RxJava source. On subscribe it continues a partial file
 * named savePath plus ".yb" and requests the remaining bytes with a Range header and auth cookies.
 * It writes those bytes at the matching offset and emits the shared DownLoadFileInfo whenever the
 * whole percentage changes. When the body ends it renames the partial file to savePath. The OkHttp
 * call is registered with DiskTransferManager under the url, so cancelCall can stop it mid-stream.
 */
package com.belrebex.qoffice.biz.clouddisk;

import com.belrebex.qoffice.biz.clouddisk.model.DownLoadFileInfo;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLException;

import okhttp3.Response;
import okhttp3.internal.http2.StreamResetException;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class DownloadObservable implements ObservableOnSubscribe<DownLoadFileInfo> {

    /**
     * Bytes already on disk; this is both the write offset and the numerator of the progress
     * percentage.
     */
    private long downloadedSize = 0;
    private String savePath = null;
    private String url = null;
    private int lastProgress = 0;

    /**
     * One object is mutated and re-emitted at every step, so a subscriber that holds on to it will
     * see later values.
     */
    private DownLoadFileInfo fileInfo = new DownLoadFileInfo();

    public DownloadObservable(String url, String savePath) {
        this.url = url;
        this.savePath = savePath;
        fileInfo.url = this.url;
    }

    /**
     * All three cookies are scoped to the request host. token and timeStamp share one server time
     * so they describe the same moment.
     */
    private ArrayList<Cookie> buildAuthHeaders(HttpUrl url) {
        AccountManager accountManager = AccountManager.getInstance();

        ArrayList<Cookie> l = new ArrayList<>();
        l.add(new Cookie.Builder()
                .domain(url.host())
                .name("userId")
                .value(accountManager.getUserId())
                .build());
        long serverTime = accountManager.getServerTime();
        l.add(new Cookie.Builder()
                .domain(url.host())
                .name("token")
                .value(accountManager.getToken(serverTime))
                .build());
        l.add(new Cookie.Builder()
                .domain(url.host())
                .name("timeStamp")
                .value(String.valueOf(serverTime))
                .build());
        return l;
    }


    @Override
    public void subscribe(ObservableEmitter<DownLoadFileInfo> emitter) throws Exception {
        // If the final file already exists, the stream completes at once with no emission.
        File fileSave = new File(savePath);
        if (fileSave.exists()) {
            emitter.onComplete();
            return;
        }
        // Resume example: a 300-byte ".yb" file produces "bytes=300-". Without a partial file the
        // range starts at 0.
        File downloadingFile = new File(savePath + ".yb");
        if (downloadingFile.exists()) {
            downloadedSize = downloadingFile.length();
        } else {
            downloadedSize = 0;
        }

        final Request.Builder builder = new Request.Builder();
        //设置分段下载的头信息
        builder.addHeader("RANGE", "bytes=" + downloadedSize + "-");
        //从指定位置开始下载
        Request okRequest = builder.url(url).build();
        okhttp3.Call call = new OkHttpClient.Builder().cookieJar(new CookieJar() {
            @Override
            public List<Cookie> loadForRequest(HttpUrl r) {
                return buildAuthHeaders(r);
            }

            @Override
            public void saveFromResponse(HttpUrl r, List<Cookie> list) {
            }
        }).build().newCall(okRequest);
        DiskTransferManager.getInstance().putCall(url, call);

        Response response = null;
        String tipText = "下载失败";
        try {
            //会走到这可能会是因为有https请求,如果网络代理设置的问题引起的。
            response = call.execute();

        } catch (SSLException e) {
            e.printStackTrace();
            tipText = "请检查代理设置";
        }
        // A null response means execute threw SSLException, which is reported with the proxy hint.
        // Other IOExceptions leave subscribe, and Observable.create turns them into onError.
        if (response == null || !response.isSuccessful()) {
            emitter.onError(new Throwable(tipText));

            return;
        }

        // A 206 response means the range was honoured, so the total comes from Content-Range:
        // "bytes 300-999/1000" gives 1000. A missing or malformed header resets the offset to 0. A
        // 200 response means the full body is coming, so writing restarts at 0 and the body length
        // becomes the total.
        if (response.code() == 206) {
            try {
                String totalSizeStr = response.header("Content-Range");

                String tmpSize = (totalSizeStr.split("\\/"))[1];
                fileInfo.fileSize = Long.valueOf(tmpSize);
            } catch (Exception e) {
                downloadedSize = 0;
            }
        } else if (response.code() == 200) {
            fileInfo.fileSize = response.body().contentLength();
            downloadedSize = 0;
        }

        RandomAccessFile raf = null;
        InputStream in = null;
        try {
            raf = new RandomAccessFile(downloadingFile, "rwd");
            //跳到已经下载到的地方
            raf.seek(downloadedSize);
            in = response.body().byteStream();
            byte[] buf = new byte[2048];

            for (int len = -1; (len = in.read(buf)) != -1; ) {
                if (call.isCanceled()) {
                    // Cancelling aborts here and keeps the ".yb" file, so a later subscription
                    // resumes from its length.
                    throw new StreamResetException(okhttp3.internal.http2.ErrorCode.CANCEL);
                }
                raf.write(buf, 0, len);
                downloadedSize += len;
                // progress is only reported while the call is still registered
                if (DiskTransferManager.getInstance().getCall(url) == null) {

                    continue;
                }
                // Example: 512000 of 1024000 bytes gives 50. Emission happens only when this
                // integer changes.
                int nowProcess = (int) (downloadedSize * 100.0d / fileInfo.fileSize);
                if (lastProgress != nowProcess) {
                    lastProgress = nowProcess;
                    fileInfo.currentSize = downloadedSize;
                    fileInfo.currentProgress = nowProcess;
                    emitter.onNext(fileInfo);
                }
            }
            raf.close();
        } finally {
            if (in != null) {
                in.close();
            }
        }

        // Renaming and unregistering before completion means a later subscription finds savePath
        // and completes immediately.
        downloadingFile.renameTo(new File(savePath));
        DiskTransferManager.getInstance().removeCall(url);
        emitter.onComplete();
    }
}
