/*
 * Connects the meeting-invite server calls in MeetingInviteManager with the local meeting store
 * from CoreManager, using MeetInviteMapper to convert between the view object, the protocol types
 * and the database entity. Most write methods send the request first and change the caller's
 * MeetInviteVo only after the server call succeeds, inside map, doOnNext or doOnComplete. They
 * then write that object back to the database, so a failed request leaves both the object and the
 * stored row unchanged. Read methods concatenate a local load with a remote load, so a subscriber
 * can get a cached value first and then the server value. The remote load also refreshes the
 * stored row.
 */
package com.belrebex.qoffice.biz.workbench.impl;

import android.text.TextUtils;

import com.belrebex.base.core.db.entity.MeetingEntity;
import com.belrebex.base.core.utils.RxUtils;
import com.belrebex.base.qoffice.biz.orderroom.model.SignMemberVo;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.protocol.meetinginvite.MeetingComment;
import com.belrebex.protocol.meetinginvite.MeetingInviteDetail;
import com.belrebex.protocol.meetinginvite.MeetingInviteInfo;
import com.belrebex.protocol.meetinginvite.MeetingMinutes;
import com.belrebex.protocol.meetinginvite.MeetingSignMember;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.task.model.CommentVO;
import com.belrebex.qoffice.biz.workbench.calendar.MeetingRepository;
import com.belrebex.qoffice.biz.workbench.meetinvite.MeetingInviteManager;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.ForceRemindVO;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetCommentsVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVoAndCommentsVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetingMinutesVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.mapper.MeetInviteMapper;

import io.reactivex.Completable;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议邀请单 Repo
 */
public class MeetInviteRepo implements MeetingRepository {

    //创建 会议
    //创建成功后, 将返回的会议id及创建人信息放入 MeetInviteVo 中并保存到数据库
    @Override
    public Observable<Boolean> createMeeting(MeetInviteVo createVo, ArrayList<MeetingComment> comments) {
        // The response pair carries the new meeting id first and the Boolean handed back to the
        // caller second. The comments go only to the server and are not stored locally here.
        return MeetingInviteManager.getInstance().createMeetingInvite(MeetInviteMapper.INSTANCE.vo2Ace(createVo), comments)
                .map(responseData -> {
                    // The server id and the creator fields must be set before vo2Db, so that the
                    // saved entity is keyed by the server id and records the current account as
                    // its creator.
                    createVo.setMeetingId(responseData.getFirst());
                    createVo.setCreatorName(AccountManager.getInstance().getUserName());
                    createVo.setCreatorUid(AccountManager.getInstance().getUserId());
                    // The create time comes from the account's server time, not the device clock,
                    // matching the other timestamps written in this class.
                    createVo.setCreateTime(AccountManager.getInstance().getServerTime());
                    MeetingEntity entity = MeetInviteMapper.INSTANCE.vo2Db(createVo);
                    CoreManager.getInstance().getMeetingManager().saveMeeting(entity);
                    return responseData.getSecond();
                });
    }


    //编辑 会议
    @Override
    public Observable<Boolean> modifyMeeting(MeetInviteVo meetInviteVo) {
        MeetingInviteDetail requestData = MeetInviteMapper.INSTANCE.vo2Ace(meetInviteVo);
        return MeetingInviteManager.getInstance()
                .modifyMeetingInvite(meetInviteVo.getMeetingId(), requestData)
                .map(responseData -> {
                    // The id is replaced by the first value of the response, which the server
                    // returns even for an edit. The entity is then written with mergeSignMembers,
                    // as most updates here are, while only createMeeting uses saveMeeting.
                    meetInviteVo.setMeetingId(responseData.getFirst());
                    MeetingEntity entity = MeetInviteMapper.INSTANCE.vo2Db(meetInviteVo);

                    CoreManager.getInstance().getMeetingManager().mergeSignMembers(entity);
                    return responseData.getSecond();
                });
    }

    //发起人取消会议，附带取消原因
    @Override
    public Completable cancelMeeting(MeetInviteVo meetInviteVo, String cancelReason) {
        return MeetingInviteManager.getInstance().cancelMeetingInvite2(meetInviteVo.getMeetingId(), cancelReason)
                .doOnComplete(() -> {
                    // Status 2 is set only once the cancel call completes, so an error leaves the
                    // object and the stored row with their old status.
                    meetInviteVo.setStatus(2);
                    CoreManager.getInstance().getMeetingManager().mergeSignMembers(MeetInviteMapper.INSTANCE.vo2Db(meetInviteVo));
                });
    }

