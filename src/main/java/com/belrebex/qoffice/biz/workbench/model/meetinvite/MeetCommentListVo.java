/*
 * One row of a meeting comment list: either a comment or a load-more entry, told apart by the type
 * code.
 */
package com.belrebex.qoffice.biz.workbench.model.meetinvite;

import com.belrebex.protocol.meetinginvite.MeetingComment;

public class MeetCommentListVo {

    public static final int TYPE_COMMENT = 1;

    public static final int TYPE_LOAD_MORE = 2;

    private int mType;

    private MeetingComment mComment;

    /**
     * Used for rows with no comment, such as TYPE_LOAD_MORE; getComment then returns null.
     */
    public MeetCommentListVo(int type) {
        mType = type;
    }

    public MeetCommentListVo(int type, MeetingComment comment) {
        mType = type;
        mComment = comment;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public MeetingComment getComment() {
        return mComment;
    }

    public void setComment(MeetingComment comment) {
        mComment = comment;
    }
}
