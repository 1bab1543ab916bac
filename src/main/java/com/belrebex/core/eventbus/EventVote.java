/*
 * Event carrying vote data to subscribers, in one of two shapes. The list constructor fills only
 * data. The three-argument constructor fills voteId, createName and a type code taken from REFRESH
 * through VOTE_ADD. Fields that the chosen constructor does not touch keep the Java defaults of
 * null or 0.
 */
package com.belrebex.core.eventbus;

import com.belrebex.qoffice.biz.vote.model.VoteVo;

import java.util.List;

public class EventVote {
    /**
     * 刷新table第一页
     */
    public final static int    REFRESH      = 1;
    /**
     * 查询投票
     */
    public final static int    QUERY        = 2;
    /**
     * 投票已过期
     */
    public final static int    VOTE_EXPIRED = 3;
    /**
     * 删除
     */
    public final static int    VOTE_DEL     = 4;
    /**
     * 添加
     */
    public final static int    VOTE_ADD     = 5;
    /**
     * 事件类别：REFRESH刷新table,QUERY查询投票，VOTE_EXPIRED投票已过期,VOTE_DEL删除，VOTE_ADD添加
     */
    public              int    type;
    /**
     * No constructor sets voteVo; a sender has to assign it directly.
     */
    public              VoteVo voteVo;
    /**
     * 投票名称
     */
    public              String createName;
    /**
     * 投票ID
     */
    public              long   voteId;


    /**
     * Filled only by the list constructor; null after the other two.
     */
    public List<VoteVo> data;

    public EventVote(List<VoteVo> data) {
        this.data = data;
    }

    /**
     * The type value is not checked against the five constants, so any int is accepted.
     */
    public EventVote(long voteId, String createName, int type) {
        this.createName = createName;
        this.voteId = voteId;
        this.type = type;
    }

    /**
     * Leaves every field at its default, for senders that set the public fields themselves.
     */
    public EventVote() {
    }
}
