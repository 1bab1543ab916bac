/*
 * Carries a TaskVO with type and operType, both -1 until set. The MODIFY_TYPE constants 1 and 2
 * name status change and deletion.
 */
package com.belrebex.core.eventbus;

import com.belrebex.qoffice.biz.task.model.TaskVO;

public class EventTaskMessage {

    public TaskVO taskVo;
    public int type = -1;
    public int operType = -1;

    public static final int MODIFY_TYPE_CHANGE_STATUS = 1;
    public static final int MODIFY_TYPE_DEL_TASK = 2;


    public EventTaskMessage() {
    }

    public EventTaskMessage(int type, TaskVO taskVo) {
        this.type = type;
        this.taskVo = taskVo;
    }
}
