/*
 * Uploads attachments that exist only as local files, then runs a caller's callback. It picks
 * attachments with source 1 and no original URL and starts one upload for each. As each upload
 * emits a URL, that attachment is rewritten in place and its local image is cached under the URL.
 * The callback runs immediately when nothing needs uploading and after every upload completes
 * otherwise. It does not run on failure; instead the view hides loading and shows the error.
 */
package com.belrebex.qoffice.biz.comment;

import com.facebook.imagepipeline.request.ImageRequest;
import com.belrebex.base.core.BasePresenter;
import com.belrebex.base.core.LoadingView;
import com.belrebex.base.core.util.ImageCacheManager;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AttachmentCachePresenter<V extends LoadingView> extends BasePresenter<V> {

    public void cacheAttachmentImages(List<AttachmentVO> attachmentVOs, Runnable callback) {
        // An empty list skips all work but still runs the callback, so callers can chain the next
        // step unconditionally.
        if (CollectionUtils.isEmpty((Collection<?>) attachmentVOs)) {
            if (callback != null) {
                callback.run();
            }
            return;
        }

        // local images that have not been uploaded yet
        List<AttachmentVO> needCleanAttachments = new ArrayList<>();
        for (AttachmentVO attachmentVO : attachmentVOs) {
            // Example: with three attachments, one with source 1 and an empty URL, one with source
            // 1 and a URL, and one with another source, only the first is uploaded.
            if (attachmentVO.getSource() == 1 && (attachmentVO.getOriginalUrl() == null || attachmentVO.getOriginalUrl().length() == 0)) {
                needCleanAttachments.add(attachmentVO);
            }
        }

        if (CollectionUtils.isEmpty((Collection<?>) needCleanAttachments)) {
            if (callback != null) {
                callback.run();
            }
            return;
        }

        List<Observable<String>> multiObservables = new ArrayList<>();
        for (AttachmentVO attachmentVO : needCleanAttachments) {
            Observable<String> oneObservable = DataManagerHub.getInstance().getFileData()
                    .uploadFile(attachmentVO.getLocalPath(), false).doOnNext((Consumer<String>) (s) -> updateAttachmentUrl(attachmentVO, s))
                    .compose(RxTransformers.subscribeIo());
            multiObservables.add(oneObservable);
        }

        // The concurrency limit equals the number of uploads, so all uploads run at once rather
        // than one after another.
        disposables.add(Observable.fromIterable(multiObservables).flatMap(io.reactivex.internal.functions.Functions.identity(), multiObservables.size())
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                    }

                    // This is reached only after every upload observable has completed, so the
                    // callback sees every uploaded attachment already carrying its new URL.
                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.run();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMessages.handleMeetSignError(e, this::showErrorMessage);
                    }

                    private void showErrorMessage(Integer error, String msg) {
                        getView().hideLoading();
                        getView().showError(msg);
                    }
                }));
    }

    /**
     * The local path is read before it is cleared, because the cache step needs the file that the
     * new URL should map to.
     */
    private static void updateAttachmentUrl(AttachmentVO attachmentVO, String url) throws Exception {
        String oldLocalPath = attachmentVO.getLocalPath();
        attachmentVO.setLocalPath("");
        attachmentVO.setOriginalUrl(url);
        ImageCacheManager.cacheImageIfAbsent(url, oldLocalPath, ImageRequest.CacheChoice.DEFAULT);
    }
}
