/*
 * Serializable value object for a comment: its author, the user it answers, the members it
 * mentions and its files. Equality compares every field, including both lists.
 */
package com.belrebex.qoffice.biz.task.model;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * A comment on a task (taskId also carries a meeting id for meeting comments).
 */
public class CommentVO implements Serializable {
    private long commentId;
    private long taskId;
    private String content;
    /**
     * Boxed, unlike commentId and taskId, so it can be null when no time is set.
     */
    private Long createTime;
    private TaskUserVO fromUser;
    private TaskUserVO toUser;
    private List<TaskUserVO> atMembers;
    private List<AttachmentVO> files;

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public TaskUserVO getFromUser() {
        return fromUser;
    }

    public void setFromUser(TaskUserVO fromUser) {
        this.fromUser = fromUser;
    }

    public TaskUserVO getToUser() {
        return toUser;
    }

    public void setToUser(TaskUserVO toUser) {
        this.toUser = toUser;
    }

    public List<TaskUserVO> getAtMembers() {
        return atMembers;
    }

    public void setAtMembers(List<TaskUserVO> atMembers) {
        this.atMembers = atMembers;
    }

    public List<AttachmentVO> getFiles() {
        return files;
    }

    public void setFiles(List<AttachmentVO> files) {
        this.files = files;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CommentVO that = (CommentVO) o;
        // List equality depends on order and uses TaskUserVO.equals, which compares uid only, and
        // AttachmentVO.equals, which compares every field. So the same mentions in another order
        // make the comments unequal, and a null list does not equal an empty one.
        return commentId == that.commentId && taskId == that.taskId && Objects.equals(content, that.content) && Objects.equals(createTime, that.createTime) && Objects.equals(fromUser, that.fromUser) && Objects.equals(toUser, that.toUser) && Objects.equals(atMembers, that.atMembers) && Objects.equals(files, that.files);
    }

    @Override
    public int hashCode() {
        // The hash includes the mutable lists, so changing them after the comment is put in a
        // hash-based set or map leaves it under a stale hash.
        return Objects.hash(commentId, taskId, content, createTime, fromUser, toUser, atMembers, files);
    }
}
