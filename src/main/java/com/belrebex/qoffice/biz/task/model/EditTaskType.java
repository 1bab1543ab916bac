/*
 * Describes one edit made to a task: getType folds the detailed edit code (typeSub) into a coarser
 * category, and a result code records whether the edit succeeded. The sub codes are their own
 * numbering, so sub code 1 is not the same as the category whose value is 1.
 */
package com.belrebex.qoffice.biz.task.model;

public class EditTaskType {

    public static final int TYPE_MODIFY_TASK_BASE_INFO = 0;
    public static final int TYPE_MODIFY_TASK_STATUS = 1;
    public static final int TYPE_MODIFY_TASK_CHARGER = 2;
    public static final int TYPE_MODIFY_TASK_MEMBERS = 3;
    public static final int TYPE_MODIFY_SUB_TASK_STATUS = 4;
    public static final int TYPE_MODIFY_TASK_NOTIFIERS = 5;

    /**
     * Sub codes below 100 concern the task's own fields, and getType groups all of them as
     * base-info edits.
     */
    public static final int TYPE_SUB_EDIT_STAR =1;
    public static final int TYPE_SUB_EDIT_CONTENT=2;
    public static final int TYPE_SUB_EDIT_PROGRESS = 3;
    public static final int TYPE_SUB_EDIT_REMIND_TYPE = 8;
    public static final int TYPE_SUB_EDIT_REMIND_TIME =9;
    public static final int TYPE_SUB_EDIT_DEADLINE = 11;

    /**
     * Codes from 100 up each map to their own category, e.g. 106 gives
     * TYPE_MODIFY_SUB_TASK_STATUS, which is 4.
     */
    public static final int TYPE_SUB_EDIT_MAJOR_TASK_STATUS = 100;
    public static final int TYPE_SUB_EDIT_SUB_TASK_STATUS = 106;
    public static final int TYPE_SUB_EDIT_CHARGER = 102;
    public static final int TYPE_SUB_EDIT_MEMBERS = 103;
    public static final int TYPE_SUB_EDIT_NOTIFIERS = 107;


    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAILED = 1;


    private int type;
    private int typeSub;

    /**
     * With no sub code, typeSub stays 0, which matches no case and so reads as a base-info edit.
     */
    public EditTaskType(){

    }

    public EditTaskType(int typeSub){
        this.typeSub = typeSub;
    }


    public int getType() {
        // The category is derived from typeSub on every call; any code not listed, such as 0 or 5,
        // falls to the default and counts as base info.
        switch (typeSub){
            case TYPE_SUB_EDIT_STAR:
            case TYPE_SUB_EDIT_CONTENT:
            case TYPE_SUB_EDIT_PROGRESS:
            case TYPE_SUB_EDIT_REMIND_TYPE:
            case TYPE_SUB_EDIT_REMIND_TIME:
            case TYPE_SUB_EDIT_DEADLINE:
                return TYPE_MODIFY_TASK_BASE_INFO;
            case TYPE_SUB_EDIT_MAJOR_TASK_STATUS:
                return TYPE_MODIFY_TASK_STATUS;
            case TYPE_SUB_EDIT_SUB_TASK_STATUS:
                return TYPE_MODIFY_SUB_TASK_STATUS;
            case TYPE_SUB_EDIT_CHARGER:
                return TYPE_MODIFY_TASK_CHARGER;
            case TYPE_SUB_EDIT_MEMBERS:
                return TYPE_MODIFY_TASK_MEMBERS;
            case TYPE_SUB_EDIT_NOTIFIERS:
                return TYPE_MODIFY_TASK_NOTIFIERS;
            default:
                return TYPE_MODIFY_TASK_BASE_INFO;
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTypeSub() {
        return typeSub;
    }

    public void setTypeSub(int typeSub) {
        this.typeSub = typeSub;
    }


    /**
     * Defaults to 0, which equals RESULT_SUCCESS, until setResult is called.
     */
    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
