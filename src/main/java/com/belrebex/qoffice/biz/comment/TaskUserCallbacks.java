package com.belrebex.qoffice.biz.comment;

import com.belrebex.qoffice.biz.task.model.TaskUserVO;

/**
 * @description: 回调
 */
public interface TaskUserCallbacks {
    /**
     * Delivers one chosen task user.
     */
    interface Callback {
        void onTaskUser(TaskUserVO taskUser);
    }

    /**
     * Delivers the user a task comment replies to.
     */
    interface Callback2 extends Callback {
    }
}
