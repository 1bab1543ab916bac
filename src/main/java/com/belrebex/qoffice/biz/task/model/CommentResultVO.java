/*
 * Carries one page of comments together with whether the list has ended, whether the page is
 * appended to earlier ones, and the id of the last comment on the page.
 */
package com.belrebex.qoffice.biz.task.model;

import java.util.List;

public class CommentResultVO {

    private List<CommentVO> mCommentVOs;

    private boolean isEnd;

    private boolean isAppend;

    public boolean isAppend() {
        return isAppend;
    }

    public void setAppend(boolean append) {
        isAppend = append;
    }

    private long lastCommentId;

    /**
     * Takes the last id as given and leaves isAppend false.
     */
    public CommentResultVO(
            List<CommentVO> commentVOs, boolean isEnd, long lastCommentId) {
        this.mCommentVOs = commentVOs;
        this.isEnd = isEnd;
        this.lastCommentId = lastCommentId;
    }

    public CommentResultVO(
            List<CommentVO> commentVOs, boolean isEnd,boolean isAppend) {
        this.mCommentVOs = commentVOs;
        this.isEnd = isEnd;
        // The list must be non-null; an empty page sets the last id to 0, otherwise it is the id
        // of the final element, e.g. ids 7, 5, 3 give 3.
        if(mCommentVOs.size() > 0){
            this.lastCommentId = mCommentVOs.get(mCommentVOs.size()-1).getCommentId();
        }else{
            this.lastCommentId = 0;
        }
        this.isAppend = isAppend;
    }

    public List<CommentVO> getCommentVOs() {
        return mCommentVOs;
    }

    public void setCommentVOs(List<CommentVO> mCommentVOs) {
        this.mCommentVOs = mCommentVOs;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }

    public long getLastCommentId() {
        return lastCommentId;
    }

    public void setLastCommentId(long lastCommentId) {
        this.lastCommentId = lastCommentId;
    }
}
