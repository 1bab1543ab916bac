package com.belrebex.qoffice.biz.task.comment;

import android.util.Pair;

import com.belrebex.base.core.util.DataCallback;
import com.belrebex.qoffice.biz.task.model.CommentResultVO;
import com.belrebex.qoffice.biz.task.model.CommentVO;
import com.belrebex.qoffice.biz.task.model.TaskVO;

import java.util.List;
import java.util.Map;

/**
 * Async task operations whose results arrive through DataCallback. Each method passes its result
 * or failure to the callback rather than returning it.
 */
public interface TaskService {

    void getTaskCounts(long versionMills, int labelId, DataCallback<Map<String, Object>> callback);

    void listTasks(int filterType, int labelId, boolean orderByPriority, DataCallback<List<TaskVO>> callback);

    /**
     * The Pair holds a page of subtasks together with a Boolean flag from the implementation. The
     * direction value picks which side to page from.
     */
    void listSubTasks(long taskId, int direction, DataCallback<Pair<List<TaskVO>, Boolean>> callback);

    void fetchTask(long taskId, DataCallback<TaskVO> callback);

    void createTask2(TaskVO taskVO, DataCallback<Void> callback);

    void editTask(TaskVO taskVO, DataCallback<TaskVO> callback);

    void updateTaskStatus2(long userId, long taskId, int taskStatus, DataCallback<Void> callback);

    void updateTaskWithStatus(TaskVO taskVO, int taskStatus, DataCallback<Void> callback);

    void finishTask(TaskVO taskVO, DataCallback<Void> callback);

    void archiveTask(TaskVO taskVO, DataCallback<Void> callback);

    void removeTask(TaskVO taskVO, DataCallback<Void> callback);

    void transferTask(TaskVO taskVO, DataCallback<Void> callback);

    void postComment(CommentVO vo, long entityId, DataCallback<Void> callback);

    /**
     * Takes a comment version, a uid and a page size. The result comes back as a CommentResultVO.
     */
    void addComment(long commentVersion, long uid, long pageSize, DataCallback<CommentResultVO> callback);

    void removeComment(long commentVersion, long commentId, DataCallback<Void> callback);

    void updateComment(long commentVersion, long commentId, long toUid, DataCallback<Void> callback);

    /**
     * markTaskRead and unmarkTaskRead take the same arguments: a resource version and a time in
     * milliseconds.
     */
    void markTaskRead(long resourceVersion, long timeMillis, DataCallback<Void> callback);

    void unmarkTaskRead(long resourceVersion, long timeMillis, DataCallback<Void> callback);

    void removeMember(long taskId, long uid, DataCallback<Void> callback);
}
