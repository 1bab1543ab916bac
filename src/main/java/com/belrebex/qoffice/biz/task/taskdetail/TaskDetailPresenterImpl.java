/*
 * Drives the task detail screen around one row list. Once loadTask has run, row 0 is the task
 * header, then come the comment rows, and one footer row ends the list. loadTask must run first,
 * because loadComments, deleteTask and getTask read the task it stores. loadComments pages through
 * comments, using lastCommentId as the cursor. resetComments trims the list back to the header and
 * zeroes the cursor, so the next load starts over. Edits, deletes, reminders and prompts go to
 * TaskService and report back through the view.
 */
package com.belrebex.qoffice.biz.task.taskdetail;

import com.belrebex.base.core.MessageListener;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.comment.AttachmentCachePresenter;
import com.belrebex.qoffice.biz.task.comment.TaskService;
import com.belrebex.qoffice.biz.task.model.CommentListVo;
import com.belrebex.qoffice.biz.task.model.CommentResultVO;
import com.belrebex.qoffice.biz.task.model.CommentVO;
import com.belrebex.qoffice.biz.task.model.EditTaskType;
import com.belrebex.qoffice.biz.task.model.TaskVO;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class TaskDetailPresenterImpl extends AttachmentCachePresenter implements
    TaskDetailContract.TaskDetailPresenter {

  private TaskDetailContract.TaskDetailView taskDetailView;
  private TaskVO task;
  List<CommentListVo> commentList;
  CommentListVo footerItem;

  /**
   * The paging cursor sent to loadComments. 0 means starting from the beginning.
   */
  private long lastCommentId = 0;
  TaskService taskService;

  public TaskDetailPresenterImpl(MessageListener view) {
    // The listener passed in must also be a TaskDetailView, or this cast throws
    // ClassCastException.
    taskDetailView = (TaskDetailContract.TaskDetailView) view;
    taskService = DataManagerHub.getInstance().getTaskData();
  }

  @Override
  public void updateTask(TaskVO task, EditTaskType type, boolean isQuite) {
    if (!isQuite) {
      taskDetailView.showLoading();
    }
    DataCallback2<Void> callback = createEditCallback(type, isQuite);
    switch (type.getType()) {
      case EditTaskType.TYPE_MODIFY_TASK_BASE_INFO:
        taskService.modifyTaskBasicInfo(task, type.getTypeSub(), callback);
        break;
      case EditTaskType.TYPE_MODIFY_TASK_STATUS:
        taskService.modifyTaskStatus(task, callback);
        break;
      case EditTaskType.TYPE_MODIFY_TASK_CHARGER:
        taskService.modifyTaskCharger(task, callback);
        break;
      case EditTaskType.TYPE_MODIFY_TASK_MEMBERS:
        taskService.modifyTaskMembers(task, callback);
        break;
      case EditTaskType.TYPE_MODIFY_SUB_TASK_STATUS:
        taskService.updateTaskStatus(task.getTaskId(), task.getFirstId(), task.getStatus(),
            callback);
        break;
      case EditTaskType.TYPE_MODIFY_TASK_NOTIFIERS:
        taskService.modifyTaskNotifiers(task, callback);
        break;
      default:
        if (!isQuite) {
          taskDetailView.hideLoading();
        }
        break;
    }
  }

  /**
   * The outcome is written into type itself, so the view reads success or failure from the object
   * it gets. Only code 487 adds the task_complete_error message.
   */
  public DataCallback2<Void> createEditCallback(EditTaskType type, boolean isQuite) {
    return new DataCallback2<Void>(null) {

      @Override
      public void onDataSuccess(Void variable) {
        type.setResult(EditTaskType.RESULT_SUCCESS);
        if (!isQuite) {
          taskDetailView.onEditTypeChanged(type);
          taskDetailView.hideLoading();
        }
      }

      @Override
      public void onException(int errorCode, String errorMsg) {
        type.setResult(EditTaskType.RESULT_FAILED);
        if (!isQuite) {
          taskDetailView.onEditTypeChanged(type);
          taskDetailView.hideLoading();
          if (errorCode == 487) {
            taskDetailView.showError(R.string.task_complete_error);
          }
        }
      }
    };
  }

  /**
   * On success, the current task is shown once more before onTaskDeleted.
   */
  public void deleteTask() {
    taskDetailView.showLoading();
    taskService.deleteTask(task.getTaskId(), task.getFirstId(), new DataCallback2<Void>(null) {

      @Override
      public void onDataSuccess(Void result) {
        taskDetailView.hideLoading();
        taskDetailView.showTask(task);
        taskDetailView.onTaskDeleted();
      }

      @Override
      public void onException(int errorCode, String errorMsg) {
        taskDetailView.hideLoading();
        taskDetailView.showError(R.string.delete_task_failed);
      }
    });
  }

  /**
   * The header row is built from t at once. When the detail request succeeds, it is rebuilt from
   * the same task object, not from the callback's result.
   */
  public void loadTask(TaskVO t) {
    task = t;
    refreshTaskHeader(task);
    taskDetailView.showComments(commentList);
    taskService.getTaskDetail(task, new DataCallback2<TaskVO>(null) {

      @Override
      public void onDataSuccess(TaskVO result) {
        refreshTaskHeader(task);
        taskDetailView.showComments(commentList);
      }

      @Override
      public void onException(int errorCode, String errorMsg) {
        // Only codes 481, 1000, 480 and 100001 reach the view; any other failure is ignored here.
        if (errorCode == 481) {
          //任务不存在
          taskDetailView.showError(R.string.task_not_exist);
          taskDetailView.onTaskLoadFailed();
        } else if (errorCode == 1000 || errorCode == 480) {
          //非任务成员
          taskDetailView.showError(R.string.not_task_members);
          taskDetailView.onTaskLoadFailed();
        } else if (errorCode == 100001) {
          taskDetailView.onTaskLoadFailed();
        }
      }

    });
  }

  @Override
  public void loadComments(DataCallback<Void> call, boolean isLoadMore) {
    // A null result is treated as a full, finished list, so only the footer is rebuilt. Otherwise
    // the cursor advances to the result's last id before the rows are rebuilt.
    taskService.loadComments(task.getTaskId(), task.getFirstId(), lastCommentId,
        new DataCallback2<CommentResultVO>(null) {

          @Override
          public void onDataSuccess(CommentResultVO result) {
            if (result == null) {
              rebuildCommentList(null, true, true);
            } else {
              lastCommentId = result.getLastCommentId();
              rebuildCommentList(result.getCommentVOs(), result.isEnd(), result.isAppend());
            }
            if (call != null) {
              call.onDataReceived(null);
            }

            // Example: rows [header, comment, footer] have size 3 and a comment at index 1. So the
            // header task is collapsed when isLoadMore is true and expanded when it is false.
            if (commentList != null && commentList.size() > 1
                && commentList.get(1).getType() == CommentListVo.TYPE_COMMENT) {
              TaskVO taskVO = commentList.get(0).getTaskVO();
              if (taskVO != null) {
                if (isLoadMore) {
                  taskVO.setCollapse(true);
                } else {
                  taskVO.setCollapse(false);
                }
              }
            }
            taskDetailView.showComments(commentList);
          }
        });
  }

  /**
   * Success is shown through showError with the success string. A failure with code -1 shows
   * nothing.
   */
  public void sendPrompt(long taskId, long firstId) {
    taskDetailView.showLoading();
    taskService.sendPrompt(taskId, firstId, new DataCallback2<Void>(null) {

      @Override
      public void onDataSuccess(Void result) {
        taskDetailView.hideLoading();
        taskDetailView.showError(R.string.send_prompt_success);
      }

      @Override
      public void onException(int errorCode, String errorMsg) {
        taskDetailView.hideLoading();
        if (-1 != errorCode) {
          taskDetailView.showError(R.string.send_prompt_failed);
        }
      }
    });
  }

  /**
   * Replaces whatever is at index 0, relying on it being the header. On an empty list, the header
   * is simply added.
   */
  private void refreshTaskHeader(TaskVO task) {
    if (commentList == null) {
      commentList = new ArrayList<>();
    }

    if (commentList.size() > 0) {
      commentList.remove(0);
    }
    commentList.add(0, new CommentListVo(CommentListVo.TYPE_HEADER, task));
  }

  /**
   * Example: rows [H, C1, C2, LoadMore] with a new page [C3] and all true give [H, C1, C2, C3,
   * footer]. With all false, the list is first cut to [H], giving [H, C3, footer]. The footer is
   * Empty when only the header remains, NoMore when completed, and LoadMore otherwise.
   */
  private void rebuildCommentList(List<CommentVO> cmtList, boolean completed, boolean all) {
    if (footerItem != null) {
      commentList.remove(footerItem);
    }

    if (cmtList != null) {
      if (!all && commentList.size() > 1) {
        commentList = commentList.subList(0, 1);
      }

      for (CommentVO comment : cmtList) {
        commentList.add(new CommentListVo(CommentListVo.TYPE_COMMENT, comment));
      }
    }

    if (commentList.size() <= 1) {
      footerItem = new CommentListVo(CommentListVo.TYPE_EMPTY);
    } else if (completed) {
      footerItem = new CommentListVo(CommentListVo.TYPE_NO_MORE);
    } else {
      footerItem = new CommentListVo(CommentListVo.TYPE_LOAD_MORE);
    }
    commentList.add(footerItem);
  }

  public TaskVO getTask() {
    return task;
  }

  public void watchTask(long taskId, long firstId, DataCallback<Void> callback) {
    taskService.openRemind(taskId, firstId, callback);
  }

  public void unwatchTask(long taskId, long firstId, DataCallback<Void> callback) {
    taskService.closeRemind(taskId, firstId, callback);
  }

  @Override
  public void deleteComment(long taskId, long firstId, long id, CommentVO comment) {
    taskDetailView.showLoading();
    taskService.deleteComment(taskId, firstId, id, new DataCallback2<Void>(null) {

      @Override
      public void onDataSuccess(Void result) {
        taskDetailView.removeComment(comment);
        taskDetailView.hideLoading();
      }

      @Override
      public void onException(int errorCode, String errorMsg) {
        taskDetailView.hideLoading();
        if (errorCode == 482) {
          //评论不存在
          taskDetailView.showError(R.string.delete_no_comment);
          resetComments();
          loadComments(null, false);
        } else {
          taskDetailView.showError(R.string.delete_comment_failed);
        }
      }
    });
  }

  /** Resets the comment cursor and trims the list to the header, so the next load starts over. */
  private void resetComments() {
    lastCommentId = 0;
    if (commentList.size() > 1) {
      commentList = commentList.subList(0, 1);
    }
  }

  @Override
  public void requestCommentInput() {
    taskDetailView.showCommentInput();
  }

  @Override
  public void selectTab(int tabCmement) {
    taskDetailView.highlightTab(tabCmement);
  }

  /**
   * Posts to topicId. On success, the list is reset but not reloaded here.
   */
  public void addComment(CommentVO comment, long topicId) {
    taskDetailView.showLoading();
    taskService.postComment(comment, topicId, new DataCallback2<Void>(null) {

      @Override
      public void onDataSuccess(Void result) {
        taskDetailView.hideLoading();
        // The new comment is the newest, so the list reloads from the start, as after a 482.
        resetComments();
        taskDetailView.onCommentAdded();
      }

      @Override
      public void onException(int errorCode, String errorMsg) {
        taskDetailView.hideLoading();
        taskDetailView.showError(R.string.comment_add_failed);
      }
    });
  }
}
