/*
 * Wraps the blocking MeetingInviteClient calls for meeting invites in RxJava Observables and
 * Completables: sign-in codes, comments, minutes, reminders and per-organization need lists. Each
 * public method only builds a deferred source with create, and its private do-method runs on
 * subscription. That method checks connectivity through the inherited isThereInternetConnection,
 * allocates holder objects as output parameters, calls the client, and treats a result code of 0
 * as success. Success emits the holders' values and then completes; any other code becomes an
 * AceException carrying that code. The class keeps no state beyond the lazily built shared
 * instance, though the comment fetch also writes to the local comment store and the detail fetch
 * posts an EventBus event.
 */
package com.belrebex.qoffice.biz.workbench.meetinvite;

import android.text.TextUtils;
import android.util.Pair;

import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.util.Pair2;
import com.belrebex.base.core.db.generator.CommentEntity;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.qoffice.biz.orderroom.model.MeetInviteMemberVo;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.eventbus.EventWorkbenchRead;
import com.belrebex.protocol.meetinginvite.MeetNeedSelectInfo;
import com.belrebex.protocol.meetinginvite.MeetingComment;
import com.belrebex.protocol.meetinginvite.MeetingInviteClient;
import com.belrebex.protocol.meetinginvite.MeetingInviteDetail;
import com.belrebex.protocol.meetinginvite.MeetingInviteInfo;
import com.belrebex.protocol.meetinginvite.MeetingListBasicItem;
import com.belrebex.protocol.meetinginvite.MeetingListFilter;
import com.belrebex.protocol.meetinginvite.MeetingMinutes;
import com.belrebex.protocol.meetinginvite.MeetingNeedPersion;
import com.belrebex.protocol.meetinginvite.MeetingSignMember;
import com.belrebex.protocol.remindstruct.MemberUser;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.meetingroom.model.Device;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.ForceRemindVO;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetCommentsVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetSignStatusVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.mapper.MeetInviteMapper;
import com.belrebex.uban.ServerUrls;

import de.greenrobot.event.EventBus;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends NetworkChecker to get isThereInternetConnection, which every do-method below calls with
 * its emitter before touching the client.
 */
public class MeetingInviteManager extends NetworkChecker {

    /**
     * Set on the first getInstance call and reused afterwards; it holds no per-request data, so
     * one instance serves every caller.
     */
    private static MeetingInviteManager instance;

    /**
     * Private so that getInstance is the only way to obtain the manager.
     */
    private MeetingInviteManager() {
    }

    public static MeetingInviteManager getInstance() {
        // Lazy creation: the first caller builds the instance, and later callers get the same
        // object back.
        if (instance == null) {
            instance = new MeetingInviteManager();
        }
        return instance;
    }

    /**
     * Nothing runs until subscription, and each subscriber triggers its own createNewMeetingInvite
     * call, so subscribing twice to the same Observable sends two create requests.
     */
    public Observable<Pair2<Long, Boolean>> createMeetingInvite(MeetingInviteDetail detail, ArrayList<MeetingComment> comments) {
        return Observable.create(e -> doCreateMeetingInvite(detail, comments, e));
    }

    private void doCreateMeetingInvite(MeetingInviteDetail detail, ArrayList<MeetingComment> comments, ObservableEmitter<Pair2<Long, Boolean>> e) throws Exception {
        // The request is skipped when isThereInternetConnection returns false; this method then
        // emits nothing itself, so any signal the subscriber gets in that case comes from the
        // check.
        if (isThereInternetConnection(e)) {
            LongHolder id = new LongHolder();
            ArrayList<MeetingComment> comments1 = new ArrayList<>();
            BooleanHolder synchBooleanHolder = new BooleanHolder();
            StringHolder reason = new StringHolder();
            // User name and current organization are read from AccountManager at subscribe time,
            // not when the Observable is built.
            String userName = AccountManager.getInstance().getUserName();
            long currentOrgId = AccountManager.getInstance().getCurrentOrgId();

            // id, comments1, synchBooleanHolder and reason are output parameters filled by the
            // client; of these, only id and the synch flag reach the subscriber, as the pair (id,
            // flag).
            int result = MeetingInviteClient.get().createNewMeetingInvite(userName, currentOrgId,
                    ServerUrls.platformType, detail, comments, id, comments1, synchBooleanHolder, reason);
            if (result == 0) {
                e.onNext(Pair2.of(id.getValue(), synchBooleanHolder.getValue()));
                e.onComplete();
            } else {
                // This error carries the server's reason text along with the code, while the other
                // methods here wrap only the code.
                e.onError(new AceException(result, reason.getValue()));
            }
        }
    }


