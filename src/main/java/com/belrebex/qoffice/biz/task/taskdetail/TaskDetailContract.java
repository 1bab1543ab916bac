/*
 * Contract for the task detail screen. The presenter takes edit, delete, comment-input, tab and
 * comment-load requests. The view receives the task, comment rows, tab highlight, edit results,
 * deletion and failure notices.
 */
package com.belrebex.qoffice.biz.task.taskdetail;

import com.belrebex.base.core.LoadingView;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.qoffice.biz.task.model.CommentListVo;
import com.belrebex.qoffice.biz.task.model.CommentVO;
import com.belrebex.qoffice.biz.task.model.EditTaskType;
import com.belrebex.qoffice.biz.task.model.TaskVO;

import java.util.List;

public interface TaskDetailContract {
  interface TaskDetailPresenter {

    void updateTask(TaskVO task, EditTaskType type, boolean isQuite);

    void deleteComment(long taskId, long firstId, long extraId, CommentVO body);

    void requestCommentInput();

    void selectTab(int tabCmement);

    /**
     * call is notified after the comment rows are rebuilt. isLoadMore sets whether the task header
     * is collapsed when comments exist.
     */
    void loadComments(DataCallback<Void> call, boolean isLoadMore);
  }

  interface TaskDetailView extends LoadingView {
    void showError(int res);

    void removeComment(CommentVO commentVO);

    void showComments(List<CommentListVo> commentVOList);

    void showCommentInput();

    void highlightTab(int selectTab);

    void showTask(TaskVO task);

    void onEditTypeChanged(EditTaskType type);

    void onCommentAdded();

    void onTaskLoadFailed();

    void onTaskDeleted();
  }
}
