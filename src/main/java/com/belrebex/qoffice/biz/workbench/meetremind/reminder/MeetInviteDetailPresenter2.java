/*
 * Drives the meeting-invite detail screen: signMeetWithCode optionally signs in with a scanned
 * code and then loads the invite with its first comment page, loadComments pages further through a
 * cursor, and the other actions each run one repository or manager call and report back to the
 * view. Comment pages are merged into rows, with a trailing load-more row while more remain, and
 * lastCommentId remembers where the next page starts. All work is held in one CompositeDisposable,
 * and destroy must be the last call.
 */
package com.belrebex.qoffice.biz.workbench.meetremind.reminder;

import android.text.TextUtils;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.task.model.CommentVO;
import com.belrebex.qoffice.biz.workbench.calendar.MeetingRepository;
import com.belrebex.qoffice.biz.workbench.meetinvite.MeetingInviteManager;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetInviteHelper;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetCommentListVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetCommentsVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.protocol.meetinginvite.MeetingComment;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the meeting-invite detail screen: the invite, its comment pages and the actions
 * of the bottom bar and header, through MeetingRepository (MeetInviteRepo) and
 * MeetingInviteManager.
 */
public class MeetInviteDetailPresenter2 {

    /**
     * destroy disposes the subscriptions before clearing view, so no pending callback reaches the
     * null view.
     */
    private MeetCommentContract.View2 view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final MeetingRepository repository;
    /** The rows handed to the adapter; it removes deleted comments from this same list. */
    private final List<MeetCommentListVo> rows = new ArrayList<>();
    /**
     * Cursor for the next page, taken from the last page that reported a non-zero id and reset to
     * 0 with the rows.
     */
    private long lastCommentId;
    /**
     * Used by every page request; 20 until signMeetWithCode sets the screen's value.
     */
    private int pageSize = 20;

    public MeetInviteDetailPresenter2(MeetCommentContract.View2 view) {
        this.view = view;
        this.repository = DataManagerHub.getInstance().getMeetingRepository();
    }

    /**
     * Signs in with the code the screen was opened with, if any, then loads the invite with its
     * first pageSize comments. The code arrives encrypted with the meeting id (startWithSignCode).
     */
    public void signMeetWithCode(long meetId, int pageSize, String signCode) {
        this.pageSize = pageSize;
        if (TextUtils.isEmpty(signCode)) {
            loadDetail(meetId);
            return;
        }
        view.showLoading();
        String code = MeetInviteHelper.decryptText(String.valueOf(meetId), signCode);
        disposables.add(MeetingInviteManager.getInstance().signMeetingInviteByCode2(meetId, code)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(result -> {
                    MeetInviteHelper.showSignStatus(result.getFirst(), result.getSecond());
                    loadDetail(meetId);
                }, e -> {
                    ErrorMessages.handleMeetSignError(e, (c, msg) -> view.onMessage(msg));
                    loadDetail(meetId);
                }));
    }

    private void loadDetail(long meetId) {
        view.showLoading();
        disposables.add(repository.getMeetingDetail(meetId, pageSize)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(detail -> {
                    // A detail load always starts the comment list over: rows are cleared and the
                    // cursor reset before the first page is added.
                    setRows(detail.meetCommentsVo, true);
                    view.hideLoading();
                    view.showMeetInviteAndComments(detail.meetInviteVo, rows, hasMore(detail.meetCommentsVo));
                }, this::showError));
    }

    /**
     * Loads the next page after the last comment shown (createTime -1), or from the start when
     * reload is true.
     */
    public void loadComments(long meetId, long createTime, boolean reload) {
        // E.g. reload false, createTime -1, lastCommentId 5123 gives cursor 5123 and the page is
        // appended; reload true, or createTime 0, gives cursor 0 and the rows are rebuilt from
        // scratch.
        long cursor = reload ? 0 : (createTime >= 0 ? createTime : lastCommentId);
        disposables.add(MeetingInviteManager.getInstance().getComments2(meetId, cursor, pageSize)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(page -> {
                    setRows(page, cursor == 0);
                    // cursor == 0 tells the view whether the list was replaced or extended.
                    view.showComments(rows, cursor == 0, hasMore(page));
                }, this::showError));
    }

    private void setRows(MeetCommentsVo page, boolean first) {
        if (first) {
            rows.clear();
            lastCommentId = 0;
        } else if (!rows.isEmpty() && rows.get(rows.size() - 1).getType() == MeetCommentListVo.TYPE_LOAD_MORE) {
            rows.remove(rows.size() - 1);
        }
        // A null page leaves the reset or trimmed rows as they are, with no load-more row, since
        // hasMore is false for null.
        if (page == null) {
            return;
        }
        if (page.getComments() != null) {
            for (MeetingComment comment : page.getComments()) {
                rows.add(new MeetCommentListVo(MeetCommentListVo.TYPE_COMMENT, comment));
            }
        }
        // A page reporting id 0 keeps the previous cursor instead of resetting it.
        if (page.getLastCommentId() != 0) {
            lastCommentId = page.getLastCommentId();
        }
        if (hasMore(page)) {
            rows.add(new MeetCommentListVo(MeetCommentListVo.TYPE_LOAD_MORE));
        }
    }

