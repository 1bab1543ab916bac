package com.belrebex.qoffice.biz.clouddisk;

import com.belrebex.qoffice.biz.clouddisk.model.DownLoadFileInfo;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import io.reactivex.j;
import io.reactivex.k;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLException;

import okhttp3.aa;
import okhttp3.internal.framed.StreamResetException;
import okhttp3.l;
import okhttp3.m;
import okhttp3.r;
import okhttp3.v;
import okhttp3.y;

/**
 * Downloads into "<savePath>.yb" and resumes from that file's length. The final name is used only
 * after a complete read.
 */
public class DownloadObservable implements k<DownLoadFileInfo> {

    private long downloadedSize = 0;
    private String savePath = null;
    private String url = null;
    private int lastProgress = 0;

    private DownLoadFileInfo fileInfo = new DownLoadFileInfo();

    public DownloadObservable(String url, String savePath) {
        this.url = url;
        this.savePath = savePath;
        fileInfo.url = this.url;
    }

    /**
     * One server time feeds both token and timeStamp, so the two values stay consistent.
     */
    private ArrayList<l> buildAuthHeaders(r url) {
        AccountManager accountManager = AccountManager.getInstance();

        ArrayList<l> l = new ArrayList<>();
        l.add(new l.a_2()
                .c(url.f())
                .a("userId")
                .b(accountManager.getUserId())
                .a());
        long serverTime = accountManager.getServerTime();
        l.add(new l.a_2()
                .c(url.f())
                .a("token")
                .b(accountManager.generateToken(serverTime))
                .a());
        l.add(new l.a_2()
                .c(url.f())
                .a("timeStamp")
                .b(String.valueOf(serverTime))
                .a());
        return l;
    }


    @Override
    public void subscribe(j<DownLoadFileInfo> emitter) throws Exception {
        File fileSave = new File(savePath);
        // An existing final file completes at once without emitting progress.
        if (fileSave.exists()) {
            emitter.v_();
            return;
        }
        File downloadingFile = new File(savePath + ".yb");
        if (downloadingFile.exists()) {
            downloadedSize = downloadingFile.length();
        } else {
            downloadedSize = 0;
        }

        // The Range header asks for the bytes after what was already written, e.g. "bytes=4096-".
        final y.a_2 builder = new y.a_2();
        //设置分段下载的头信息
        builder.b("RANGE", "bytes=" + downloadedSize + "-");
        //从指定位置开始下载
        y okRequest = builder.a(url).b();
        okhttp3.e call = new v.a_2().a(new m() {
            @Override
            public List<l> a(r r) {
                return buildAuthHeaders(r);
            }

            @Override
            public void a(r r, List<l> list) {
            }
        }).a().a(okRequest);
        // The call is registered so that it can be cancelled by URL. Progress is reported only
        // while it stays registered.
        DiskTransferManager.getInstance().putCall(url, call);

        aa response = null;
        String tipText = "下载失败";
        try {
            //会走到这可能会是因为有https请求,如果网络代理设置的问题引起的。
            response = call.a();

        } catch (SSLException e) {
            e.printStackTrace();
            tipText = "请检查代理设置";
        }
        if (response == null || !response.c()) {
            emitter.a(new Throwable(tipText));

            return;
        }

        // For 206, the total size is read from Content-Range. For example, "bytes 100-999/1000"
        // gives 1000. If parsing fails, writing restarts at offset 0.
        if (response.b() == 206) {
            try {
                String totalSizeStr = response.a("Content-Range");

                String tmpSize = (totalSizeStr.split("\\/"))[1];
                fileInfo.fileSize = Long.valueOf(tmpSize);
            } catch (Exception e) {
                downloadedSize = 0;
            }
        } else if (response.b() == 200) {
            fileInfo.fileSize = response.f().b();
            downloadedSize = 0;
        }

        RandomAccessFile raf = null;
        InputStream in = null;
        try {
            raf = new RandomAccessFile(downloadingFile, "rwd");
            //跳到已经下载到的地方
            raf.seek(downloadedSize);
            in = response.f().c();
            byte[] buf = new byte[2048];

            for (int len = -1; (len = in.read(buf)) != -1; ) {
                // Stops the copy as soon as the call is cancelled.
                if (call.d()) {
                    throw new StreamResetException(okhttp3.internal.framed.a_2.CANCEL);
                }
                raf.write(buf, 0, len);
                downloadedSize += len;
                // progress is only reported while the call is still registered
                if (DiskTransferManager.getInstance().getCall(url) == null) {

                    continue;
                }
                // Integer percent. For example, 512 of 1024 bytes gives 50. Progress is emitted
                // only when this value changes.
                int nowProcess = (int) (downloadedSize * 100.0d / fileInfo.fileSize);
                if (lastProgress != nowProcess) {
                    lastProgress = nowProcess;
                    fileInfo.currentSize = downloadedSize;
                    fileInfo.currentProgress = nowProcess;
                    emitter.a(fileInfo);
                }
            }
            raf.close();
        } finally {
            if (in != null) {
                in.close();
            }
        }

        // The rename happens only after a full read, so a partial file never takes the final name.
        downloadingFile.renameTo(new File(savePath));
        DiskTransferManager.getInstance().removeCall(url);
        emitter.v_();
    }
}
