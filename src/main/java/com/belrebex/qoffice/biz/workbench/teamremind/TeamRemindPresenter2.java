package com.belrebex.qoffice.biz.workbench.teamremind;

import android.content.Context;
import android.util.Pair;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.qoffice.biz.orderroom.model.TeamRemindMemberVo;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.RxUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.workbench.calendar.TeamRemindRepository;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;

import io.reactivex.CompletableOnSubscribe;

import java.util.ArrayList;
import java.util.Map;

/**
 * Drives the remind detail screen: it loads a remind, deletes the user's own copy and pushes a
 * remind, and reports progress and results through the view. Each request is an Rx stream added to
 * one CompositeDisposable, so destroy can cancel all pending work at once. For an event remind,
 * the push first computes mail binding state, then calls finishTeamRemind, then mails the members
 * with the remind flag, and only then finishes the view. Otherwise it calls cancelTeamRemind and
 * finishes right after. A failed server request hides loading and shows a message instead of
 * finishing.
 */
class TeamRemindPresenter2 {

    private TeamRemindDetailContract.TeamRemindDetailView view;
    private TeamRemindRepository repository;
    private io.reactivex.disposables.CompositeDisposable disposable;

    TeamRemindPresenter2(TeamRemindDetailContract.TeamRemindDetailView view) {
        this.view = view;
        this.repository = DataManagerHub.getInstance().getTeamRemindRepository();
        // The field is still null when this runs, so the helper receives null; its result becomes
        // the container that every later request is added to.
        this.disposable = RxUtils.ensureNotDisposed(this.disposable);
    }

    /**
     * 发送撤销邮件
     *
     * @param remindVo   待撤销的日程
     */
    private void sendMailToMembers(TeamRemindVo remindVo) {
        if (!remindVo.isPushMail()) {
            return;
        }

        // The view is cast to Context, so whatever implements TeamRemindDetailView here must also be a
        // Context or this throws ClassCastException.
        Context appContext = (Context) view;
        // Only members with the remind flag are looked up, and an empty map sends nothing. This is
        // reached from the event remind path after finishTeamRemind succeeds, yet the mail it
        // sends is the canceled mail.
        Map<Long, Pair<String, String>> pairMap = TeamRemindMailUtil.loadRemindMemberNames(remindVo.getMembers());
        if(!CollectionUtils.isEmpty(pairMap)) {
        	TeamRemindMailUtil.sendCanceledMail(appContext, remindVo, new ArrayList<Pair<String, String>>(pairMap.values()));
        }
    }