    /**
     * Runs one modNewMeetingInviteDetail call per subscription, with the same (long, boolean) pair
     * shape as createMeetingInvite.
     */
    public Observable<Pair2<Long, Boolean>> modifyMeetingInvite(long meetingId, MeetingInviteDetail detail) {
        return Observable.create(e -> doModifyMeetingInvite(meetingId, detail, e));
    }

    private void doModifyMeetingInvite(long meetingId, MeetingInviteDetail detail, ObservableEmitter<Pair2<Long, Boolean>> e) throws Exception {
        if (isThereInternetConnection(e)) {
            BooleanHolder synchBooleanHolder = new BooleanHolder();
            LongHolder longHolder = new LongHolder();
            StringHolder reason = new StringHolder();

            // longHolder and synchBooleanHolder are filled by the client and emitted as the first
            // and second element of the pair; reason is filled too but the error below is built
            // from the code alone.
            int result = MeetingInviteClient.get().modNewMeetingInviteDetail(meetingId, detail, synchBooleanHolder, longHolder, reason);
            if (result == 0) {
                e.onNext(Pair2.of(longHolder.getValue(), synchBooleanHolder.getValue()));
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    /**
     * Cancel, accept, refuse and delete share one shape: a Completable with no payload that
     * completes on code 0 and fails with AceException(code) otherwise.
     */
    public Completable cancelMeetingInvite2(long meetingId, String reason) {
        return Completable.create(e -> doCancelMeetingInvite(meetingId, reason, e));
    }

    private void doCancelMeetingInvite(long meetingId, String reason, CompletableEmitter e) throws Exception {
        if (isThereInternetConnection(e)) {
            int result = MeetingInviteClient.get().cancelMeetingInvite(meetingId, reason);
            if (result == 0) {
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    public Completable acceptMeetingInvite2(long meetingId) {
        return Completable.create(e -> doAcceptMeetingInvite(meetingId, e));
    }

    private void doAcceptMeetingInvite(long meetingId, CompletableEmitter e) throws Exception {
        if (isThereInternetConnection(e)) {
            int result = MeetingInviteClient.get().acceptMeetingInvite(meetingId);
            if (result == 0) {
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    /**
     * The refusal reason is forwarded to the client as given, with no emptiness check here.
     */
    public Completable refuseMeetingInvite2(long meetingId, String reason) {
        return Completable.create(e -> doRefuseMeetingInvite(meetingId, reason, e));
    }

    private void doRefuseMeetingInvite(long meetingId, String reason, CompletableEmitter e) throws Exception {
        if (isThereInternetConnection(e)) {
            int result = MeetingInviteClient.get().refuseMeetingInvite(meetingId, reason);
            if (result == 0) {
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    public Completable deleteMeetingInvite(long meetingId) {
        return Completable.create(e -> doDeleteMeetingInvite(meetingId, e));
    }

    private void doDeleteMeetingInvite(long meetingId, CompletableEmitter e) throws Exception {
        if (isThereInternetConnection(e)) {
            int result = MeetingInviteClient.get().delMeetingInvite(meetingId);
            if (result == 0) {
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    public Observable<MeetingInviteInfo> getMeetingInviteInfo(long meetingId) {
        return Observable.create(e -> doGetMeetingInviteInfo(meetingId, e));
    }


    private void doGetMeetingInviteInfo(long meetingId, ObservableEmitter<MeetingInviteInfo> e) throws Exception {
        if (isThereInternetConnection(e)) {
            MeetingInviteInfo meetingInviteInfo = new MeetingInviteInfo();
            // meetingInviteInfo is filled in place by the client, so the emitted object is the
            // same instance created just above.
            int result = MeetingInviteClient.get().getMeetingInviteDetail(meetingId, meetingInviteInfo);
            if (result == 0) {
                e.onNext(meetingInviteInfo);
                e.onComplete();
                // Posted on the default EventBus only after a successful fetch and after
                // onComplete, on the thread that ran the subscription, so listeners hear about
                // meetingId even though the subscriber has already finished.
                EventBus.getDefault().post(new EventWorkbenchRead(meetingId));
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    /**
     * openRemind2 and closeRemind2 differ only in the client call they make; neither returns
     * anything beyond success or the error code.
     */
    public Completable openRemind2(long meetingId) {
        return Completable.create(e -> doOpenRemind(meetingId, e));
    }

    private void doOpenRemind(long meetingId, CompletableEmitter e) throws Exception {
        if (isThereInternetConnection(e)) {
            int result = MeetingInviteClient.get().openRemind(meetingId);
            if (result == 0) {
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    public Completable closeRemind2(long meetingId) {
        return Completable.create(e -> doCloseRemind(meetingId, e));
    }

    private void doCloseRemind(long meetingId, CompletableEmitter e) throws Exception {
        if (isThereInternetConnection(e)) {
            int result = MeetingInviteClient.get().closeRemind(meetingId);
            if (result == 0) {
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    /**
     * Emits the dynamic code string the client returns when sign-in is opened; signModelType is
     * passed through unchanged.
     */
    public Observable<String> openSignModel2(long meetingId, int signModelType) {
        return Observable.create(e -> doOpenSignModel(meetingId, signModelType, e));
    }

    private void doOpenSignModel(long meetingId, int signModelType, ObservableEmitter<String> e) throws Exception {
        if (isThereInternetConnection(e)) {
            StringHolder dynamicCode = new StringHolder();
            int result = MeetingInviteClient.get().openSignModel(meetingId, signModelType, dynamicCode);
            if (result == 0) {
                e.onNext(dynamicCode.getValue());
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    /**
     * Closing needs no type or code, only the meeting id.
     */
    public Completable closeSignModel2(long meetingId) {
        return Completable.create(e -> doCloseSignModel(meetingId, e));
    }

    private void doCloseSignModel(long meetingId, CompletableEmitter e) throws Exception {
        if (isThereInternetConnection(e)) {
            int result = MeetingInviteClient.get().closeSignModel(meetingId);
            if (result == 0) {
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    /**
     * Emits (status flag, signCodeId): result 0 gives (0, id), result 1013 gives (1, id), and any
     * other code, say 1012, ends in AceException(1012) with no value.
     */
    public Observable<Pair2<Integer, Long>> signMeetingInviteByCode2(long meetingId, String signCode) {
        return Observable.create(e -> doSignMeetingInviteByCode(meetingId, signCode, e));
    }

    private void doSignMeetingInviteByCode(long meetingId, String signCode, ObservableEmitter<Pair2<Integer, Long>> e) throws Exception {
        if (isThereInternetConnection(e)) {
            LongHolder signCodeId = new LongHolder();
            // The fourth argument is always null here, and the signer is the current account's
            // user name read at subscribe time.
            int result = MeetingInviteClient.get().signMeetingInviteByCode(meetingId, AccountManager.getInstance().getUserName(),
                    signCode, null, signCodeId);
            if (result == 0) {
                e.onNext(Pair2.of(0, signCodeId.getValue()));
                e.onComplete();
            } else if (result == 1013) {
                // code 1013 is still delivered as a result, flagged with 1
                e.onNext(Pair2.of(1, signCodeId.getValue()));
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    /**
     * Delegates to doRefreshQRCode, defined after the sign methods below.
     */
    public Observable<String> getRefreshQRCode(long meetingId) {
        return Observable.create(e -> doRefreshQRCode(meetingId, e));
    }

    public Completable signMeetingInvite2(MeetInviteVo vo) {
        return Completable.create(e -> doSignMeetingInvite(vo, e));
    }

    /**
     * Chooses the code-based call when vo carries a sign code and the plain signMeetingInvite call
     * otherwise; signCodeId is filled but not emitted, since the result is a Completable.
     */
    private void doSignMeetingInvite(MeetInviteVo vo, CompletableEmitter e) throws Exception {
        if (isThereInternetConnection(e)) {
            int result = 0;
            // TextUtils.isEmpty treats null and the empty string alike, so both take the plain
            // sign path.
            if (!TextUtils.isEmpty(vo.getSignCode())) {
                LongHolder signCodeId = new LongHolder();
                result = MeetingInviteClient.get().signMeetingInviteByCode(vo.getMeetingId(),
                        AccountManager.getInstance().getUserName(),
                        vo.getSignCode(), null, signCodeId);
            } else {
                result = MeetingInviteClient.get().signMeetingInvite(vo.getMeetingId(), AccountManager.getInstance().getUserName());
            }
            // Code 1013 counts as success here, as in signMeetingInviteByCode2, but the
            // Completable gives the subscriber no way to tell it apart from 0.
            if (result == 0 || result == 1013) {
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    private void doRefreshQRCode(long meetingId, ObservableEmitter<String> e) throws Exception {
        if (isThereInternetConnection(e)) {
            StringHolder dynamicCode = new StringHolder();
            // dynamicCode receives the new code string from the client, which is emitted as-is.
            int result = MeetingInviteClient.get().refreshQRCode(meetingId, dynamicCode);
            if (result == 0) {
                e.onNext(dynamicCode.getValue());
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    /**
     * Same flow as getRefreshQRCode, but asks the client for a refreshed number code instead.
     */
    public Observable<String> getRefreshNumberCode(long meetingId) {
        return Observable.create(e -> doRefreshNumberCode(meetingId, e));
    }

    private void doRefreshNumberCode(long meetingId, ObservableEmitter<String> e) throws Exception {
        if (isThereInternetConnection(e)) {
            StringHolder dynamicCode = new StringHolder();
            int result = MeetingInviteClient.get().refreshNumberCode(meetingId, dynamicCode);
            if (result == 0) {
                e.onNext(dynamicCode.getValue());
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    public Observable<MeetSignStatusVo> getSignStatus(long meetingId) {
        return Observable.create(e -> doGetSignStatus(meetingId, e));
    }

    private void doGetSignStatus(long meetingId, ObservableEmitter<MeetSignStatusVo> e) throws Exception {
        if (isThereInternetConnection(e)) {
            ArrayList<MeetingSignMember> signMemberList = new ArrayList<>();
            ArrayList<MeetingSignMember> notSignMemberList = new ArrayList<>();
            // The client fills both lists in one call; they go into MeetSignStatusVo unchanged,
            // signed members first, not-signed second.
            int result = MeetingInviteClient.get().getSignedUsers(meetingId, signMemberList, notSignMemberList);
            if (result == 0) {
                e.onNext(new MeetSignStatusVo(signMemberList, notSignMemberList));
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    public Observable<Long> addComment(long meetingId, MeetingComment comment) {
        return Observable.create(e -> doAddComment(meetingId, comment, e));
    }

    private void doAddComment(long meetingId, MeetingComment comment, ObservableEmitter<Long> e) throws Exception {
        if (isThereInternetConnection(e)) {
            LongHolder id = new LongHolder();
            // id receives the id the server assigns to the new comment, which is emitted as a
            // Long.
            int result = MeetingInviteClient.get().addMeetingInviteComment(meetingId, comment, id);
            if (result == 0) {
                e.onNext(id.getValue());
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    /**
     * lastCommentId 0 requests the first page; any other value is treated as a later page, which
     * changes the flag on the result and skips the local cache.
     */
    public Observable<MeetCommentsVo> getComments2(long meetingId, long lastCommentId, int pageSize) {
        return Observable.create(e -> doGetComments(meetingId, lastCommentId, pageSize, e));
    }

    private void doGetComments(long meetingId, long lastCommentId, int pageSize, ObservableEmitter<MeetCommentsVo> e) throws Exception {
        if (isThereInternetConnection(e)) {
            ArrayList<MeetingComment> comments = new ArrayList<>();
            BooleanHolder booleanHolder = new BooleanHolder();
            // comments and booleanHolder are both filled by the client; the boolean becomes the
            // second constructor argument of MeetCommentsVo.
            int result = MeetingInviteClient.get().getComments(meetingId, lastCommentId, pageSize, true, comments, booleanHolder);
            if (result == 0) {
                MeetCommentsVo vo ;
                // Example: lastCommentId 0 builds the vo with false as its third argument and
                // replaces the cached comments for meetingId; lastCommentId 57 builds it with true
                // and leaves the cache untouched.
                if (lastCommentId == 0) {
                    vo = new MeetCommentsVo(comments, booleanHolder.getValue(), false);
                    // the first page is also cached locally
                    List<CommentEntity> commentEntities = MeetInviteMapper.INSTANCE.commentAcesToDBs(comments, meetingId, 1);
                    // The cache write happens on the subscription thread before onNext, so by the
                    // time the subscriber sees the first page the store already holds it.
                    CoreManager.getInstance().getCommentManager().replaceComments(commentEntities, meetingId, 1);
                } else {
                    vo = new MeetCommentsVo(comments, booleanHolder.getValue(), true);
                }
                e.onNext(vo);
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    public Observable<Integer> deleteComment(long meetingId, long commentId) {
        return Observable.create(e -> doDeleteComment(meetingId, commentId, e));
    }

    private void doDeleteComment(long meetingId, long commentId, ObservableEmitter<Integer> e) throws Exception {
        if (isThereInternetConnection(e)) {
            int result = MeetingInviteClient.get().delComment(meetingId, commentId);
            if (result == 0) {
                // Emits the result code, which on this branch is always 0.
                e.onNext(result);
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    public Observable<String> sendPrompt2(long meetingId) {
        return Observable.create(e -> doSendPrompt(meetingId, e));
    }

    private void doSendPrompt(long meetingId, ObservableEmitter<String> e) throws Exception {
        if (isThereInternetConnection(e)) {
            StringHolder taskId = new StringHolder();
            // The second argument is fixed at 3 for every call; taskId is filled by the client.
            int result = MeetingInviteClient.get().sendPrompt(meetingId, 3, taskId);
            if (result == 0) {
                // A null task id becomes an empty string, because RxJava 2 rejects null values in
                // onNext.
                e.onNext(taskId.getValue() != null ? taskId.getValue() : "");
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    /**
     * The minutes object is passed to the client as given, and success carries no payload.
     */
    public Completable setMeetingMinutes2(long meetingId, MeetingMinutes minutes) {
        return Completable.create(e -> doSetMeetingMinutes(meetingId, minutes, e));
    }

    private void doSetMeetingMinutes(long meetingId, MeetingMinutes minutes, CompletableEmitter e) throws Exception {
        if (isThereInternetConnection(e)) {
            int result = MeetingInviteClient.get().setMeetingMinutes(meetingId, minutes);
            if (result == 0) {
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    /**
     * Scoped by organization id rather than meeting id.
     */
    public Observable<List<Device>> getMeetNeedSelectList2(long orgId) {
        return Observable.create(e -> doGetMeetNeedSelectList(orgId, e));
    }

    private void doGetMeetNeedSelectList(long orgId, ObservableEmitter<List<Device>> e) throws Exception {
        if (isThereInternetConnection(e)) {
            ArrayList<MeetNeedSelectInfo> meetNeedSelectInfos = new ArrayList<>();
            int result = MeetingInviteClient.get().getMeetNeedSelectList(orgId, meetNeedSelectInfos);
            if (result == 0) {
                // Server items are converted to Device objects through MeetInviteMapper before
                // emitting, so subscribers never see the protocol type.
                List<Device> devices = MeetInviteMapper.INSTANCE.needAce2Vo(meetNeedSelectInfos);
                e.onNext(devices);
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    /**
     * The public method takes action first, but doEditMeetNeedSelect takes vo first; keep the
     * argument order in the lambda in step when editing either.
     */
    public Completable editMeetNeedSelect(int action, long orgId, Device vo) {
        return Completable.create(e -> doEditMeetNeedSelect(vo, action, orgId, e));
    }

    private void doEditMeetNeedSelect(Device vo, int action, long orgId, CompletableEmitter e) throws Exception {
        if (isThereInternetConnection(e)) {
            // The holder starts with vo's id, so delete and modify read that id back from it,
            // while add overwrites it with the id the server assigns.
            LongHolder longHolder = new LongHolder(vo.getId());
            // Starts at -1, so an action outside 1 to 3 skips every client call and ends in
            // AceException(-1).
            int result = -1;
            // action: 1 add, 2 delete, 3 modify
            if (action == 1) {
                result = MeetingInviteClient.get().addMeetingNeedSelect(orgId, vo.getName(), longHolder);
                // Copied into vo before the result is checked, so after a successful add the
                // caller's Device object carries the new server id.
                vo.setId(longHolder.getValue());
            } else if (action == 2) {
                result = MeetingInviteClient.get().delMeetingNeedSelect(orgId, longHolder.getValue());
            } else if (action == 3) {
                result = MeetingInviteClient.get().modMeetingNeedSelect(orgId, longHolder.getValue(), vo.getName());
            }
            if (result == 0) {
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }


    public Observable<List<MeetInviteMemberVo>> getMeetingNeedPersons(long orgId) {
        return Observable.create(e -> doGetMeetingNeedPersons(orgId, e));
    }

    private void doGetMeetingNeedPersons(long orgId, ObservableEmitter<List<MeetInviteMemberVo>> e) throws Exception {
        if (isThereInternetConnection(e)) {
            MeetingNeedPersion meetingNeedPersion = new MeetingNeedPersion();
            int result = MeetingInviteClient.get().getMeetingNeedPersions(orgId, meetingNeedPersion);
            if (result == 0) {
                // Only the meetpersions list of the filled MeetingNeedPersion is mapped to view
                // objects and emitted.
                List<MeetInviteMemberVo> meetInviteMemberVos = MeetInviteMapper.INSTANCE.memberListAce2Vo(meetingNeedPersion.getMeetpersions());
                e.onNext(meetInviteMemberVos);
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }


    public Completable setMeetingNeedPersons(long orgId, List<MeetInviteMemberVo> list) {
        return Completable.create(e -> doSetMeetingNeedPersons(list, orgId, e));
    }

    private void doSetMeetingNeedPersons(List<MeetInviteMemberVo> vo, long orgId, CompletableEmitter e) throws Exception {
        if (isThereInternetConnection(e)) {
            ArrayList<MemberUser> memberUsers = new ArrayList<>();
            // A null or empty list sends an empty ArrayList, so the client always receives a
            // non-null list.
            if (CollectionUtils.isNotEmpty(vo)) {
                for (MeetInviteMemberVo meetInviteMemberVo : vo) {
                    // Each view object is converted separately through MeetInviteMapper, keeping
                    // the order of the input list.
                    memberUsers.add(MeetInviteMapper.INSTANCE.memberVo2Ace(meetInviteMemberVo));
                }
            }
            int result = MeetingInviteClient.get().setMeetingNeedPerson(orgId, memberUsers);
            if (result == 0) {
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    public Completable immediateWarn2(long meetingId, ForceRemindVO remindVO) {
        return Completable.create(e -> doImmediateWarn(meetingId, remindVO, e));
    }

    private void doImmediateWarn(long meetingId, ForceRemindVO remindVO, CompletableEmitter e) throws Exception {
        if (isThereInternetConnection(e)) {
            // remindVO.toAce() is called without a null check, so remindVO must be non-null when
            // the Completable is subscribed.
            int result = MeetingInviteClient.get().immediateWarn(meetingId, remindVO.toAce());
            if (result == 0) {
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    /**
     * Boxed parameters are forwarded to the client unchanged.
     */
    public Observable<Pair<LongHolder, ArrayList<MeetingListBasicItem>>> getMyMeetingListByPage2(Long type, MeetingListFilter filter, Long beginDate, Integer pageSize) {
        return Observable.create(e -> doGetMyMeetingListByPage(type, filter, beginDate, pageSize, e));
    }

    private void doGetMyMeetingListByPage(Long type, MeetingListFilter filter, Long beginDate, Integer pageSize, ObservableEmitter<Pair<LongHolder, ArrayList<MeetingListBasicItem>>> e) throws Exception {
        if (isThereInternetConnection(e)) {
            LongHolder longHolder = new LongHolder();
            ArrayList<MeetingListBasicItem> meetingListBasicItems = new ArrayList<>();
            int result = MeetingInviteClient.get().getMyMeetingListByPage(type, filter, beginDate, pageSize, longHolder, meetingListBasicItems);
            if (result == 0) {
                // The LongHolder object itself, not its value, goes into the pair, so subscribers
                // must call getValue on the first element to read the number the client wrote.
                Pair<LongHolder, ArrayList<MeetingListBasicItem>> pair = new Pair<>(longHolder, meetingListBasicItems);
                e.onNext(pair);
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }
}