    //参会者更新会议（接受）
    @Override
    public Completable acceptMeeting(MeetInviteVo meetInviteVo) {
        return MeetingInviteManager.getInstance().acceptMeetingInvite2(meetInviteVo.getMeetingId())
                .doOnComplete(() -> {
                    // Accepting sets personal status 2. refuseMeeting sets 3 for the same field.
                    meetInviteVo.setPersonStatus(2);
                    CoreManager.getInstance().getMeetingManager().mergeSignMembers(MeetInviteMapper.INSTANCE.vo2Db(meetInviteVo));
                });
    }

    //参会者更新会议（拒绝）
    @Override
    public Completable refuseMeeting(MeetInviteVo meetInviteVo, String refuseReason) {
        return MeetingInviteManager.getInstance().refuseMeetingInvite2(meetInviteVo.getMeetingId(), refuseReason)
                .doOnComplete(() -> {
                    meetInviteVo.setPersonStatus(3);
                    // The refuse reason is stored together with the server time at which the
                    // refusal succeeded.
                    meetInviteVo.setRefuseReason(refuseReason, AccountManager.getInstance().getServerTime());
                    CoreManager.getInstance().getMeetingManager().mergeSignMembers(MeetInviteMapper.INSTANCE.vo2Db(meetInviteVo));
                });
    }

    //删除会议
    @Override
    public Completable deleteMeeting(long meetingId) {
        // The local row is removed only after the server delete completes, so a failed delete
        // keeps the meeting visible.
        return MeetingInviteManager.getInstance().deleteMeetingInvite(meetingId)
                .doOnComplete(() -> {
                    CoreManager.getInstance().getMeetingManager().deleteMeeting(meetingId);
                });
    }


    //获取 会议，先从本地取，再从网络取
    @Override
    public Observable<MeetInviteVo> getMeeting(long meetingId) {
        // concat subscribes to the remote load only after the local one completes. If there is no
        // stored row, only the server value is emitted. An error in the local load ends the stream
        // before the server is asked.
        return Observable.concat(loadMeetInviteLocal(meetingId), loadMeetInviteRemote(meetingId));
    }

    /**
     * 获取会议邀请单的评论列表
     *
     * @param meetingId 会议邀请单id
     * @param pageNo    页码
     * @param count     每页大小
     */
    @Override
    public Observable<MeetCommentsVo> getComments(long meetingId, long pageNo, int count) {
        // The third argument to the local loadComments is the constant 1, as in
        // loadMeetInviteWithCommentsLocal and deleteComment, and not the requested page size. The
        // local page comes first, then the server page.
        return Observable.concat(
                CoreManager.getInstance().getCommentManager().loadComments(meetingId, pageNo, 1).compose(RxUtils.ioToMain()),
                MeetingInviteManager.getInstance().getComments2(meetingId, pageNo, count).compose(RxUtils.ioToMain())//从网络取数据
        );
    }

    /**
     * 获取会议信息及评论，先从本地取，再从网络取
     */
    @Override
    public Observable<MeetInviteVoAndCommentsVo> getMeetingDetail(long meetingId, int pageSize) {
        // Emits up to two pairs, first the local meeting with its stored comments and then the
        // server versions.
        return Observable.concat(
                loadMeetInviteWithCommentsLocal(meetingId, pageSize),
                loadMeetInviteWithCommentsRemote(meetingId, pageSize)
        );
    }

    /**
     * 从网络获取会议信息及评论，不从本地取
     */
    private Observable<MeetInviteVoAndCommentsVo> loadMeetInviteWithCommentsRemote(long meetingId, int pageSize) {
        // Both sources subscribe on the io scheduler, so the meeting and the first comment page
        // (page 0) are fetched together. zip emits one pair only after both have emitted, and
        // fails if either one fails.
        return Observable.zip(
                loadMeetInviteRemote(meetingId).compose(RxUtils.subscribeOnIo()),
                MeetingInviteManager.getInstance().getComments2(meetingId, 0L, pageSize).compose(RxUtils.subscribeOnIo()),
                MeetInviteVoAndCommentsVo::new
        ).compose(RxUtils.ioToMain());
    }

