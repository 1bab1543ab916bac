/*
 * Sends a comment after first uploading its locally picked images. addComment shows loading and
 * calls uploadAttachments. Its callback runs dispatchAction only once every needed upload has
 * completed, or at once when none was needed. dispatchAction posts type 1 as a comment and type 2
 * as a minutes update, and does nothing for other types. Each upload writes the returned URL back
 * into its attachment, so the comment sent afterwards carries remote URLs; every subscription is
 * added to disposables.
 */
package com.belrebex.qoffice.biz.comment.main;

import com.facebook.imagepipeline.request.ImageRequest;
import com.belrebex.base.core.MvpPresenter;
import com.belrebex.base.core.util.ImageCacheManager;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.task.model.CommentVO;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.mapper.MeetInviteMapper;
import com.belrebex.uban.R;

import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class CommentPresenter extends MvpPresenter<CommentContract.View2> {
    /**
     * The view passed at construction. The send callbacks use this field, while the upload
     * observer goes through getView().
     */
    private CommentContract.View2 view;

    public CommentPresenter(CommentContract.View2 view) {
        this.view = view;
    }

    /**
     * taskId is not read here; the minutes path takes the task id from the comment itself.
     */
    public void addComment(final CommentVO comment, long taskId, int commentType) {
        view.showLoading();
        // 保存未上传成功的图片，上传完成后再通知
        uploadAttachments(comment, () -> dispatchAction(commentType, comment));
    }

    private void dispatchAction(int type, CommentVO comment) {

        switch (type) {
            case 0:
                break;
            case 1:
                sendComment(comment);
                break;
            case 2:
                sendMinutesComment(comment);
                break;
            default:
                break;
        }

    }

    /**
     * Converts the comment to a minutes object through MeetInviteMapper. The call completes
     * without a value, so success is reported from onComplete.
     */
    private void sendMinutesComment(CommentVO comment) {
        disposables.add(DataManagerHub.getInstance().getMeetingRepository()
                .updateMinutes(comment.getTaskId(), MeetInviteMapper.INSTANCE.minutesCommentVOToMinutesVO(comment))
                .compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        view.hideLoading();
                        view.onCommentAdded();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // handleMeetSignError turns the throwable into a code and a message. This
                        // observer ignores both and shows its fixed minutes-failure text.
                        ErrorMessages.handleMeetSignError(e, this::onErrorMessage);
                    }

                    private void onErrorMessage(Integer code, String message) {
                        view.hideLoading();
                        view.showError(R.string.comment_add_minutes_failed);
                    }
                }));
    }

    /**
     * The repository emits a Long on success, and the view is told on that value; onComplete does
     * nothing.
     */
    private void sendComment(CommentVO comment) {
        disposables.add(DataManagerHub.getInstance().getMeetingRepository()
                .addComment(comment)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        view.hideLoading();
                        view.onCommentAdded();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMessages.handleMeetSignError(e, this::onErrorMessage);
                    }

                    private void onErrorMessage(Integer code, String message) {
                        view.hideLoading();
                        view.showError(R.string.comment_add_failed);
                    }
                }));
    }


    /**
     * Uploads only images with source 1 that have no original URL. For example, of three files
     * (source 1 without a URL, source 1 with a URL, source 0), only the first is uploaded. An
     * empty file list, or nothing left to upload, runs the callback at once.
     */
    private void uploadAttachments(CommentVO comment, Runnable callback) {
        if (CollectionUtils.isEmpty(comment.getFiles())) {
            if (callback != null)
                callback.run();
            return;
        }

        List<AttachmentVO> toUploadFiles = new ArrayList<>();
        for (AttachmentVO file : comment.getFiles()) {
            // 未上传过原图, 先上传原图
            if (file.getSource() == 1
                    && (file.getOriginalUrl() == null || file.getOriginalUrl().length() == 0))
                toUploadFiles.add(file);
        }

        if (CollectionUtils.isEmpty(toUploadFiles)) {
            if (callback != null)
                callback.run();
            return;
        }

        List<Observable<String>> uploadList = new ArrayList<>();
        for (int i = 0; i < toUploadFiles.size(); i++) {
            final AttachmentVO attachment = toUploadFiles.get(i);
            Observable<String> result = DataManagerHub.getInstance().getFileData()
                    .uploadFile(attachment.getLocalPath(), false)
                    .doOnNext(value -> cacheUploadedImage(attachment, value))
                    .compose(RxTransformers.subscribeIo())
            ;
            uploadList.add(result);
        }

        // flatMap with a concurrency limit equal to the list size subscribes to all uploads
        // together. The callback runs only from onComplete, after every upload has finished. An
        // error ends the stream instead of completing it, so the comment is then never sent.
        disposables.add(Observable.fromIterable(uploadList).flatMap(io.reactivex.internal.functions.Functions.identity(), uploadList.size())
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMessages.handleMeetSignError(e, this::onErrorMessage);
                    }

                    private void onErrorMessage(Integer code, String message) {
                        // Unlike the send paths, an upload failure shows the server's message as a
                        // toast rather than a fixed string.
                        getView().hideLoading();
                        getView().showToast(message);
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null)
                            callback.run();
                    }
                }));
    }

    /**
     * The local path is read before it is cleared and is then used to pre-cache the image under
     * its new remote URL. Setting the original URL also stops uploadAttachments from uploading
     * this file again on a retry.
     */
    private static void cacheUploadedImage(AttachmentVO attVo, String originalUrl) throws Exception {
        String tempPath = attVo.getLocalPath();
        attVo.setLocalPath("");
        attVo.setOriginalUrl(originalUrl);
        // 预缓存图片
        ImageCacheManager.cacheImageIfAbsent(originalUrl, tempPath, ImageRequest.CacheChoice.DEFAULT);
    }
}
