package com.belrebex.qoffice.biz.vote.status;

import com.belrebex.qoffice.biz.vote.model.VoteVo;

public class VoteStatusResolver {
    // Maps the vote status and the user's status to a display state, -1 if none applies
    public static int resolveStatus(VoteVo vo){
        // A finished vote (voteStatus 1) yields 2 when the user has not voted and 3 otherwise,
        // whatever the creator is.
        if(vo.getVoteStatus() == 1){
            if(vo.getUserStatus() == 0){
                return 2;
            }else{
                return 3;
            }
        }else{
            // For a vote still going, the creator check comes first, so the creator gets 1 even
            // when userStatus is 0, 1 or 2.
            if(vo.isSelf()){
                return 1;
            }else if(vo.getUserStatus() == 2){
                return 5;
            }else if(vo.getUserStatus() == 0){
                return 2;
            }else if(vo.getUserStatus() == 1){
                return 6;
            }else{
                // Any userStatus outside 0, 1 and 2 in a running vote falls through to -1.
                return -1;
            }
        }
    }
}
