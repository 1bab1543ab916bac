/*
 * Uploads a local file in fixed-size chunks, one multipart POST per chunk, with the chunk's byte
 * offset in an "off" header. Progress, stop, finish and error events are posted to the main
 * thread. start runs the chunk loop on a pool thread, while startQuietly runs it on the caller's
 * thread. pause cancels the call in flight and sets paused, which the loop checks before each
 * chunk. getState is worked out from paused, finished and the current call, and events go to two
 * listeners: the owner's TaskListener and the TransferListener that subclasses register.
 */
package com.belrebex.qoffice.biz.clouddisk.transfer;

import android.os.Handler;
import android.os.Looper;

import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.qoffice.biz.clouddisk.DiskFileUtils;
import com.belrebex.qoffice.biz.clouddisk.ProgressRequestBody;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileState;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class ChunkUploadTask implements TransferTask {
    private String uploadUrl;
    private String fullUrl;
    private String localPath;
    private long startOffset;

    private ExecutorService executor = Executors.newCachedThreadPool();
    private TaskListener listener;

    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Receives per-file events (progress, stopped, finished, error); subclasses point it at
     * themselves through setStateListener.
     */
    public TransferListener stateListener;
    private long uploadedSize = 0;
    private int lastPercent = 0;

    /**
     * Shared between the upload thread and the main thread: paused is set by pause and read in the
     * loop and the callbacks, and finished is set only in the completion post.
     */
    boolean paused = false;
    boolean finished = false;

    /**
     * Replaced for every chunk, so pause always cancels the request currently being sent.
     */
    private okhttp3.Call call;

    public ChunkUploadTask(String url, String localPath, long startOffset) {
        long current = AccountManager.getInstance().getServerTime();
        uploadUrl = url;
        // The URL carries the user id, a server timestamp and a token derived from that same
        // timestamp, all fixed here once per task. The "&" separators assume url already has a
        // query string.
        fullUrl = url + "&uid=" + AccountManager.getInstance().getUserId() +
                "&ts=" + current + "&token=" + AccountManager.getInstance().getToken((current));
        this.localPath = localPath;
        this.startOffset = startOffset;
    }

    /**
     * Checks run in priority order: paused wins over finished, no call yet means WAITING, and a
     * call that has been executed counts as started.
     */
    public int getState() {
        if (paused) return DiskFileState.STOPPED.value();
        if (finished) return DiskFileState.FINISHED.value();
        if (call == null) return DiskFileState.WAITING.value();
        if (call.isExecuted()) {
            return DiskFileState.START.value();
        } else {
            return DiskFileState.STOPPED.value();
        }
    }

    protected void setStateListener(TransferListener stateListener) {
        this.stateListener = stateListener;
    }

    public long getUploadedSize() {
        return uploadedSize;
    }

    @Override
    public String getUrl() {
        return uploadUrl;
    }

    @Override
    public void start() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    uploadChunks(fullUrl);
                } catch (Throwable e) {
                    e.printStackTrace();
                    notifyError(e);
                }
            }
        });
    }

    /**
     * 在当前线程上传,出错时不回调
     */
    public void startQuietly() {
        // Progress and finish events are still posted to the main thread; only the error path does
        // no notifying.
        try {
            uploadChunks(fullUrl);
        } catch (Throwable e) {
            new Exception("task error");
        }
    }

    /**
     * A pause cancels the call in flight, which makes execute throw, so a paused task reports
     * onStopped to stateListener instead of onError. The TaskListener hears onTaskError either
     * way.
     */
    public void notifyError(final Throwable e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onTaskError(ChunkUploadTask.this, e);
                if (stateListener != null) {
                    if (paused) {
                        stateListener.onStopped();
                    } else {
                        stateListener.onError(e);
                    }
                }
            }
        });
    }

    @Override
    public void pause() {
        // paused is set even when no call exists yet, so a task paused before its first chunk
        // stops at the top of the loop.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        paused = true;
    }

    @Override
    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    public void uploadChunks(String url) throws Throwable {
        final File file = new File(localPath);
        if (!file.exists()) {
            throw new FileNotFoundException();
        }
        final long fileSize = file.length();

        // Chunks are 1 MiB, or 10 MiB once the file exceeds 10 MiB. Example: a 25 MiB file uses 10
        // MiB chunks, so there are ceil(2.5) = 3 chunks; a 5 MiB file uses 1 MiB chunks, so there
        // are 5.
        int chunkSize = 1024 * 1024;
        if (fileSize > chunkSize * 10) {
            chunkSize = chunkSize * 10;
        }

        int chunks;
        // A file smaller than one chunk, including an empty one, is sent as exactly one chunk.
        if (file.length() < chunkSize) {
            chunks = 1;
        } else {
            chunks = (int) Math.ceil(file.length() * 1.000000 / chunkSize);
        }

        int startChunk = 0;
        // Resume restarts at the chunk holding startOffset, so uploadedSize starts at that chunk's
        // start, since bytes from the chunk start to startOffset are sent again.
        if (startOffset > 0 && startOffset < fileSize) {
            // Example: startOffset of 15 MiB with 10 MiB chunks gives startChunk 1 and
            // uploadedSize of 10 MiB. An offset of 0, or at or past the file size, starts again
            // from chunk 0.
            startChunk = (int) Math.floor(startOffset * 1.000000 / chunkSize);
            uploadedSize = (long) startChunk * chunkSize;
        }

        final int finalChunks = chunks;
        final int fileChunkSize = chunkSize;
        for (int i = startChunk; i < finalChunks; i++) {
            if (paused) {
                break;
            }
            // i is widened to long before multiplying, so offsets past 2 GiB do not overflow int.
            final long off = (long) i * fileChunkSize;
            byte[] chunk = DiskFileUtils.readFileChunk(off, file, fileChunkSize);

            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // The part's media type comes from the local path, and its file name is the local
            // file's name.
            RequestBody body = RequestBody.create(MediaType.parse(CacheDirUtils.getMimeType(localPath)), chunk);
            builder.addPart(MultipartBody.Part.createFormData("file", file.getName(), new ProgressRequestBody(body, new
                    ProgressRequestBody.ProgressListener() {
                @Override
                public void onProgress(long bytesWritten, long totalSize) {
                    // Each reported bytesWritten is added to a running total for the whole file,
                    // and the percent is taken against fileSize. A post happens only when the
                    // percent has risen by at least one point. Example: with a 25 MiB file, one
                    // point is about 262,144 bytes. After a resume, lastPercent starts at 0, so
                    // the first callback posts at once.
                    uploadedSize = uploadedSize + bytesWritten;
                    double dTotal = fileSize;
                    double dUpload = uploadedSize;
                    int p = (int) (dUpload * 100 / dTotal);
                    if (p - lastPercent >= 1) {
                        lastPercent = p;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (stateListener != null) {
                                    // Reads uploadedSize when the post runs, so it may be larger
                                    // than the value that triggered the post.
                                    stateListener.onProgress(uploadedSize);
                                }
                            }
                        });
                    }
                }
            })));
            Request request = new Request.Builder()
                    .url(url)
                    .post(builder.build())
                    .header("off", String.valueOf(off))
                    .build();

            // A fresh client with 60-second connect, read and write timeouts is built for each
            // chunk. execute blocks this thread until the chunk's response arrives.
            call = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).writeTimeout(60,
                    TimeUnit.SECONDS).build().newCall(request);
            // A non-successful response ends the upload through the error path.
            if (!call.execute().isSuccessful()) {
                throw new IOException("chunk upload failed");
            }
        }

        // Reached after a pause too; only paused decides between
        // stopped and finished.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The owner's onTaskFinished fires even when the loop ended through a pause.
                if (listener != null) {
                    listener.onTaskFinished(ChunkUploadTask.this);
                }
                if (stateListener != null) {
                    if (paused) {
                        stateListener.onStopped();
                    } else {
                        // finished is set only here on the main thread, so getState reports
                        // FINISHED only after this post has run.
                        finished = true;
                        stateListener.onFinished();
                    }
                }
            }
        });
    }
}
