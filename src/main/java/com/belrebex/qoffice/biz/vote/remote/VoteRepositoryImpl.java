/*
 * Backs the vote screens by calling the vote server through VoteSrvClient inside RxJava create
 * blocks and keeping the local vote table of the vote DB manager in step with the replies. Each
 * server call fills out-parameters or holders and returns an int code: 0 means success, and any
 * other code is turned into an AceException on the emitter. The in-progress getter, and the
 * history getter for its first page, replay cached rows first and then the server rows. Server
 * data reaches the cache through doOnNext, map or doOnComplete steps that run only after a
 * successful reply; a 601 error on a detail request is the one path that changes the cache on
 * failure. No scheduler is chosen here, so each blocking call runs on whichever thread subscribes.
 */
package com.belrebex.qoffice.biz.vote.remote;

import com.belrebex.base.component.aace.holder.DoubleHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.db.entity.VoteEntity;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.exception.NetworkConnectionException;
import com.belrebex.component.AppContext;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.error.ErrorHelper;
import com.belrebex.mail.R;
import com.belrebex.protocol.votesrv.VoteBasicInfo;
import com.belrebex.protocol.votesrv.VoteDetail;
import com.belrebex.protocol.votesrv.VoteOutline;
import com.belrebex.protocol.votesrv.VoteSrvClient;
import com.belrebex.protocol.votesrv.VoteUser;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.vote.model.RespCreateVote;
import com.belrebex.qoffice.biz.vote.model.VoteFileVo;
import com.belrebex.qoffice.biz.vote.model.VoteMembers;
import com.belrebex.qoffice.biz.vote.model.VoteVo;
import com.belrebex.qoffice.biz.vote.model.mapper.VoteMapper;
import com.belrebex.qoffice.biz.vote.repo.VoteApi;
import com.belrebex.uban.ServerUrls;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

/**
 * Inherits the internet checks from NetworkChecker. Some methods call the no-argument check and
 * emit a NetworkConnectionException themselves; others pass the emitter to the overload and emit
 * nothing in this class when that check returns false.
 */
public class VoteRepositoryImpl extends NetworkChecker implements VoteApi {

    /**
     * With concat, the server request is subscribed only after the cached observable completes. A
     * subscriber therefore sees the cached list, then the fresh list, and if the server call fails
     * the error arrives after the cached list was already delivered.
     */
    @Override
    public Observable<List<VoteVo>> getInProgressVotes() {
        Observable<List<VoteVo>> cachedVotes = CoreManager.getInstance().getVoteDbManager().getVotes(false);
        Observable<List<VoteVo>> remoteVotes = fetchInProgressVotes();
        // Local cache together with the server's list
        return Observable.concat(cachedVotes, remoteVotes);
    }

    /**
     * Public so a caller can refresh from the server alone. The raw outlines are stored before
     * mapping, so if the DB write throws, the error ends the stream and no VoteVo list is emitted.
     */
    public Observable<List<VoteVo>> fetchInProgressVotes() {
        return Observable.<ArrayList<VoteOutline>>create(
                emitter -> queryInProgressFromServer(emitter))
                .doOnNext(list -> saveInProgressVotes(list))
                .map(list -> convertInProgressToVos(list));
    }

    /**
     * Takes the raw ObservableEmitter, so the list is emitted unchecked as the ArrayList of
     * VoteOutline that the create call in fetchInProgressVotes declares.
     */
    private void queryInProgressFromServer(ObservableEmitter emitter) throws Exception {
        if (isThereInternetConnection()) {
            // Out-parameter that getVoteListInProgress fills; it is only emitted when the call
            // returns 0.
            ArrayList<VoteOutline> list = new ArrayList<>();
            int result = VoteSrvClient.get()
                    .getVoteListInProgress(list);
            if (result == 0) {
                emitter.onNext(list);
                emitter.onComplete();
            } else {
                emitter.onError(
                        new AceException(result, ErrorHelper.getServerErrorMessage(result))
                );
            }
        } else {
            emitter.onError(new NetworkConnectionException(
                    AppContext.getApplication().getResources().getString(R.string.net_error)));
        }
    }

    private static void saveInProgressVotes(ArrayList<VoteOutline> list) throws Exception {
        List<VoteEntity> entityList = VoteMapper.INSTANCE.toEntitys(list);
        // Replaces the cached rows whose status flag is false with this server list, the same flag
        // getInProgressVotes reads back with getVotes(false).
        CoreManager.getInstance().getVoteDbManager().updateStatus(false, entityList);
    }

    private static List<VoteVo> convertInProgressToVos(ArrayList<VoteOutline> list) throws Exception {
        return VoteMapper.INSTANCE.toVos(list);
    }

