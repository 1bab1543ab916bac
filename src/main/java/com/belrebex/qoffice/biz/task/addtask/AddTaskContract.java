/*
 * Declares the callbacks a presenter uses to drive the add-task screen: loaded task data, the
 * saved result, conflict and general errors, a chosen user, and loading state.
 */
package com.belrebex.qoffice.biz.task.addtask;

import com.belrebex.base.core.LoadingView;
import com.belrebex.qoffice.biz.task.model.TaskUserVO;
import com.belrebex.qoffice.biz.task.model.TaskVO;

/**
 * 创建任务
 */

public interface AddTaskContract {

  interface View2 extends LoadingView {

    /**
     * 显示任务数据
     */
    void showTask(TaskVO taskVO);

    /**
     * 保存成功
     */
    void showSaveSuccess(TaskVO vo);

    void showConflictError();

    /**
     * 错误
     */
    void showError();


    void showUser(TaskUserVO user);
  }
}
