/*
 * Bundles a created vote's id and creation time with its VoteBasicInfo, all public fields set by
 * the constructor.
 */
package com.belrebex.qoffice.biz.vote.model;

import com.belrebex.protocol.votesrv.VoteBasicInfo;

public class RespCreateVote {
    public long id;
    public long createdTime;
    public VoteBasicInfo basicInfo;

    public RespCreateVote(long id, long createdTime, VoteBasicInfo basicInfo) {
        this.id = id;
        this.createdTime = createdTime;
        this.basicInfo = basicInfo;
    }
}