    /**
     * Paging example: offset 0 gives the cache and then server rows 0 to 19; offset 20 gives only
     * the server page starting at 20.
     */
    @Override
    public Observable<List<VoteVo>> getHistoryVotes(int offset) {
        Observable<List<VoteVo>> cachedVotes = CoreManager.getInstance().getVoteDbManager().getVotes(true);
        Observable<List<VoteVo>> remoteVotes = fetchHistoryVotes(offset);
        // Local cache together with the server's list; a later page comes from the server alone,
        // since the cached rows are already shown.
        return offset == 0 ? Observable.concat(cachedVotes, remoteVotes) : remoteVotes;
    }

    /**
     * Saves before mapping, with the same offset, so saveHistoryVotes can tell a first page from a
     * later one.
     */
    public Observable<List<VoteVo>> fetchHistoryVotes(int offset) {
        return Observable.<ArrayList<VoteOutline>>create(
                emitter -> queryHistoryFromServer(offset, emitter))
                .doOnNext(list -> saveHistoryVotes(offset, list))
                .map(list -> convertHistoryToVos(list));
    }

    private void queryHistoryFromServer(int offset, ObservableEmitter emitter) throws Exception {
        if (isThereInternetConnection()) {
            ArrayList<VoteOutline> list = new ArrayList<>();
            int result = VoteSrvClient.get()
                    .getVoteListInHistory(offset, 20, list);
            if (result == 0) {
                emitter.onNext(list);
                emitter.onComplete();
            } else {
                emitter.onError(
                        new AceException(result, ErrorHelper.getServerErrorMessage(result))
                );
            }
        } else {
            emitter.onError(new NetworkConnectionException(
                    AppContext.getApplication().getResources().getString(R.string.net_error)));
        }
    }

    private static void saveHistoryVotes(int offset, ArrayList<VoteOutline> list) throws Exception {
        List<VoteEntity> entityList = VoteMapper.INSTANCE.toEntitys(list);
        // The first page replaces the cached history, later pages are appended
        if (offset == 0) {
            // Flag true matches getVotes(true) in getHistoryVotes, keeping history rows apart from
            // in-progress rows in the same table.
            CoreManager.getInstance().getVoteDbManager().updateStatus(true, entityList);
        } else {
            // Later pages call saveVotes and leave the earlier cached rows in place.
            CoreManager.getInstance().getVoteDbManager().saveVotes(entityList);
        }
    }

    private static List<VoteVo> convertHistoryToVos(ArrayList<VoteOutline> list) throws Exception {
        return VoteMapper.INSTANCE.toVos(list);
    }

    /**
     * The create step yields the server's id and creation time, and the map step stores a local
     * row before passing the same RespCreateVote on unchanged.
     */
    @Override
    public Observable<RespCreateVote> createVote(VoteVo createVo) {
        return Observable.<RespCreateVote>create(
                emitter -> sendCreateVoteRequest(createVo, emitter))
                .map(respCreateVote -> cacheCreatedVote(createVo, respCreateVote));

    }

    private void sendCreateVoteRequest(VoteVo createVo, ObservableEmitter emitter) throws Exception {
        // If this check returns false, nothing is emitted here; any error for that case comes from
        // the NetworkChecker overload.
        if (isThereInternetConnection(emitter)) {
            LongHolder voteId = new LongHolder();
            LongHolder createTime = new LongHolder();
            VoteBasicInfo info = VoteMapper.INSTANCE.voToVoteBasicInfo(createVo);
            // Cleared first so that the flag is true only when the loop below finds the current
            // user among the attenders.
            info.getVoteParam().setIsCreatorIncluded(false);
            // The current user is not sent as an attender but flagged as included creator
            for (VoteUser user : info.getAttenders()) {
                if (user.getUid().equals(AccountManager.getInstance().getUserId())) {
                    info.getAttenders().remove(user);
                    info.getVoteParam().setIsCreatorIncluded(true);
                    // The loop stops right after the removal, so iteration never continues over
                    // the list it has just changed.
                    break;
                }
            }
            int result = VoteSrvClient.get().createNewVote(
                    AccountManager.getInstance().getCurrentOrgId(), ServerUrls.platformType, info, voteId, createTime);
            if (result == 0) {
                // Carries the changed info, attenders without the creator and the creator flag, so
                // cacheCreatedVote can read the flag the server actually received.
                RespCreateVote respCreateVote = new RespCreateVote(
                        voteId.getValue(), createTime.getValue(), info);
                emitter.onNext(respCreateVote);
                emitter.onComplete();
            } else {
                emitter.onError(
                        new AceException(result, ErrorHelper.getServerErrorMessage(result))
                );
            }
        }
    }

