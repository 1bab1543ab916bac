/*
 * Saves a new team reminder, or updates an edited one, as a chain of asynchronous steps in which
 * each step starts the next from its completion callback. Both chains run in the same order:
 * upload local attachments, upload a local voice recording, bind the mail state, save or update on
 * the server, send mail to members, and finally notify the view. Errors from mail binding and mail
 * sending are ignored, so the chain continues. A failed voice upload or a failed save hides the
 * loading indicator and ends the chain. Every subscription goes into one shared
 * CompositeDisposable, which destroy() disposes, and the view must also be a Context.
 */
package com.belrebex.qoffice.biz.workbench.teamremind;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.qoffice.biz.orderroom.model.TeamRemindMemberVo;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.Md5Utils;
import com.belrebex.component.util.RxUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.workbench.AttachmentUploader;
import com.belrebex.qoffice.biz.workbench.calendar.TeamRemindRepository;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 团队提醒 Presenter
 *
 */
class TeamRemindPresenter {

    /**
     * Set to null by destroy; the save and update error handlers check for null before using it.
     */
    private TeamRemindContract.TeamRemindView view;
    private TeamRemindRepository repository;

    /**
     * Shared by every step of both chains, so disposing it cancels whichever step is pending.
     */
    private CompositeDisposable disposable;

    TeamRemindPresenter(TeamRemindContract.TeamRemindView view) {
        this.view = view;
        repository = DataManagerHub.getInstance().getTeamRemindRepository();
        // The field is still null at this point; whatever container this call returns is the one
        // every chain adds to.
        disposable = RxUtils.ensureNotDisposed(disposable);
    }

