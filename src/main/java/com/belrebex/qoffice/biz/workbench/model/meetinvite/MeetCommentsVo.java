/*
 * Wraps a page of meeting comments with flags for whether it is the last page and whether it
 * extends the list already shown, and records the id of its last comment.
 */
package com.belrebex.qoffice.biz.workbench.model.meetinvite;

import com.belrebex.protocol.meetinginvite.MeetingComment;

import java.util.List;

public class MeetCommentsVo {
    private List<MeetingComment> comments;
    private boolean               isEnd;
    private boolean               isAppend;
    private long                  lastCommentId;
    
    public MeetCommentsVo(List<MeetingComment> comments, boolean isEnd, boolean isAppend) {
        this.comments = comments;
        this.isEnd = isEnd;
        this.isAppend = isAppend;
        // The last comment id comes from the final list element, e.g. ids 9, 7, 5 give 5; a null
        // or empty page gives 0. It is set only here, so setComments does not update it.
        if (comments != null && comments.size() > 0)
            lastCommentId = comments.get(comments.size() - 1).getCommentId();
        else
            lastCommentId = 0;
        
    }
    
    public List<MeetingComment> getComments() {
        return comments;
    }
    
    public void setComments(List<MeetingComment> comments) {
        this.comments = comments;
    }
    
    public boolean isEnd() {
        return isEnd;
    }
    
    public void setEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }
    
    public boolean isAppend() {
        return isAppend;
    }
    
    public void setAppend(boolean isAppend) {
        this.isAppend = isAppend;
    }
    
    public long getLastCommentId() {
        return lastCommentId;
    }
    
    public void setLastCommentId(long lastCommentId) {
        this.lastCommentId = lastCommentId;
    }
    
    
}