    /**
     * 从本地获取会议信息及评论
     */
    private Observable<MeetInviteVoAndCommentsVo> loadMeetInviteWithCommentsLocal(long meetingId, int pageSize) {
        // If the meeting has no stored row, loadMeetInviteLocal emits nothing, so zip emits
        // nothing and only the remote pair reaches the subscriber.
        return Observable.zip(
                loadMeetInviteLocal(meetingId).compose(RxUtils.subscribeOnIo()),
                CoreManager.getInstance().getCommentManager().loadComments(meetingId, 0L, 1).compose(RxUtils.subscribeOnIo()),
                MeetInviteVoAndCommentsVo::new
        ).compose(RxUtils.ioToMain());
    }

    //只从网络获取 会议邀请单
    private Observable<MeetInviteVo> loadMeetInviteRemote(long meetingId) {
        return MeetingInviteManager.getInstance().getMeetingInviteInfo(meetingId)
                .map(meetInviteInfo -> {
                    MeetInviteVo meetInviteVo = MeetInviteMapper.INSTANCE.ace2Vo(meetInviteInfo);
                    // The meeting id is taken from the parameter after mapping, so the written row
                    // is keyed by the id that was requested.
                    meetInviteVo.setMeetingId(meetingId);
                    MeetingEntity meetingEntity = CoreManager.getInstance().getMeetingManager().getMeeting(meetingId);
                    // The big-sign-up flag is copied from the stored row, so a server refresh
                    // keeps the local value. It becomes false when there is no stored row.
                    meetInviteVo.setBigSignUped(meetingEntity != null && meetingEntity.getBigSignUped());
                    // Writing the server copy back means the next local load returns the refreshed
                    // data.
                    CoreManager.getInstance().getMeetingManager().mergeSignMembers(MeetInviteMapper.INSTANCE.vo2Db(meetInviteVo));
                    return meetInviteVo;
                }).compose(RxUtils.ioToMain());
    }

    //只从数据库获取 会议邀请单
    private Observable<MeetInviteVo> loadMeetInviteLocal(long meetingId) {
        // The null filter turns a missing row into an empty stream, which lets the callers fall
        // through to their remote load.
        return CoreManager.getInstance().getMeetingManager().loadMeeting(meetingId)
                .filter((Predicate<MeetingEntity>) entity -> entity != null)
                .map(entity -> {
                    return MeetInviteMapper.INSTANCE.db2Vo(entity);
                }).compose(RxUtils.ioToMain());
    }

    //开启提醒
    @Override
    public Completable openRemind(MeetInviteVo meetInviteVo) {
        return MeetingInviteManager.getInstance()
                .openRemind2(meetInviteVo.getMeetingId())
                .doOnComplete(() -> {
                    // The local remind flag changes only after the server accepts the request.
                    // closeRemind mirrors this with false.
                    meetInviteVo.setPersonRemind(true);
                    CoreManager.getInstance().getMeetingManager().mergeSignMembers(MeetInviteMapper.INSTANCE.vo2Db(meetInviteVo));
                });
    }

    //关闭提醒
    @Override
    public Completable closeRemind(MeetInviteVo meetInviteVo) {
        return MeetingInviteManager.getInstance()
                .closeRemind2(meetInviteVo.getMeetingId())
                .doOnComplete(() -> {
                    meetInviteVo.setPersonRemind(false);
                    CoreManager.getInstance().getMeetingManager().mergeSignMembers(MeetInviteMapper.INSTANCE.vo2Db(meetInviteVo));
                });
    }