    /**
     * Builds the cached row from two sources: the id and created time from the server reply, and
     * name, subject, end time and option type from the VoteVo the user filled in. The user and
     * vote status values 1 and 0 are fixed for every newly created vote.
     */
    private static RespCreateVote cacheCreatedVote(VoteVo createVo, RespCreateVote respCreateVote) throws Exception {
        VoteEntity voteEntity = new VoteEntity();
        voteEntity.setCreatedTime(respCreateVote.createdTime);
        voteEntity.setVoteId(respCreateVote.id);
        voteEntity.setUserStatus(1);
        voteEntity.setVoteStatus(0);
        voteEntity.setUserName(createVo.getUserName());
        voteEntity.setUserId(createVo.getUserId());
        voteEntity.setSubject(createVo.getSubject());
        voteEntity.setEndTime(createVo.getEndTime());
        voteEntity.setOptType(createVo.getOptType());
        voteEntity.setIsCreatorIncluded(respCreateVote.basicInfo.getVoteParam().getIsCreatorIncluded());
        // If this insert throws, the map step fails and the subscriber gets an error even though
        // the server already created the vote.
        CoreManager.getInstance().getVoteDbManager().insertVote(voteEntity);
        return respCreateVote;
    }

    /**
     * doOnComplete runs only when the server returned 0, so a failed or offline delete leaves the
     * cached row in place.
     */
    @Override
    public Completable deleteVote(boolean isCreator, long voteId) {
        return Completable.create(
                emitter -> deleteVoteOnServer(isCreator, voteId, emitter))
                .doOnComplete(() -> removeVoteFromCache(voteId));
    }

    private void deleteVoteOnServer(boolean isCreator, long voteId, CompletableEmitter emitter) throws Exception {
        if (isThereInternetConnection()) {
            int result = 0;
            // The creator and an attender use two different server deletes with the same voteId;
            // the initial 0 is always overwritten by one of them.
            if (isCreator) {
                result = VoteSrvClient.get().deleteVoteByCreator(voteId);
            } else {
                result = VoteSrvClient.get().deleteVoteByAtt(voteId);
            }
            if (result == 0) {
                emitter.onComplete();
            } else {
                emitter.onError(
                        new AceException(result, ErrorHelper.getServerErrorMessage(result))
                );
            }
        } else {
            emitter.onError(new NetworkConnectionException(
                    AppContext.getApplication().getResources().getString(R.string.net_error)));
        }
    }

    private static void removeVoteFromCache(long voteId) throws Exception {
        CoreManager.getInstance().getVoteDbManager().deleteVote(voteId);
    }

    /**
     * The order of steps matters: the detail is mapped first, so cacheVoteDetail reads the id from
     * the VoteVo, and doOnError sees errors from the server call as well as from the mapping and
     * the cache update before they reach the subscriber.
     */
    @Override
    public Observable<VoteVo> getVoteDetail(long voteId) {
        return Observable.<VoteDetail>create(
                emitter -> fetchVoteDetailFromServer(voteId, emitter))
                .map(voteDetail -> convertDetailToVo(voteDetail))
                .doOnNext(voteVo -> cacheVoteDetail(voteVo))
                .doOnError(throwable -> handleVoteDetailError(voteId, throwable));
    }

