/*
 * Wraps one row of a comment list: the type code decides whether the row holds a TaskVO (header),
 * a CommentVO (comment) or nothing (empty, load-more and no-more rows). Equality and hashing use
 * only the type and the comment.
 */
package com.belrebex.qoffice.biz.task.model;

import com.belrebex.component.util.ObjectUtils;

public class CommentListVo {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_EMPTY = 2;
    public static final int TYPE_LOAD_MORE = 3;
    public static final int TYPE_NO_MORE = 4;
    private int mType;
    private CommentVO mCommentVO;
    private TaskVO mTaskVO;


    public CommentListVo(int type) {
        this.mType = type;
    }

    /**
     * The object is cast to TaskVO for TYPE_HEADER and to CommentVO for TYPE_COMMENT, so a
     * mismatched object throws ClassCastException; for any other type it is ignored.
     */
    public CommentListVo(int type, Object object) {
        this.mType = type;
        if(type == TYPE_HEADER) {
            mTaskVO = (TaskVO) object;
        }else if(type == TYPE_COMMENT) {
            mCommentVO = (CommentVO) object;
        }
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public CommentVO getCommentVO() {
        return mCommentVO;
    }

    public void setCommentVO(CommentVO commentVO) {
        this.mCommentVO = commentVO;
    }

    public TaskVO getTaskVO() {
        return mTaskVO;
    }

    public void setTaskVO(TaskVO task) {
        this.mTaskVO = task;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CommentListVo taskCommentVo = (CommentListVo) o;

        // The TaskVO takes no part, so two header rows holding different tasks compare equal.
        if (mType != taskCommentVo.mType) return false;
        return ObjectUtils.equalsSafe(mCommentVO,taskCommentVo.mCommentVO);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hashAll(mType,mCommentVO);
    }
}
