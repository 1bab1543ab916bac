/*
 * Formats topic times and users for display, drops a topic from a list by its id, and gets local
 * attachments uploaded before an action runs. checkAndRunWithAttachments builds one upload per
 * local file and chains the uploads in order. Each attachment's URL is rewritten as its upload
 * returns, and only then does the caller's action run. The caller owns the disposables and the
 * loading view that show the progress.
 */
package com.belrebex.qoffice.biz.issue.util;

import com.belrebex.base.core.LoadingView;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicCommonUser;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicDetail;
import com.belrebex.protocol.meetingtopicstruct.TopicAttachmentInfo;
import com.belrebex.qoffice.app.DataManagerHub;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Shared helpers of the meeting-topic (议题) screens.
 */
public class IssueTopicUtils {
    /**
     * Marks an attachment URL as a path on the device; its 7 characters are cut off to get the
     * path that is handed to the upload.
     */
    private static final String LOCAL_PREFIX = "file://";

    /**
     * A time of zero or less means unset and gives an empty string, so for example 0 shows nothing
     * rather than a formatted epoch.
     */
    public static String formatTime(long time) {
        return time <= 0 ? "" : DateTimeUtils.formatDateTime(time);
    }

    /**
     * A null user and a user with a null name both give "", so callers can set the text without
     * checking.
     */
    public static String formatUser(MeetingTopicCommonUser user) {
        return user == null || user.getName() == null ? "" : user.getName();
    }

    /**
     * Removes the topic with the same id; the list's objects come from the server and are not
     * the same instances as the one shown.
     */
    public static void removeTopic(List<MeetingTopicDetail> topics, MeetingTopicDetail topic) {
        if (topics == null || topic == null) {
            return;
        }
        // Only the first match is removed, and a null list or null topic leaves everything
        // unchanged.
        Iterator<MeetingTopicDetail> it = topics.iterator();
        while (it.hasNext()) {
            if (it.next().getMeetingTopicId() == topic.getMeetingTopicId()) {
                it.remove();
                return;
            }
        }
    }

    /**
     * Uploads the attachments that are still local files (source 1, originalUrl "file://...")
     * and puts the returned URLs in their place, then runs action. Nothing to upload runs it at
     * once; a failed upload hides the loading view, shows the message and does not run it.
     */
    public static void checkAndRunWithAttachments(CompositeDisposable disposables, LoadingView loadingView,
                                                  List<TopicAttachmentInfo> attachments, Runnable action) {
        List<Observable<String>> uploads = new ArrayList<>();
        if (attachments != null) {
            for (TopicAttachmentInfo attachment : attachments) {
                String url = attachment.getOriginalUrl();
                if (attachment.getSource() == 1 && url != null && url.startsWith(LOCAL_PREFIX)) {
                    uploads.add(DataManagerHub.getInstance().getFileData()
                            .observeImageUrl(url.substring(LOCAL_PREFIX.length()), false)
                            .doOnNext(attachment::setOriginalUrl));
                }
            }
        }
        // With nothing to upload, the action runs synchronously on the caller's thread and no
        // loading view is shown.
        if (uploads.isEmpty()) {
            action.run();
            return;
        }
        loadingView.showLoading();
        // concat subscribes to the uploads one after another, so URLs are rewritten in list order;
        // if one upload fails, the attachments already done keep their new URLs and the later ones
        // stay local.
        disposables.add(Observable.concat(uploads)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(url -> {
                }, error -> ErrorMessages.handleMeetSignError(error, (code, message) -> {
                    loadingView.hideLoading();
                    loadingView.showToast(message);
                }), () -> {
                    loadingView.hideLoading();
                    action.run();
                }));
    }
}
