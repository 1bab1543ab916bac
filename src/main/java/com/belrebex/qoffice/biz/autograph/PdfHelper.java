/*
 * Downloads a PDF into the app cache and turns each page's drawn annotations into a cropped image
 * plus a fractional mark rectangle. downloadPdf names the cache file after an MD5 of the URL, so a
 * later call for the same URL reuses the file instead of fetching it, and it emits the local path
 * once the body is fully written. uploadPdfMarks walks parallel per-page lists and draws strokes
 * and writing onto a bitmap the size of the page. It records the covered area in the callback's
 * map under the 1-based page number, then blocks on the upload of the crop to store its URL. Both
 * run inside Observable.create, so nothing happens until something subscribes.
 */
package com.belrebex.qoffice.biz.autograph;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.annotationview.AnnotationView;
import com.belrebex.base.core.widget.annotationview.writing.WritingBlock;
import com.belrebex.base.core.widget.annotationview.pen.model.Stroke;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.Md5Utils;
import com.belrebex.qoffice.biz.autograph.model.DocumentMarkCallback;
import com.belrebex.qoffice.biz.autograph.model.MarkInfo;
import com.belrebex.qoffice.biz.autograph.model.PageImgSize;
import com.belrebex.qoffice.app.DataManagerHub;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class PdfHelper {
    /**
     * Shared by every download. Only the connect timeout is set here; other timeouts keep OkHttp's
     * defaults.
     */
    public static OkHttpClient httpClient = new OkHttpClient.Builder().connectTimeout(10L, TimeUnit.SECONDS).build();

    /**
     * Each subscription runs fetchPdf again, which checks the cache before any network work. It
     * emits the cache path once and then completes.
     */
    public static Observable<String> downloadPdf(String url, Context context) {
        return Observable.create((ObservableOnSubscribe<String>) emitter -> {
            fetchPdf(url, context, emitter);
        });
    }

    private static void fetchPdf(String url, Context context, ObservableEmitter emitter) throws Exception {
        // The MD5 of the whole URL is the cache key, so URLs that differ only in their query text
        // get separate files.
        String key = Md5Utils.md5String(url);
        String fileName = CacheDirUtils.getCacheDir(context)
                .concat(File.separator)
                .concat(key).concat(".pdf");

        File file = new File(fileName);
        // A file that already exists is returned as is; a download that fails while copying
        // removes what it wrote.
        if (file.exists()) {
            emitter.onNext(fileName);
            emitter.onComplete();
            return;
        }

        Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = httpClient.newCall(request);
        // Disposing the subscriber cancels the request; an error that follows it goes nowhere.
        emitter.setCancellable(call::cancel);
        // enqueue returns at once. The emitter is completed later from OkHttp's callback thread,
        // not from the subscribing thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                emitter.tryOnError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = null;
                BufferedInputStream inputStream = null;
                FileOutputStream outputStream = null;
                try {
                    // This is checked before the file is opened, so a cancelled call writes
                    // nothing to the cache.
                    if (call.isCanceled()) {
                        emitter.tryOnError(new IOException("Request Canceled"));
                    } else {
                        if (response.isSuccessful()) {
                            body = response.body();

                            inputStream =  new BufferedInputStream(body.byteStream());
                            File pdfFile = new File(fileName);
                            outputStream = new FileOutputStream(pdfFile);
                            // Copies in 8 KiB chunks and flushes after each write, so the whole
                            // document is never held in memory.
                            byte[] buffer = new byte[8 * 1024];

                            int byteCount; // read count
                            while ((byteCount = inputStream.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, byteCount);
                                outputStream.flush();
                            }
                            // Both streams are closed before emitting, so the file is complete on
                            // disk by the time a subscriber opens the path.
                            inputStream.close();
                            outputStream.close();

                            emitter.onNext(fileName);
                            emitter.onComplete();
                        } else {
                            // On a non-2xx status nothing is written, so the next subscription
                            // downloads again.
                            emitter.tryOnError(new IOException("Request Failed"));
                        }
                    }
                } catch (Exception e) {
                    // A copy cut off midway would otherwise be taken for the whole document later.
                    file.delete();
                    emitter.tryOnError(e);
                } finally {
                    // Runs on every path, including cancellation and failure, and releases the
                    // response body.
                    if (body != null) {
                        body.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
            }
        });
    }

    /**
     * Index i of strokesPage, writingPage and sizePage all describe page i + 1. Emits true once
     * the loop ends. An upload that throws reaches the subscriber as an error instead, and map
     * entries written before it stay in place.
     */
    public static Observable<Boolean> uploadPdfMarks(List<LinkedList<Stroke>> strokesPage, List<PageImgSize> sizePage,
                                              List<LinkedList<WritingBlock>> writingPage, AnnotationView annotationView,
                                              DocumentMarkCallback callback, String pdfId) {
        return Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            submitPdfMarks(callback, pdfId, strokesPage, writingPage, sizePage, annotationView, e);
        });
    }

    private static void submitPdfMarks(DocumentMarkCallback callback, String pdfId, List<LinkedList<Stroke>> strokesPage,
                                       List<LinkedList<WritingBlock>> writingPage, List<PageImgSize> sizePage,
                                       AnnotationView annotationView, ObservableEmitter e) throws Exception {
        /** 处理一个pdf内每一页标记
         * 1、如果以前标记信息上传返回后，不允许再次上传
         * 2、自动计算出有效区域，生成标记信息
         * 3、生成截图上传
         * */
        Map<String, MarkInfo> map;
        // The callback owns the per-PDF map. A new empty map is registered first, so marks added
        // below can be seen through the callback.
        if (callback.getMarks().get(pdfId) == null) {
            map = new HashMap<>();
            callback.setPdfMarks(pdfId, map);
        } else {
            map = callback.getMarks().get(pdfId);
        }
        // Pages are keyed by their 1-based number as a string, so list index 0 is stored under
        // "1".
        for (int i = 0; i < strokesPage.size(); ++i) {
            MarkInfo mark = map.get(i + 1 + "");
            // A page is redrawn only when it has no mark, its mark has no URL yet, or the mark
            // reports isMarked(). Any other page keeps its stored mark untouched.
            if (mark == null || TextUtils.isEmpty(mark.getUrl()) || mark.isMarked()) {
                LinkedList<Stroke> strokes = strokesPage.get(i);
                LinkedList<WritingBlock> writing = writingPage.get(i);

                // A page with neither strokes nor writing loses any earlier mark.
                if (strokes.isEmpty() && writing.isEmpty()) {
                    map.remove((i + 1) + "");
                } else {
                    PageImgSize size = sizePage.get(i);
                    // A missing size or a zero width skips the page completely and leaves its map
                    // entry as it was.
                    if (size != null && size.width != 0) {
                        Bitmap bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);

                        RectF writingRect = null;
                        if (!strokes.isEmpty()) {
                            writingRect = annotationView.drawPaths(strokes, canvas);
                            if (writingRect != null) {
                                writingRect.right += AppUtils.dipToPxAppInt(1);
                                Log.d("tag", "#### uploadPdfMark pathRect:" + writingRect);
                            }
                        }

                        RectF pathRect = null;
                        if (!writing.isEmpty()) {
                            pathRect = annotationView.drawWritingWords(writing, canvas, size.width, size.height);
                            Log.d("tag", "#### uploadPdfMark writingWordsRect:" + pathRect);
                        }

                        // Either draw call can return null. If both do, the page is dropped from
                        // the map just like an empty page.
                        if (writingRect != null || pathRect != null) {
                            // mergeRects always returns a new RectF here, so the clamping in
                            // buildMarkInfo never alters the rects the view returned.
                            RectF rectF = mergeRects(mergeRects(writingRect, null), pathRect);
                            Log.d("tag", "#### uploadPdfMark rectF:" + rectF);

                            // buildMarkInfo clamps rectF's right and bottom in place, so the crop
                            // below uses the clamped bounds.
                            MarkInfo markInfo = buildMarkInfo(rectF, size.width, size.height);
                            map.put((i + 1) + "", markInfo);

                            // Width and height are truncated to int, then cut back if the rect's
                            // left or top would push them past the bitmap edge. For example, with
                            // bitmap width 800, left 700.5 and width 100: 800.5 exceeds 800, so
                            // width becomes floor(99.5) = 99, and the crop at x 700 ends at 799.
                            int width = (int)rectF.width();
                            int height = (int)rectF.height();
                            if (rectF.left + width > bitmap.getWidth()) {
                                width = (int) Math.floor(bitmap.getWidth() - rectF.left);
                            }

                            if (rectF.top + height > bitmap.getHeight()) {
                                height = (int) Math.floor(bitmap.getHeight() - rectF.top);
                            }

                            Bitmap bp = Bitmap.createBitmap(bitmap, (int) rectF.left, (int) rectF.top, width, height, null, true);
                            // Blocks the subscribing thread until the upload emits its first
                            // value, which is taken as the mark's URL.
                            String url = DataManagerHub.getInstance().getFileData().uploadBitmap(bp, false).blockingFirst();
                            markInfo.setUrl(url);

                            bitmap.recycle();
                            bp.recycle();
                        } else {
                            map.remove((i + 1) + "");
                        }
                    }
                }
            }
        }
        // If no page ended up with a mark, the PDF's whole entry is removed from the callback.
        if (CollectionUtils.isEmpty(map)) {
            callback.getMarks().remove(pdfId);
        }
        e.onNext(true);
        e.onComplete();
    }

    /**
     * Converts a pixel rect into fractions of the page, each passed to AppUtils.roundFloat with 2.
     * Right and bottom are first clamped to the page, which mutates the caller's rect. For
     * example, page 1000x2000 with rect (100, 500, 1100, 900): right clamps to 1000, giving x 0.1,
     * y 0.25, w 0.9 and h 0.2.
     */
    private static MarkInfo buildMarkInfo(RectF rectF, int width, int height) {
        MarkInfo markInfo = new MarkInfo();
        if (rectF.right > width) {
            rectF.right = width;
        }
        if (rectF.bottom > height) {
            rectF.bottom = height;
        }
        markInfo.setX(AppUtils.roundFloat(rectF.left / width, 2));
        markInfo.setY(AppUtils.roundFloat(rectF.top / height, 2));
        markInfo.setW(AppUtils.roundFloat((rectF.right - rectF.left) / width, 2));
        markInfo.setH(AppUtils.roundFloat((rectF.bottom - rectF.top) / height, 2));
        return markInfo;
    }

    /**
     * Returns the bounding box of two rects. If one is null it returns a copy of the other, and it
     * returns null only when both are null. The result is always a new RectF, never one of the
     * arguments.
     */
    private static RectF mergeRects(RectF rect1, RectF rect2) {
        if (rect1 == null && rect2 == null) {
            return null;
        }
        RectF ret = new RectF();
        if (rect1 == null) {
            ret = new RectF(rect2);
            return ret;
        } else if (rect2 == null) {
            ret = new RectF(rect1);
            return ret;
        }

        ret.left = Math.min(rect1.left, rect2.left);
        ret.top = Math.min(rect1.top, rect2.top);
        ret.right = Math.max(rect1.right, rect2.right);
        ret.bottom = Math.max(rect1.bottom, rect2.bottom);

        return ret;
    }
}