    /**
     * 同步团队提醒的推送邮件,在后台执行
     *
     * @param remind    编辑好的新提醒
     * @param oldRemind 旧提醒，如果是新建则传空
     * @param onDone    完成后的回调，在主线程触发
     */
    private void syncMailAsync(TeamRemindVo remind, TeamRemindVo oldRemind, Runnable onDone) {
        // onDone runs on completion and on error alike, so a mail failure never stops the view
        // from being told that the save finished.
        disposable.add(Completable.create(emitter -> syncMailInBackground(remind, oldRemind, emitter))
                .compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        if (onDone != null) {
                            onDone.run();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // 忽略错误继续
                        if (onDone != null) {
                            onDone.run();
                        }
                    }
                }));
    }

    /**
     * 后台工作线程执行邮件同步发送
     */
    private void syncMailInBackground(TeamRemindVo remind, TeamRemindVo oldRemind, CompletableEmitter emitter) throws Exception {
        // An exception thrown here is caught by Completable.create and delivered to onError, which
        // still runs the callback. Examples are a failed Context cast or a non-numeric uid.
        sendMailChanges(remind, oldRemind);
        emitter.onComplete();
    }

    /**
     * 执行邮件同步发送的核心逻辑
     * 判断是新建还是编辑，发送对应邮件
     */
    private void sendMailChanges(TeamRemindVo remind, TeamRemindVo oldRemind) {
        // When the reminder does not request mail, nothing is sent and the emitter still
        // completes.
        if (!remind.isPushMail()) {
            return;
        }

        // The view object must be a Context such as an Activity. If it is not, this cast throws,
        // and the error is ignored by syncMailAsync.
        Context context = (Context) view;

        // A null old reminder marks the new-reminder chain: every current member whose name was
        // loaded gets the reminder mail.
        if (oldRemind == null) {
            // 新建：发送创建邮件
            Map<Long, Pair<String, String>> memberNames = TeamRemindMailUtil.loadRemindMemberNames(remind.getMembers());
            if (!CollectionUtils.isEmpty(memberNames)) {
                TeamRemindMailUtil.sendReminderMail(context, remind, new ArrayList<>(memberNames.values()));
            }
        } else {
            // 编辑：检查变化
            if (TeamRemindMailUtil.isRemindChanged(remind, oldRemind)) {
                // Names are loaded once for current and previous members together, so removed
                // members can still be addressed.
                List<TeamRemindMemberVo> allMembers = new ArrayList<>(remind.getMembers());
                if (!CollectionUtils.isEmpty(oldRemind.getMembers())) {
                    allMembers.addAll(oldRemind.getMembers());
                }

                Map<Long, Pair<String, String>> allNames = TeamRemindMailUtil.loadRemindMemberNames(allMembers);
                if (CollectionUtils.isEmpty(allNames)) {
                    return;
                }

                // 处理成员变化
                List<Long> newUidList = new ArrayList<>(remind.getMembers().size());
                for (TeamRemindMemberVo memberVo : remind.getMembers()) {
                    // Uids are stored as strings; parseLong throws on a non-numeric uid, which
                    // ends this mail step.
                    newUidList.add(Long.parseLong(memberVo.getUid()));
                }

                List<Long> oldUidList = new ArrayList<>(oldRemind.getMembers().size());
                for (TeamRemindMemberVo memberVo : oldRemind.getMembers()) {
                    oldUidList.add(Long.parseLong(memberVo.getUid()));
                }

                // 只保留被移除的成员
                oldUidList.removeAll(newUidList);

                List<Pair<String, String>> newNames = new ArrayList<>();
                List<Pair<String, String>> oldNames = new ArrayList<>();

                // Each uid is a single map key, so a member present in both lists is mailed once,
                // through the changed-mail list only.
                for (Map.Entry<Long, Pair<String, String>> entry : allNames.entrySet()) {
                    if (newUidList.contains(entry.getKey())) {
                        newNames.add(entry.getValue());
                    }
                    if (oldUidList.contains(entry.getKey())) {
                        oldNames.add(entry.getValue());
                    }
                }

                if (!CollectionUtils.isEmpty(newNames)) {
                    TeamRemindMailUtil.sendChangedMail(context, remind, newNames);
                }
                if (!CollectionUtils.isEmpty(oldNames)) {
                    TeamRemindMailUtil.sendCreatedMail(context, remind, oldNames);
                }
            }
        }
    }

    /**
     * 上传语音附件，完成后执行回调
     *
     * @param remind 团队提醒 VO（语音 URL 将被更新）
     * @param onDone 完成后的回调，在主线程触发
     */
    private void uploadVoiceAsync(TeamRemindVo remind, Runnable onDone) {
        // An empty URL means there is no recording. An http prefix means the URL is already a
        // remote address, for example when editing. Only a local file path is uploaded.
        if (TextUtils.isEmpty(remind.getVoiceUrl()) || remind.getVoiceUrl().startsWith("http")) {
            // 无语音或语音已上传，直接回调
            if (onDone != null) {
                onDone.run();
            }
            return;
        }

        disposable.add(DataManagerHub.getInstance().getFileData().uploadFile(remind.getVoiceUrl(), false)
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String url) {
                        // 重命名文件
                        File newVoiceFile = new File(CacheDirUtils.getCacheDir((Context) view),
                                Md5Utils.md5String(url));
                        new File(remind.getVoiceUrl()).renameTo(newVoiceFile);

                        // Replacing the local path with the remote URL has to happen before the
                        // save step, which sends this field.
                        remind.setVoiceUrl(url);
                        if (onDone != null) {
                            onDone.run();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An upload failure ends the chain: loading is hidden and onDone never
                        // runs. Only an AceException's message is shown; any other error stays
                        // silent.
                        view.hideLoading();
                        if (e instanceof AceException) {
                            view.onMessage(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * 绑定邮件状态，完成后执行回调
     *
     * @param remind 团队提醒 VO
     * @param onDone 完成后的回调，在主线程触发
     */
    private void bindMailStateAsync(TeamRemindVo remind, Runnable onDone) {
        // Uses the same continue-on-error pattern as syncMailAsync, so a binding failure does not
        // block the save.
        disposable.add(Completable.create(emitter -> bindMailStateInBackground(remind, emitter))
                .compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        if (onDone != null) {
                            onDone.run();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // 忽略错误继续
                        if (onDone != null) {
                            onDone.run();
                        }
                    }
                }));
    }

    /**
     * 后台工作线程执行邮件状态绑定
     */
    private static void bindMailStateInBackground(TeamRemindVo remind, CompletableEmitter emitter) throws Exception {
        TeamRemindMailUtil.bindMailState(remind);
        emitter.onComplete();
    }

    /**
     * 保存团队提醒到服务器，完成后执行回调
     *
     * @param remind 团队提醒 VO（提醒 ID 将被更新）
     * @param onDone 完成后的回调，在主线程触发
     */
    private void saveRemindAsync(TeamRemindVo remind, Runnable onDone) {
        // The id set in onNext is what finishWithId reports later, so anything that reads
        // getRemindId must run after this callback.
        disposable.add(repository.saveTeamRemind(remind)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long id) {
                        remind.setRemindId(id);
                        if (onDone != null) {
                            onDone.run();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // ErrorMessages maps the failure to a code and a message; the message is
                        // shown, loading is hidden, and onDone is never run.
                        ErrorMessages.handleMeetSignError(e, this::showError);
                    }

                    private void showError(Integer errorCode, String errorMsg) {
                        if (view != null) {
                            view.hideLoading();
                            view.onMessage(errorMsg);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * 修改提醒并执行回调
     *
     * @param remind 团队提醒 VO
     * @param onDone 完成后的回调，在主线程触发
     */
    private void updateRemindAsync(TeamRemindVo remind, Runnable onDone) {
        // An update keeps the existing id. Errors are reported as in saveRemindAsync and likewise
        // stop the chain.
        disposable.add(repository.updateTeamRemind(remind)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        if (onDone != null) {
                            onDone.run();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        ErrorMessages.handleMeetSignError(error, this::showError);
                    }

                    private void showError(Integer errorCode, String errorMsg) {
                        if (view != null) {
                            view.hideLoading();
                            view.onMessage(errorMsg);
                        }
                    }
                }));
    }

    private void finishWithId(TeamRemindVo remind) {
        view.hideLoading();
        view.onRemindFinished(remind.getRemindId());
    }

    /**
     * 保存新团队提醒的完整流程
     */
    public void saveRemind(TeamRemindVo remind) {
        // Loading stays visible across every step. It is hidden either by a failing step or by the
        // final callback of the chain.
        view.showLoading();

        // 第 1 步：上传附件（异步）
        AttachmentUploader.uploadLocalAttachments(disposable, view, remind.getAttachments(),
                () -> uploadVoiceAndBind(remind));
    }

    /**
     * 保存附件上传完成后的回调，上传语音并绑定邮件状态
     */
    private void uploadVoiceAndBind(TeamRemindVo remind) {
        uploadVoiceAsync(remind, () -> bindMailAndSave(remind));
    }

    /**
     * 语音上传完成后的回调，绑定邮件状态并保存
     */
    private void bindMailAndSave(TeamRemindVo remind) {
        bindMailStateAsync(remind, () -> saveAndRemind(remind));
    }

    /**
     * 邮件状态绑定完成后的回调，保存提醒并同步邮件
     */
    private void saveAndRemind(TeamRemindVo remind) {
        saveRemindAsync(remind, () -> syncMailAndNotify(remind));
    }

    /**
     * 保存新团队提醒时的邮件同步和完成通知
     */
    private void syncMailAndNotify(TeamRemindVo remind) {
        // Passing null as the old reminder selects the new-reminder mail path in sendMailChanges.
        syncMailAsync(remind, null, () -> notifyFinished(remind));
    }

    /**
     * 完成流程并通知视图（保存新提醒流程）
     */
    private void notifyFinished(TeamRemindVo remind) {
        finishWithId(remind);
    }

    /**
     * 隐藏加载并关闭菜单（编辑提醒流程）
     */
    private void finishAndDismiss() {
        // The edit chain ends by closing the more menu instead of reporting an id.
        view.hideLoading();
        view.dismissMoreMenu();
    }

    /**
     * 保存修改后的团队提醒
     */
    public void editTeamRemind(TeamRemindVo remind, TeamRemindVo oldRemind) {
        view.showLoading();

        // 第 1 步：上传附件（异步）
        AttachmentUploader.uploadLocalAttachments(disposable, view, remind.getAttachments(),
                () -> uploadVoiceChanged(remind, oldRemind));
    }

    /**
     * 附件上传完成后的回调（编辑提醒流程），上传语音并绑定邮件状态
     */
    private void uploadVoiceChanged(TeamRemindVo remind, TeamRemindVo oldRemind) {
        uploadVoiceAsync(remind, () -> bindMailChanged(remind, oldRemind));
    }

    /**
     * 语音上传完成后的回调（编辑提醒流程），绑定邮件状态
     */
    private void bindMailChanged(TeamRemindVo remind, TeamRemindVo oldRemind) {
        bindMailStateAsync(remind, () -> saveChangedAndRemind(remind, oldRemind));
    }

    /**
     * 邮件状态绑定完成后的回调（编辑提醒流程），保存提醒
     */
    private void saveChangedAndRemind(TeamRemindVo remind, TeamRemindVo oldRemind) {
        updateRemindAsync(remind, () -> syncMailAndFinishChanged(remind, oldRemind));
    }

    /**
     * 编辑提醒时的邮件同步和完成流程
     */
    private void syncMailAndFinishChanged(TeamRemindVo remind, TeamRemindVo oldRemind) {
        syncMailAsync(remind, oldRemind, this::finishAndDismiss);
    }

    public void destroy() {
        // Disposing cancels whichever step is pending, so no later callback reaches the view; the
        // view reference is cleared afterwards.
        RxUtils.dispose(disposable);
        view = null;
    }
}