    /**
     * 异步推送邮件信息
     *
     * @param onDone   完成后的回调
     *
     * @param remindVo 目标日程
     */
    private void pushMailAsync(final TeamRemindVo remindVo, final Runnable onDone) {
        // onDone runs on both completion and error, so a failed mail send still lets the screen
        // finish instead of leaving loading on.
        disposable.add(
                io.reactivex.Completable.create((CompletableOnSubscribe) e -> {
                    sendMailInBackground(remindVo, e);
                })
                        .compose(RxTransformers.ioToMainCompletable())
                        .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                            @Override
                            public void onComplete() {
                                if (onDone != null) {
                                    onDone.run();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (onDone != null) {
                                    onDone.run();
                                }
                            }
                        }));
    }

    // 在子线程推送邮件信息
    private void sendMailInBackground(TeamRemindVo remindVo, io.reactivex.CompletableEmitter emitter) throws Exception {
        // An exception thrown by the mail helpers leaves the create lambda, and the Completable
        // routes it to onError, so onComplete is not reached.
        sendMailToMembers(remindVo);
        emitter.onComplete();
    }

    // 结束推送
    private void finishRemind() {
        // Hides loading first, then signals the view; this is the last step of both push paths.
        view.hideLoading();
        view.onFinished();
    }

    /**
     * 推送日程，事项提醒与团队提醒走不同的流程
     *
     * @param remindVo 待推送的日程对象
     */
    public void remind(final TeamRemindVo remindVo) {
        view.showLoading();

        // Event reminds refresh each member's binding flag before the server request. Team reminds
        // skip both the binding step and the mail.
        if (remindVo.isEventRemind()) {
            setMailBindingAsync(remindVo, () -> remindEvent(remindVo));
        } else {
            sendTeamRemindRequest(remindVo, () -> finishRemind());
        }
    }

    private void remindEvent(TeamRemindVo remindVo) {
        // The mail step starts only after the server confirms. A server error ends the chain in
        // onError, and no mail is sent.
        sendEventRemindRequest(remindVo, () -> {
            remindTeam(remindVo);
        });
    }

    private void remindTeam(TeamRemindVo teamRemind) {
        // finishRemind is the final step and runs whether mailing succeeds or fails.
        pushMailAsync(teamRemind, this::finishRemind);
    }

    private void setMailBindingAsync(final TeamRemindVo remindVo, final Runnable onDone) {
        // Binding errors are handled the same way: onDone still runs, so the push goes on even
        // when member mail state could not be loaded.
        disposable.add(io.reactivex.Completable.create((CompletableOnSubscribe) e -> bindMailInBackground(remindVo, e))
                .compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        if (onDone != null) {
                            onDone.run();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onDone != null) {
                            onDone.run();
                        }
                    }
                }));
    }

    // 绑定邮箱
    private static void bindMailInBackground(TeamRemindVo remindVo, io.reactivex.CompletableEmitter emitter) throws Exception {
        TeamRemindMailUtil.bindMailState(remindVo);
        emitter.onComplete();
    }

    // 服务器通知推送
    private void sendEventRemindRequest(TeamRemindVo remindVo, final Runnable onDone) {
        // On error, onDone is not run. The handler passes a code and a message, only the message
        // is shown, and loading is hidden.
        disposable.add(repository.finishTeamRemind(remindVo)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        if (onDone != null) {
                            onDone.run();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMessages.handleMeetSignError(e, (integer,msg) -> showErrorMessage(integer,msg));
                    }

                    private void showErrorMessage(Integer integer, String msg) {
                        view.hideLoading();
                        view.onMessage(msg);
                    }
                }));
    }

    // 服务器通知推送
    private void sendTeamRemindRequest(TeamRemindVo remindVo, final Runnable onDone) {
        // Same handling as sendEventRemindRequest but through cancelTeamRemind; success leads
        // straight to finishRemind with no mail.
        disposable.add(repository.cancelTeamRemind(remindVo)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        if (onDone != null) {
                            onDone.run();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMessages.handleMeetSignError(e, (integer,msg) -> showErrorMessage(integer,msg));
                    }

                    private void showErrorMessage(Integer integer, String msg) {
                        view.hideLoading();
                        view.onMessage(msg);
                    }
                }));
    }

    /**
     * 删除自己的日程
     *
     * @param remindVo 目标日程
     */
    public void deleteRemind(final TeamRemindVo remindVo) {
        view.showLoading();

        // The detail id 0L is passed as is to deleteRemind.
        disposable.add(repository.deleteRemind(remindVo.getRemindId(), 0L)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        // Only local objects change. The remind is marked deleted for this person,
                        // and the first member whose uid equals the current user id is flagged.
                        // The loop stops at that match, so a later entry with the same uid stays
                        // unflagged.
                        remindVo.setPersonDelete(true);
                        for (TeamRemindMemberVo member : remindVo.getMembers()) {
                            if (AccountManager.getInstance().getUserId().equals(member.getUid())) {
                                member.setDelete(true);
                                break;
                            }
                        }
                        view.hideLoading();
                        view.onDeleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMessages.handleMeetSignError(e, (integer,msg) -> showErrorMessage(integer,msg));
                    }

                    private void showErrorMessage(Integer integer, String msg) {
                        view.hideLoading();
                        view.onMessage(msg);
                    }
                }));
    }

    public void loadRemind(TeamRemindVo remindVo) {
        view.showLoading();

        // No thread transformer is applied here, so callbacks arrive on whatever scheduler the
        // repository's Observable uses; every emission calls showRemind again.
        disposable.add(repository.getTeamRemind(remindVo.getRemindId())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<TeamRemindVo>() {
                    @Override
                    public void onNext(TeamRemindVo teamRemindVo) {
                        onRemindLoaded(teamRemindVo);
                    }

                    public void onRemindLoaded(final TeamRemindVo teamRemindVo) {
                        view.hideLoading();
                        view.showRemind(teamRemindVo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMessages.handleMeetSignError(e, (integer,msg) -> showErrorMessage(integer,msg));
                    }

                    private void showErrorMessage(Integer integer, String msg) {
                        view.hideLoading();
                        view.onMessage(msg);
                    }

					// Completion does nothing because each onNext has already hidden loading. If
					// the source completes without emitting, loading stays visible.
					@Override
					public void onComplete() {
						
					}
                }));
    }

    public void destroy() {
        // Disposing before clearing view stops pending callbacks, all of which use view, from
        // running against null.
        RxUtils.dispose(disposable);
        view = null;
    }
}