    private void fetchVoteDetailFromServer(long voteId, ObservableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            VoteDetail voteDetail = new VoteDetail();
            int result = VoteSrvClient.get().getVoteInfo(voteId, voteDetail);
            if (result == 0) {
                emitter.onNext(voteDetail);
                emitter.onComplete();
            } else {
                emitter.onError(
                        new AceException(result)
                );
            }
        }
    }

    private static VoteVo convertDetailToVo(VoteDetail voteDetail) throws Exception {
        return VoteMapper.INSTANCE.VoteDetailToVoteVo(voteDetail);
    }

    private static void cacheVoteDetail(VoteVo voteVo) throws Exception {
        // Updates only the status pair of an existing cached row, setting both values to 1; it is
        // the same pair submitSelection later sets to 2 and 2.
        CoreManager.getInstance().getVoteDbManager().updateUserStatus(voteVo.getVoteId(), 1, 1);
    }

    private static void handleVoteDetailError(long voteId, Throwable throwable) throws Exception {
        // Error 601 drops the vote from the local cache
        if (throwable instanceof AceException) {
            if (((AceException) throwable).getCode() == 601) {
                CoreManager.getInstance().getVoteDbManager().deleteVote(voteId);
            }
        }
    }

    /**
     * The returned element type is the model VoteUser, fully qualified because the protocol
     * VoteUser is imported under the same simple name.
     */
    @Override
    public Observable<List<com.belrebex.qoffice.biz.vote.model.VoteUser>> getVoteUsers(long voteId, int optId) {
        return Observable.create(
                emitter -> queryVoteUsersFromServer(optId, voteId, emitter));
    }

    private void queryVoteUsersFromServer(int optId, long voteId, ObservableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            // Filled by whichever server call the option id selects, then mapped to model users in
            // a single step.
            ArrayList<VoteUser> list = new ArrayList<>();
            int result;
            // An option id of -1 asks for all attenders instead of one option's voters
            if (optId != -1) {
                result = VoteSrvClient.get().getSingleOptResult(voteId, optId, list);
            } else {
                result = VoteSrvClient.get().getTheAttendersByAtt(voteId, list);
            }
            if (result == 0) {
                emitter.onNext(VoteMapper.INSTANCE.toVoteUser(list));
                emitter.onComplete();
            } else {
                // As in the detail request, the error carries only the code.
                emitter.onError(
                        new AceException(result)
                );
            }

        }
    }

    @Override
    public Observable<VoteMembers> getVoteMembers(long voteId) {
        return Observable.create(
                emitter -> fetchVoteMembersFromServer(voteId, emitter));
    }

    /**
     * One server call fills both lists at once, so voted and notVoted always come from the same
     * reply.
     */
    private void fetchVoteMembersFromServer(long voteId, ObservableEmitter emitter) throws Exception {
        if (isThereInternetConnection()) {
            ArrayList<VoteUser> votedUsers = new ArrayList<>();
            ArrayList<VoteUser> notVotedUsers = new ArrayList<>();
            // Uses the creator's variant of the attender query, unlike getVoteUsers, which uses
            // the attender's variant for optId -1.
            int result = VoteSrvClient.get().getTheAttendersByCreator(voteId, votedUsers, notVotedUsers);
            if (result == 0) {
                VoteMembers members = new VoteMembers();
                members.voted = VoteMapper.INSTANCE.toVoteUser(votedUsers);
                members.notVoted = VoteMapper.INSTANCE.toVoteUser(notVotedUsers);
                emitter.onNext(members);
                emitter.onComplete();
            } else {
                emitter.onError(
                        new AceException(result, ErrorHelper.getServerErrorMessage(result))
                );
            }
        } else {
            emitter.onError(new NetworkConnectionException(
                    AppContext.getApplication().getResources().getString(R.string.net_error)));
        }
    }

    @Override
    public Observable<VoteFileVo> getVoteFiles(long voteId) {
        return Observable.create(
                emitter -> exportVoteFilesFromServer(voteId, emitter));
    }

    private void exportVoteFilesFromServer(long voteId, ObservableEmitter emitter) throws Exception {
        // On a failed check nothing is emitted here, as in the other methods that pass the
        // emitter.
        if (isThereInternetConnection(emitter)) {
            StringHolder excelUrl = new StringHolder();
            StringHolder excelName = new StringHolder();
            DoubleHolder fileSize = new DoubleHolder();
            int result = VoteSrvClient.get().exportVoteInfo(voteId, excelUrl, excelName, fileSize);
            if (result == 0) {
                // Holder values are read only on success; the vote id is echoed back from the
                // argument.
                VoteFileVo voteFileVo = new VoteFileVo(voteId, excelUrl.getValue(), excelName.getValue(), fileSize.getValue());
                emitter.onNext(voteFileVo);
                emitter.onComplete();
            } else {
                emitter.onError(
                        new AceException(result, ErrorHelper.getServerErrorMessage(result))
                );
            }
        }
    }

    /**
     * The cache update to status pair 2 and 2 runs only after makeASelection returns 0, so a
     * rejected or offline submission leaves the cached status unchanged.
     */
    @Override
    public Completable submitSelection(long voteId, ArrayList<Integer> selections) {
        return Completable.create(
                emitter -> submitSelectionToServer(voteId, selections, emitter))
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        CoreManager.getInstance().getVoteDbManager().updateUserStatus(voteId, 2, 2);
                    }
                });
    }

    /**
     * selections is passed on as a raw ArrayList; the Integer option ids from submitSelection go
     * to makeASelection unchanged.
     */
    private void submitSelectionToServer(long voteId, ArrayList selections, CompletableEmitter emitter) throws Exception {
        if (isThereInternetConnection()) {
            int result = VoteSrvClient.get().makeASelection(voteId, selections);
            if (result == 0) {
                emitter.onComplete();
            } else {
                emitter.onError(
                        new AceException(result, ErrorHelper.getServerErrorMessage(result))
                );
            }
        } else {
            emitter.onError(new NetworkConnectionException(
                    AppContext.getApplication().getResources().getString(R.string.net_error)));
        }
    }
}