    private static boolean hasMore(MeetCommentsVo page) {
        return page != null && !page.isEnd();
    }

    public void loadMeetDetail(long meetId) {
        // Refreshes only the invite; rows and cursor stay as they are.
        disposables.add(repository.getMeeting(meetId)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(meetInvite -> view.showMeetInvite(meetInvite), this::showError));
    }

    public void addComment(CommentVO comment) {
        view.showLoading();
        disposables.add(repository.addComment(comment)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(id -> {
                    view.hideLoading();
                    view.onCommentAdded();
                }, this::showError));
    }

    /** Deletes a comment; position is its index in the rows, which the view removes. */
    public void deleteComment(long meetId, long commentId, int position) {
        // The presenter leaves rows and lastCommentId unchanged; position is only handed back on
        // success.
        disposables.add(repository.deleteComment(meetId, commentId)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(result -> view.onCommentDeleted(position), this::showError));
    }

    public void signMeet(MeetInviteVo meetInvite) {
        view.showLoading();
        disposables.add(repository.signMeeting(meetInvite)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribe(() -> {
                    view.hideLoading();
                    view.showSignSuccess();
                }, e -> ErrorMessages.handleMeetSignError(e, (c, msg) -> {
                    view.hideLoading();
                    view.showSignResult(msg, false);
                })));
    }

    /** Remembers locally that the large sign prompt was put aside for this invite. */
    public void markBigSignUp(MeetInviteVo meetInvite) {
        // The flag is set on the invite at once on the calling thread, then stored through the
        // meeting manager inside the Completable; meetId is copied first so the stored call does
        // not read the invite later, and no loading is shown.
        meetInvite.setBigSignUped(true);
        long meetId = meetInvite.getMeetingId();
        disposables.add(Completable.fromAction(() -> CoreManager.getInstance().getMeetingManager().setBigSignUped(meetId, true))
                .compose(RxTransformers.ioToMainCompletable())
                .subscribe(() -> { }, this::showError));
    }

    public void acceptMeet(MeetInviteVo meetInvite) {
        run(repository.acceptMeeting(meetInvite), () -> view.onRefresh());
    }

    public void declineMeet(MeetInviteVo meetInvite, String reason) {
        run(repository.refuseMeeting(meetInvite, reason), () -> view.onRefresh());
    }

    /** The organiser cancels the meeting with a reason. */
    public void cancelMeet(MeetInviteVo meetInvite, String reason) {
        run(repository.cancelMeeting(meetInvite, reason), () -> view.onMeetingCancelled());
    }

    public void deleteMeet(MeetInviteVo meetInvite) {
        run(repository.deleteMeeting(meetInvite.getMeetingId()), () -> view.onMeetingDeleted());
    }

    /** Opens sign-in with the sign type set on the invite. */
    public void openSign(MeetInviteVo meetInvite) {
        run(repository.openSign(meetInvite), () -> view.onSignOpened());
    }

    /** Has the server make a new number code. */
    public void updateNoCode(MeetInviteVo meetInvite) {
        run(repository.refreshNumberCode(meetInvite), () -> view.onNumberCodeRefreshed());
    }

    public void enableRemind(MeetInviteVo meetInvite) {
        run(repository.openRemind(meetInvite), () -> view.onRefresh());
    }

    public void disableRemind(MeetInviteVo meetInvite) {
        run(repository.closeRemind(meetInvite), () -> view.onRefresh());
    }

    /**
     * Every simple action follows one pattern: show loading, run the call, then hide loading
     * before the given follow-up; errors go to showError, which also hides it.
     */
    private void run(Completable action, Runnable onDone) {
        view.showLoading();
        disposables.add(action.compose(RxTransformers.ioToMainCompletable())
                .subscribe(() -> {
                    view.hideLoading();
                    onDone.run();
                }, this::showError));
    }

    private void showError(Throwable e) {
        // Every error, not only sign errors, is put through handleMeetSignError; loading is hidden
        // only inside its callback.
        ErrorMessages.handleMeetSignError(e, (c, msg) -> {
            view.hideLoading();
            view.onMessage(msg);
        });
    }

    public void destroy() {
        // After this the presenter cannot be reused: any later call reaches view, now null.
        disposables.dispose();
        view = null;
    }
}