    /**
     * 开启签到
     * 保存服务端返回的签到码，并将当前用户记为已签到
     *
     * @param meetInviteVo 会议邀请单
     */
    @Override
    public Completable openSign(MeetInviteVo meetInviteVo) {
        // openSignModel2 emits the sign code, and fromObservable reduces this to completion or
        // error for the caller. The local updates run in doOnNext for each code the server emits.
        return Completable.fromObservable(MeetingInviteManager.getInstance()
                .openSignModel2(meetInviteVo.getMeetingId(), meetInviteVo.getSignType())
                .doOnNext(signCode -> {
                    // Sign model 1 is written on open and 2 on close.
                    meetInviteVo.setSignModel(1);
                    meetInviteVo.setSigns(1);
                    meetInviteVo.setSignCode(signCode);
                    List<SignMemberVo> signMemberVoList = new ArrayList<>();
                    SignMemberVo signMemberVo = new SignMemberVo();
                    signMemberVo.setUid(AccountManager.getInstance().getUserId());
                    signMemberVo.setName(AccountManager.getInstance().getUserName());
                    signMemberVo.setSignTime(AccountManager.getInstance().getServerTime());
                    signMemberVoList.add(signMemberVo);
                    // Any previous member list is replaced by a single entry for the current user.
                    // For example, after opening, the list holds exactly one member: this account,
                    // signed at the current server time.
                    meetInviteVo.setSignMemberList(signMemberVoList);
                    CoreManager.getInstance().getMeetingManager().mergeSignMembers(MeetInviteMapper.INSTANCE.vo2Db(meetInviteVo));
                }));
    }

    //关闭签到
    @Override
    public Completable closeSign(MeetInviteVo meetInviteVo) {
        return MeetingInviteManager.getInstance()
                .closeSignModel2(meetInviteVo.getMeetingId())
                .doOnComplete(() -> {
                    meetInviteVo.setSignModel(2);
                    CoreManager.getInstance().getMeetingManager().mergeSignMembers(MeetInviteMapper.INSTANCE.vo2Db(meetInviteVo));
                });
    }

    //签到
    @Override
    public Completable signMeeting(MeetInviteVo meetInviteVo) {
        return MeetingInviteManager.getInstance()
                .signMeetingInvite2(meetInviteVo)
                .doOnComplete(() -> {
                    // Only the signed flag changes here. The member lists stay as they were until
                    // the next sign-status fetch.
                    meetInviteVo.setSign(true);
                    CoreManager.getInstance().getMeetingManager().mergeSignMembers(MeetInviteMapper.INSTANCE.vo2Db(meetInviteVo));
                });
    }

    //拉取会议描述+签到状态
    @Override
    public Observable<MeetInviteVo> fetchMeeting(MeetInviteVo meetInviteVo) {
        // The remote part emits the same MeetInviteVo object that was passed in, now carrying the
        // server sign lists, and not a freshly mapped copy.
        return Observable.concat(
                loadMeetInviteLocal(meetInviteVo.getMeetingId()), //本地取数据
                loadSignStatus(meetInviteVo)    //网络取数据
        );
    }

    //会议签到情况
    private Observable<MeetInviteVo> loadSignStatus(MeetInviteVo meetInviteVo) {
        return MeetingInviteManager.getInstance().getSignStatus(meetInviteVo.getMeetingId())
                .map(meetSignStatusVo -> {
                    // When the server list is empty or missing, the field is set to null rather
                    // than to an empty list. The unsigned list below follows the same rule.
                    List<SignMemberVo> signMemberVoList =   null;
                    if (!CollectionUtils.isEmpty(meetSignStatusVo.signMembers)) {
                        signMemberVoList = new ArrayList<>(meetSignStatusVo.signMembers.size());
                        for (MeetingSignMember meetingSignMember : meetSignStatusVo.signMembers) {
                            signMemberVoList.add(MeetInviteMapper.INSTANCE.aceToVo(meetingSignMember));
                        }
                    }

                    List<SignMemberVo> unsignMemberVoList =   null;
                    if (!CollectionUtils.isEmpty(meetSignStatusVo.unsignMembers)) {
                        unsignMemberVoList = new ArrayList<>(meetSignStatusVo.unsignMembers.size());
                        for (MeetingSignMember meetingSignMember : meetSignStatusVo.unsignMembers) {
                            unsignMemberVoList.add(MeetInviteMapper.INSTANCE.aceToVo(meetingSignMember));
                        }
                    }

                    meetInviteVo.setSignMemberList(signMemberVoList);
                    meetInviteVo.setUnsignMemberList(unsignMemberVoList);


                    // This is the only place that writes through syncSignMembers instead of
                    // mergeSignMembers, after both lists have been replaced from the server.
                    CoreManager.getInstance().getMeetingManager().syncSignMembers(MeetInviteMapper.INSTANCE.vo2Db(meetInviteVo));
                    return meetInviteVo;
                }).compose(RxUtils.ioToMain());
    }

