/*
 * Carries one long taskId, which is set by the constructor.
 */
package com.belrebex.core.eventbus;

/**
 * 当删除日程的时候，需要将相关日程展示刷新
 */
public class EventNoteDelete {
    public long taskId;

    public EventNoteDelete(long taskId) {
        this.taskId = taskId;
    }

}
