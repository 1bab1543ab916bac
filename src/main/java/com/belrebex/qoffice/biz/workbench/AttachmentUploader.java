/*
 * Uploads, all at once, the attachments in a list that are local files with no remote URL yet.
 * Each returned URL is written back onto its own AttachmentVO. After that, a completion callback
 * runs on the main thread. When nothing needs uploading, the callback runs synchronously before
 * the method returns. The subscription is added to the caller's CompositeDisposable, so disposing
 * that container cancels pending uploads.
 */
package com.belrebex.qoffice.biz.workbench;

import com.belrebex.base.core.LoadingView;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class AttachmentUploader {

    public static void uploadLocalAttachments(final CompositeDisposable disposables, LoadingView loadingView,
                                              List<AttachmentVO> attachments, final Runnable completeRunnable) {

        if (CollectionUtils.isEmpty(attachments)) {
            if (completeRunnable != null) {
                completeRunnable.run();
            }
            return;
        }


        // only local files that have no uploaded url yet
        List<AttachmentVO> localAttachments = new ArrayList<>();
        for (AttachmentVO vo : attachments) {
            if (vo.getSource() == 1 && (vo.getOriginalUrl() == null || vo.getOriginalUrl().length() == 0)) {
                localAttachments.add(vo);
            }
        }

        // Reached when every attachment already has a URL or has a different source, e.g. a list
        // of only uploaded files, so the callback runs without any network call.
        if (CollectionUtils.isEmpty(localAttachments)) {
            if (completeRunnable != null) {
                completeRunnable.run();
            }
            return;
        }

        List<Observable<String>> uploadTasks = new ArrayList<>();
        for (int i = 0; i < localAttachments.size(); i++) {
            AttachmentVO it = localAttachments.get(i);
            // Each task captures its own AttachmentVO and sets the URL in doOnNext, so the objects
            // inside the caller's list are updated in place before onNext or onComplete sees the
            // result.
            uploadTasks.add(DataManagerHub.getInstance()
                    .getFileData()
                    .uploadFile(it.getLocalPath(), false)
                    .doOnNext(url -> it.setOriginalUrl(url))
                    .compose(RxTransformers.subscribeIo()));
        }

        // all uploads run at the same time
        disposables.add(Observable.fromIterable(uploadTasks)
                .flatMap(Functions.identity(), uploadTasks.size())
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new DisposableObserver() {
                    // Because flatMap allows as many concurrent sources as there are uploads, URLs
                    // arrive in completion order, not list order.
                    @Override
                    public void onNext(Object o) {
                        onFileUploaded((String) o);
                    }

                    public void onFileUploaded(String url) {

                    }

                    // Per the Rx contract, onComplete never follows onError, so completeRunnable
                    // is not run when any upload fails.
                    @Override
                    public void onError(Throwable throwable) {
                        ErrorMessages.handleMeetSignError(throwable, (code, message) -> showUploadError(loadingView, code, message));
                    }

                    private void showUploadError(LoadingView loadingView, Integer code, String message) {
                        loadingView.hideLoading();
                        loadingView.showToast(message);
                    }

                    // Called only after every upload source has completed, so at this point all
                    // collected attachments hold their new URLs.
                    @Override
                    public void onComplete() {
                        if (completeRunnable != null) {
                            completeRunnable.run();
                        }
                    }
                }));
    }

}
