/*
 * Connects the add-task screen to the task service and pushes each result back to the screen. The
 * listener passed in must also implement AddTaskContract.View2. saveTask creates a task and
 * reports success or an error. loadTask fetches an existing task only after setTaskId has set a
 * non-zero id.
 */
package com.belrebex.qoffice.biz.task.addtask;

import com.belrebex.base.core.MessageListener;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.task.comment.TaskService;
import com.belrebex.qoffice.biz.task.model.TaskUserVO;
import com.belrebex.qoffice.biz.task.model.TaskVO;

public class AddTaskPresenter {

  TaskService taskService;

  private AddTaskContract.View2 view;
  private Long taskId;

  public AddTaskPresenter(MessageListener listener) {
    taskService = DataManagerHub.getInstance().getTaskData();
    // The cast throws ClassCastException if the listener is not a View2.
    view = (AddTaskContract.View2) listener;
  }

  public TaskUserVO getCurrentUser() {
    TaskUserVO user = new TaskUserVO();
    user.setUid(AccountManager.getInstance().getUserId());
    user.setName(AccountManager.getInstance().getUserName());
    return user;
  }

  public void setUser(TaskUserVO user) {
    view.showUser(user);
  }

  public void saveTask(TaskVO task) {

    view.showLoading();
    taskService.createTask(task, new DataCallback<Void>() {

      @Override
      public void onDataReceived(Void data) {
        view.hideLoading();
        view.showSaveSuccess(task);
      }

      @Override
      public void onException(int code, String error) {
        view.hideLoading();
        // Code 485 is shown as a conflict. For -1 no message is shown, and only the loading
        // indicator is hidden.
        if (code == 485) {
          view.showConflictError();
        } else if (code != -1) {
          view.showError();
        }
      }
    });

  }

  public void loadTask() {
    // A null or zero id means there is no existing task, so nothing is fetched.
    if (taskId == null || taskId == 0) {
      return;
    }
    fetchTask();
  }

  public void setTaskId(Long taskId) {
    this.taskId = taskId;
  }

  private void fetchTask() {
    // Only the success case is handled here, and it shows the fetched task.
    taskService.fetchTask(taskId, new DataCallback2<TaskVO>(null) {
      @Override
      public void onDataSuccess(TaskVO task) {
        view.showTask(task);
      }
    });
  }
}