    //添加评论
    @Override
    public Observable<Long> addComment(CommentVO commentVO) {
        // The comment's task id field carries the meeting id. Adding a comment makes no local
        // write, and the server's Long result is passed straight to the caller.
        long meetingId = commentVO.getTaskId();
        MeetingComment comment = MeetInviteMapper.INSTANCE.commentVoToAce(commentVO);
        return MeetingInviteManager.getInstance().addComment(meetingId, comment);
    }

    //删除评论
    @Override
    public Observable<Integer> deleteComment(long meetingId, long commentId) {
        return MeetingInviteManager.getInstance().deleteComment(meetingId, commentId)
                .doOnNext(count -> {
                    // The stored comment is removed only when the server returns 0. Any other
                    // count leaves the local copy in place.
                    if (count == 0) {
                        CoreManager.getInstance().getCommentManager().deleteComment(commentId, meetingId, 1);
                    }
                });
    }

    //再次提醒参会人
    //服务器返回为空时, 记录本次提醒时间并保存
    @Override
    public Observable<String> remindAgain(MeetInviteVo meetInviteVo) {
        return MeetingInviteManager.getInstance()
                .sendPrompt2(meetInviteVo.getMeetingId())
                .doOnNext(urlToShare -> {
                    // The remind time is recorded only when the returned string is empty. A
                    // non-empty string is passed on to the caller and nothing is saved.
                    if (TextUtils.isEmpty(urlToShare)) {
                        meetInviteVo.setRemindAgainTime(AccountManager.getInstance().getServerTime());
                        CoreManager.getInstance().getMeetingManager().mergeSignMembers(MeetInviteMapper.INSTANCE.vo2Db(meetInviteVo));
                    }
                });
    }

    //清空会议纪要
    @Override
    public Completable clearMinutes(MeetInviteVo meetInviteVo) {
        // Clearing sends an empty MeetingMinutes object to the server, but stores null locally.
        return MeetingInviteManager.getInstance().setMeetingMinutes2(meetInviteVo.getMeetingId(), new MeetingMinutes())
                .doOnComplete(() -> {
                    meetInviteVo.setMinutes(null);
                    CoreManager.getInstance().getMeetingManager().mergeSignMembers(MeetInviteMapper.INSTANCE.vo2Db(meetInviteVo));
                });
    }

    //保存会议纪要
    @Override
    public Completable updateMinutes(long meetingId, MeetingMinutesVo minutes) {
        MeetingMinutes requedata = MeetInviteMapper.INSTANCE.minutesVo2Ace(minutes);
        return MeetingInviteManager.getInstance()
                .setMeetingMinutes2(meetingId, requedata)
                .doOnComplete(() -> {
                    // Minutes are stored by meeting id through updateMinutes, without rebuilding
                    // the whole meeting entity.
                    CoreManager.getInstance().getMeetingManager().updateMinutes(meetingId, minutes);
                });
    }

    //刷新二维码签到码
    //将服务器返回的 code 保存
    @Override
    public Completable refreshQrCode(MeetInviteVo meetInviteVo) {
        return MeetingInviteManager.getInstance().getRefreshQRCode(meetInviteVo.getMeetingId())
                .flatMapCompletable(signCode -> {
                    meetInviteVo.setSignCode(signCode);
                    CoreManager.getInstance().getMeetingManager().mergeSignMembers(MeetInviteMapper.INSTANCE.vo2Db(meetInviteVo));
                    return Completable.complete();
                });
    }

    //刷新数字签到码
    //将服务器返回的 code 保存
    @Override
    public Completable refreshNumberCode(MeetInviteVo meetInviteVo) {
        // This follows the same flow as refreshQrCode, but with the number-code request.
        return MeetingInviteManager.getInstance().getRefreshNumberCode(meetInviteVo.getMeetingId())
                .flatMapCompletable(signCode -> {
                    meetInviteVo.setSignCode(signCode);
                    CoreManager.getInstance().getMeetingManager().mergeSignMembers(MeetInviteMapper.INSTANCE.vo2Db(meetInviteVo));
                    return Completable.complete();
                });
    }

    //强势提醒
    @Override
    public Completable forceRemind(long meetId, ForceRemindVO forceRemindVO) {
        // The call is passed straight through with no local change, so it is not reflected in the
        // stored meeting.
        return MeetingInviteManager.getInstance().immediateWarn2(meetId, forceRemindVO);
    }
}
