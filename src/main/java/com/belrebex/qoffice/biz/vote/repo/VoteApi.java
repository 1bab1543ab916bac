package com.belrebex.qoffice.biz.vote.repo;

import com.belrebex.qoffice.biz.vote.model.RespCreateVote;
import com.belrebex.qoffice.biz.vote.model.VoteFileVo;
import com.belrebex.qoffice.biz.vote.model.VoteMembers;
import com.belrebex.qoffice.biz.vote.model.VoteUser;
import com.belrebex.qoffice.biz.vote.model.VoteVo;

import io.reactivex.a_2;
import io.reactivex.i_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Remote vote operations. Each call returns a deferred result for the caller to subscribe to.
 */
public interface VoteApi {

    a_2 setVoteStatus(boolean open, long voteId);

    i_2<List<VoteVo>> getVotes();

    i_2<List<VoteVo>> getVotesByType(int type);

    i_2<VoteVo> getVoteDetail(long voteId);

    /**
     * The count list is sent as given to record this user's vote.
     */
    a_2 submitVote(long voteId, ArrayList<Integer> count);

    /**
     * The meaning of type is defined by the server.
     */
    i_2<List<VoteUser>> getVoteUsers(long voteId, int type);

    i_2<RespCreateVote> createVote(VoteVo voteVo);

    i_2<VoteMembers> getVoteMembers(long voteId);

    i_2<VoteFileVo> getVoteFile(long fileId);
}
