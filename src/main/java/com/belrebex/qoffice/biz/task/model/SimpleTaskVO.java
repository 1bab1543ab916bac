/*
 * Serializable sub-task row. It does not override equals or hashCode, so two rows with the same
 * taskId are still different objects in lists and sets.
 */
package com.belrebex.qoffice.biz.task.model;

import java.io.Serializable;

/**
 * A sub-task row of a task; status 1 means done.
 */
public class SimpleTaskVO implements Serializable {
    private long taskId;
    private String content;
    private int status;
    private TaskUserVO charger;
    private TaskUserVO creator;
    /**
     * A plain count stored with the row, 0 until set; nothing here keeps it in step with any list.
     */
    private int subTaskCount;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public TaskUserVO getCharger() {
        return charger;
    }

    public void setCharger(TaskUserVO charger) {
        this.charger = charger;
    }

    public TaskUserVO getCreator() {
        return creator;
    }

    public void setCreator(TaskUserVO creator) {
        this.creator = creator;
    }

    public int getSubTaskCount() {
        return subTaskCount;
    }

    public void setSubTaskCount(int subTaskCount) {
        this.subTaskCount = subTaskCount;
    }
}
