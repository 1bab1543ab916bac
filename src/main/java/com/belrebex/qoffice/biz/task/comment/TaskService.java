/*
 * Declares the asynchronous task operations: listing finished, unfinished and closed tasks,
 * fetching, creating and modifying tasks, and handling comments, prompts and reminders. Every
 * method returns void and hands its result to a DataCallback. Operations that only report
 * completion use Void.
 */
package com.belrebex.qoffice.biz.task.comment;

import android.util.Pair;

import com.belrebex.base.core.util.DataCallback;
import com.belrebex.qoffice.biz.task.model.CommentResultVO;
import com.belrebex.qoffice.biz.task.model.CommentVO;
import com.belrebex.qoffice.biz.task.model.TaskVO;

import java.util.List;
import java.util.Map;

public interface TaskService {

    /**
     * nextId is the paging cursor, and the page comes back as a key-value map rather than as the
     * typed Pair that getClosedTasks uses.
     */
    void getFinishedTasks(long nextId, int filterType, DataCallback<Map<String, Object>> callback);

    /**
     * Takes no paging cursor and delivers a plain list of TaskVO, ordered and filtered by the
     * given types.
     */
    void getUnfinishedTasks(int sortType, int filterType, boolean checkUpgrade, DataCallback<List<TaskVO>> callback);

    /**
     * The Pair holds a page of closed tasks together with the end flag.
     */
    void getClosedTasks(long nextId, int filterType, DataCallback<Pair<List<TaskVO>, Boolean>> callback);

    void fetchTask(long taskId, DataCallback<TaskVO> callback);

    void createTask(TaskVO taskVO, DataCallback<Void> callback);

    void getTaskDetail(TaskVO taskVO, DataCallback<TaskVO> callback);

    void updateTaskStatus(long taskId, long firstId, int status, DataCallback<Void> callback);

    /**
     * editType travels alongside the changed TaskVO and picks which basic field the call edits.
     */
    void modifyTaskBasicInfo(TaskVO taskVO, int editType, DataCallback<Void> callback);

    void modifyTaskStatus(TaskVO taskVO, DataCallback<Void> callback);

    void modifyTaskNotifiers(TaskVO taskVO, DataCallback<Void> callback);

    void modifyTaskCharger(TaskVO taskVO, DataCallback<Void> callback);

    void modifyTaskMembers(TaskVO taskVO, DataCallback<Void> callback);

    void postComment(CommentVO vo, long firstId, DataCallback<Void> callback);

    /**
     * Loads the comments after commentId. The result comes back as a CommentResultVO.
     */
    void loadComments(long taskId, long firstId, long commentId, DataCallback<CommentResultVO> callback);

    void closeRemind(long taskId, long firstId, DataCallback<Void> callback);

    /**
     * Identifies the comment by its own id together with the task id and firstId, the same pair
     * that postComment and loadComments carry.
     */
    void deleteComment(long taskId, long firstId, long commentId, DataCallback<Void> callback);

    void deleteTask(long taskId, long firstId, DataCallback<Void> callback);

    void sendPrompt(long taskId, long firstId, DataCallback<Void> callback);

    void openRemind(long taskId, long firstId, DataCallback<Void> callback);
}
