package com.belrebex.qoffice.biz.vote.repo;

import com.belrebex.qoffice.biz.vote.model.RespCreateVote;
import com.belrebex.qoffice.biz.vote.model.VoteFileVo;
import com.belrebex.qoffice.biz.vote.model.VoteMembers;
import com.belrebex.qoffice.biz.vote.model.VoteUser;
import com.belrebex.qoffice.biz.vote.model.VoteVo;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Remote vote operations. Each call returns a deferred result for the caller to subscribe to.
 */
public interface VoteApi {

    Completable deleteVote(boolean isCreator, long voteId);

    Observable<List<VoteVo>> getInProgressVotes();

    Observable<List<VoteVo>> getHistoryVotes(int offset);

    Observable<VoteVo> getVoteDetail(long voteId);

    /**
     * The selected option ids are sent as given to record this user's vote.
     */
    Completable submitSelection(long voteId, ArrayList<Integer> selections);

    /**
     * An optId of -1 asks for all attenders instead of one option's voters.
     */
    Observable<List<VoteUser>> getVoteUsers(long voteId, int optId);

    Observable<RespCreateVote> createVote(VoteVo voteVo);

    Observable<VoteMembers> getVoteMembers(long voteId);

    Observable<VoteFileVo> getVoteFiles(long voteId);
}
