/*
 * Connects the task and comment screens to the task server and to the local task and comment
 * stores. Most operations follow one pattern. They check connectivity and run a TaskSrvClient call
 * in a BackgroundExecutor job. A return code of 0 counts as success, and the change is then
 * mirrored into TaskDbHelper or CommentRepository. Finally the callback is posted to the UI thread
 * through ThreadUtils. Read operations answer first from the local store and again when the server
 * replies, so one call can fire its callback twice. No instance state is kept; each method looks
 * up the CoreManager helpers and the TaskConverter singleton itself.
 */
package com.belrebex.qoffice.biz.task.remote;

import android.util.Pair;

import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.db.generator.CommentEntity;
import com.belrebex.base.core.db.generator.TaskEntity;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.component.concurrent.thread.BackgroundExecutor;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.protocol.tasksrv.Comment;
import com.belrebex.protocol.tasksrv.SubTaskSimpleInfo;
import com.belrebex.protocol.tasksrv.TaskBasicInfo;
import com.belrebex.protocol.tasksrv.TaskDetail;
import com.belrebex.protocol.tasksrv.TaskOutline;
import com.belrebex.protocol.tasksrv.TaskSrvClient;
import com.belrebex.protocol.tasksrv.TaskUser;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.task.comment.CommentRepository;
import com.belrebex.qoffice.biz.task.comment.TaskDbHelper;
import com.belrebex.qoffice.biz.task.comment.TaskService;
import com.belrebex.qoffice.biz.task.converter.TaskConverter;
import com.belrebex.qoffice.biz.task.model.CommentResultVO;
import com.belrebex.qoffice.biz.task.model.CommentVO;
import com.belrebex.qoffice.biz.task.model.SimpleTaskVO;
import com.belrebex.qoffice.biz.task.model.TaskUserVO;
import com.belrebex.qoffice.biz.task.model.TaskVO;
import com.belrebex.qoffice.biz.task.taskdetail.TaskPermissionHelper;
import com.belrebex.uban.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * isThereInternetConnection and showNetError come from NetworkChecker. Most server-facing methods
 * check the first and call the second when offline. The three list readers are the exception:
 * offline they stop after the local answer, with no error and no network message. Every background
 * job here is grouped under "TaskManagerImpl".
 */
public class TaskServiceImpl extends NetworkChecker implements TaskService {

    /**
     * Creates the task on the server and stores it locally only on code 0, using the
     * server-assigned id, before the success callback is posted. Offline, onException(-1) is
     * posted to the UI thread, the network error is shown, and no local row is written.
     */
    @Override
    public void createTask(TaskVO task, DataCallback<Void> callback) {
        if (isThereInternetConnection()) {
            BackgroundExecutor.create(new Runnable() {
                @Override
                public void run() {
                    // One converter builds both the outgoing TaskDetail and the TaskEntity written
                    // after success, both from the same TaskVO.
                    final TaskConverter converter = TaskConverter.getInstance();
                    TaskDetail taskDetail = converter.toTaskDetail(task);
                    List<Long> orgIds = AccountManager.getInstance().getOrgIds();
                    // The first organisation id is used, and a null or empty list falls back to 0.
                    // Example: ids [42, 7] send 42, and an empty list sends 0.
                    long orgId = orgIds == null || orgIds.size() <= 0 ? 0 : orgIds.get(0);
                    // Receives the new task id from createTask; it is read only when the code is
                    // 0.
                    LongHolder value = new LongHolder();

                    final int code = TaskSrvClient.get().createTask(orgId, ServerUrls.platformType,
                            taskDetail, value);
                    if (code == 0) {
                        TaskDbHelper helper = CoreManager.getInstance().getTaskDbHelper();
                        // The caller's TaskVO is changed in place, so after success the object
                        // passed in carries the new id and progress 0.
                        task.setTaskId(value.getValue());
                        task.setProgress(0);
                        // A parentId of 0 marks a top-level task, which becomes its own first id.
                        // A subtask keeps whatever firstId the caller set. Example: a new root
                        // task given id 900 gets firstId 900.
                        if (task.getParentId() == 0L) {
                            task.setFirstId(value.getValue());
                        }
                        // The row is inserted on the background thread before the callback is
                        // posted, so a list re-read started from onDataReceived already sees it.
                        helper.insertTask(converter.toTaskEntity(task));
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onDataReceived(null);
                            }
                        });
                    } else {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The server code is passed through unchanged, with an empty
                                // message.
                                callback.onException(code, "");
                            }
                        });
                    }

                }
            }).group("TaskManagerImpl")
                    .named("createTask")
                    .execute();
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onException(-1, "");
                }
            });
            showNetError();
        }
    }

    /**
     * Deletes a task on the server, then removes it and its locally stored descendants. The
     * success callback is posted before the local deletion is issued, so the order between the two
     * is not fixed.
     */
    @Override
    public void deleteTask(final long taskId, final long firstId, final DataCallback<Void> callback) {
        if (isThereInternetConnection()) {
            BackgroundExecutor.create(new Runnable() {
                @Override
                public void run() {
                    final int code = TaskSrvClient.get().delTask(taskId, firstId);
                    if (code == 0) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onDataReceived(null);
                            }
                        });

                        TaskDbHelper taskDbHelper = CoreManager.getInstance().getTaskDbHelper();
                        // Descendants are found only through parent links in the local store, so
                        // children never stored on this device are not included.
                        List<Long> tasks = collectTaskIds(taskId);
                        taskDbHelper.postDeleteTasks(tasks);

                    } else {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onException(code, "");
                            }
                        });
                    }
                }
            }).group("TaskManagerImpl")
                    .named("delTask")
                    .execute();
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onException(-1, "");
                }
            });
            showNetError();
        }
    }

    // Collects the given task id and the ids of all its descendants stored locally
    private List<Long> collectTaskIds(long taskId) {
        List<Long> ids = new ArrayList<>();
        ids.add(taskId);
        TaskDbHelper helper = CoreManager.getInstance().getTaskDbHelper();
        // Recurses depth first: each child that getChildTasks returns is expanded with its own
        // children. Example: task 1 with child 2, which has child 3, yields a list starting with 1
        // and including 2 and 3. A null result ends that branch.
        List<TaskEntity> entities = helper.getChildTasks(taskId);
        if (entities != null) {
            List<Long> childIds = toTaskIds(entities);
            ids.addAll(childIds);

            for (TaskEntity entity : entities) {
                List<Long> subIds = collectTaskIds(entity.getTaskId());
                ids.addAll(subIds);
            }
        }

        return ids;
    }

    /**
     * Reads one task from the local store only and answers synchronously on the calling thread.
     * When no row exists for taskId, the callback is not invoked at all.
     */
    @Override
    public void fetchTask(long taskId, DataCallback<TaskVO> callback) {
        TaskDbHelper taskDbHelper = CoreManager.getInstance().getTaskDbHelper();
        TaskEntity entity = taskDbHelper.getTask(taskId);
        TaskConverter converter = TaskConverter.getInstance();
        if (entity != null) {
            // getTaskDetail fills the caller's TaskVO, but this call passes no target and uses the
            // object the converter returns.
            TaskVO vo = converter.entityToTaskVo(null, entity);
            callback.onDataReceived(vo);
        }
    }

    /**
     * Answers twice. First it answers synchronously with the caller's TaskVO, filled from the
     * local row if one exists. Then, when online, it answers with the same object updated from the
     * server detail. Offline, error 100001 is posted only when no local row existed, so a cached
     * task stays on screen with no second callback.
     */
    @Override
    public void getTaskDetail(TaskVO task, final DataCallback<TaskVO> callback) {
        boolean showTask = false;
        // A one-element array, so the anonymous Runnable can read a value assigned after
        // declaration. It stays -1 when no local copy exists.
        final int[] taskVersion = {-1};
        final TaskDbHelper dbHelper = CoreManager.getInstance().getTaskDbHelper();
        TaskEntity taskEntity = dbHelper.getTask(task.getTaskId());
        final TaskConverter converter = TaskConverter.getInstance();
        if (taskEntity != null) {
            showTask = true;
            // Fills the caller's object in place; the later server update changes this same
            // instance.
            converter.entityToTaskVo(task, taskEntity);
            List<SimpleTaskVO> entities = dbHelper.getSimpleSubTasks(taskEntity.getTaskId());
            task.setSubTasks(entities);
            // firstId on the entity is nullable. A null keeps the firstId the caller passed in.
            if (taskEntity.getFirstId() != null) {
                task.setFirstId(taskEntity.getFirstId());
            }
            // Both branches yield task.getTaskVersion(). A local version of 7 sends 7, and a local
            // version of -1 keeps the initial -1.
            taskVersion[0] = -1 == task.getTaskVersion() ? taskVersion[0] : task.getTaskVersion();

            // The parent is also read from the local store. When no parent row is stored, parent
            // status and content are left unchanged.
            TaskEntity parentTaskEntity = dbHelper.getTask(taskEntity.getParentId());
            if (parentTaskEntity != null) {
                task.setParentStatus(parentTaskEntity.getStatus());
                task.setParentContent(parentTaskEntity.getContent());
            }
        }

        // Delivered before any network work, even when nothing was found locally. In that case the
        // caller gets back the bare TaskVO it passed in.
        callback.onDataReceived(task);

        if (isThereInternetConnection()) {
            final TaskVO finalTask = task;
            BackgroundExecutor.create(new Runnable() {
                @Override
                public void run() {
                    TaskDetail detail = new TaskDetail();
                    LongHolder version = new LongHolder();
                    // The local version, or -1, is sent with the ids. The server's version comes
                    // back in version and is narrowed to int when applied.
                    final int code = TaskSrvClient.get().getTaskDetail(finalTask.getTaskId(),
                            finalTask.getFirstId(),
                            taskVersion[0],
                            detail, version);
                    if (code == 0) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the UI thread and overwrites fields of the object the
                                // caller already received in the first callback.
                                converter.detailToTaskVo(finalTask, detail, (int) version.getValue());
                                // Permission is checked after the server data is merged. Without
                                // view permission the caller gets onException(1000) instead of the
                                // task, yet the merged task is still saved locally below.
                                if (TaskPermissionHelper.canViewTask(finalTask)) {
                                    callback.onDataReceived(finalTask);
                                } else {
                                    callback.onException(1000, "");
                                }
                                TaskVO taskVO = finalTask;
                                // The whole TaskVO is persisted. Then each subtask in the detail
                                // is built with this task's id and firstId and inserted only when
                                // absent.
                                dbHelper.saveTaskVO(taskVO);
                                if (detail.getSubtasks() != null) {
                                    for (SubTaskSimpleInfo subTaskSimpleInfo : detail.getSubtasks()) {
                                        dbHelper.insertIfAbsent(
                                                converter.subTaskInfoToEntity(subTaskSimpleInfo,
                                                        finalTask.getTaskId(), finalTask.getFirstId()));
                                    }
                                }
                            }
                        });
                    } else {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onException(code, "");
                                // For code 481 the local row for this task is deleted after the
                                // error is reported, so later local reads no longer find it.
                                if (code == 481) {
                                    dbHelper.deleteTask(finalTask.getTaskId());
                                }
                            }
                        });
                    }
                }
            }).group("TaskManagerImpl")
                    .named("getTaskDetail")
                    .execute();
        } else {
            showNetError();
            // Copied into an effectively final local so the Runnable can capture it.
            boolean finalShowTask1 = showTask;
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!finalShowTask1) {
                        callback.onException(100001, "");
                    }
                }
            });
        }
    }

    /**
     * Sets a task's status on the server. The new status is written locally on the background
     * thread before success is posted. Offline, the network error is shown and onException(-1) is
     * posted.
     */
    @Override
    public void updateTaskStatus(final long taskId, final long firstId, final int status,
            final DataCallback<Void> callback) {
        if (isThereInternetConnection()) {
            BackgroundExecutor.create(new Runnable() {
                @Override
                public void run() {
                    int code = TaskSrvClient.get().updateTaskStatus(taskId, firstId, status);
                    if (code == 0) {
                        TaskDbHelper helper = CoreManager.getInstance().getTaskDbHelper();
                        // updateStatus gets only the id and the status. modifyTaskStatus, by
                        // contrast, rewrites the whole row through updateLocalTask.
                        helper.updateStatus(taskId, status);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onDataReceived(null);
                            }
                        });
                    } else {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onException(code, "");
                            }
                        });
                    }
                }
            }).group("TaskManagerImpl")
                    .named("updateTaskStatus")
                    .execute();
        } else {
            showNetError();
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onException(-1, "");
                }
            });
        }
    }

    /**
     * Maps entities to their task ids in list order. The result feeds the delete list and the
     * snapshots that split server pages into inserts and updates.
     */
    private List<Long> toTaskIds(List<TaskEntity> entities) {
        List<Long> ids = new ArrayList<>();

        for (TaskEntity entity : entities) {
            ids.add(entity.getTaskId());
        }

        return ids;
    }

    /**
     * Delivers the local queryTasks result synchronously, using filterType and sortType. When
     * checkUpgrade is true and a connection exists, it fetches the server's outlines and merges
     * them into the store. It then delivers a second list, re-queried with the same arguments.
     */
    @Override
    public void getUnfinishedTasks(final int sortType, final int filterType, boolean checkUpgrade,
            final DataCallback<List<TaskVO>> callback) {
        final TaskDbHelper dbHelper = CoreManager.getInstance().getTaskDbHelper();
        final TaskConverter converter = TaskConverter.getInstance();

        // The database is read on the calling thread, so the first answer arrives before this
        // method returns.
        List<TaskEntity> entities = dbHelper.queryTasks(filterType, sortType);
        List<TaskVO> taskVOList = converter.entitiesToTaskVos(entities);
        callback.onDataReceived(taskVOList);

        // With checkUpgrade false, the local list is the only answer.
        if (!checkUpgrade) {
            return;
        }

        if (isThereInternetConnection()) {
            BackgroundExecutor.create(new Runnable() {
                @Override
                public void run() {
                    ArrayList<TaskOutline> taskOutlines = new ArrayList<>();
                    int code = TaskSrvClient.get().getUnFinishedTask(taskOutlines);
                    if (code == 0) {
                        // The merge runs on the background thread before the UI re-query is
                        // posted, so the second list reflects the server outlines.
                        dbHelper.mergeTasks(converter.outlinesToTaskEntities(taskOutlines));
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The re-query runs on the UI thread; filterType and sortType are
                                // the same as in the first read.
                                List<TaskEntity> entities =
                                        dbHelper.queryTasks(filterType, sortType);
                                List<TaskVO> tasks = converter.entitiesToTaskVos(entities);
                                callback.onDataReceived(tasks);
                            }
                        });
                    } else {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The error arrives after the caller already holds the local list,
                                // which stays as delivered.
                                callback.onException(code, "");
                            }
                        });
                    }
                }
            }).group("TaskManagerImpl")
                    .named("getUnFinishedTasks")
                    .execute();
        }
    }

    /**
     * Returns a page of tasks as a map with the keys "taskVOList" and "isEnd". Only nextId 0 is
     * answered locally, from getFirstPageTasks with isEnd set to true. Online, the server page for
     * nextId is saved locally and delivered in the same map. Offline with a nextId other than 0,
     * no callback is made.
     */
    @Override
    public void getFinishedTasks(final long nextId, final int filterType,
            final DataCallback<Map<String, Object>> callback) {
        // The same map is filled for the local answer and then overwritten for the server answer,
        // so a caller holding the first map sees its entries change.
        final Map<String, Object> result = new HashMap<>();

        final TaskDbHelper dbHelper = CoreManager.getInstance().getTaskDbHelper();
        // A snapshot of all locally stored task ids, taken before the request. It decides whether
        // each server outline is inserted or updated.
        final List<TaskEntity> taskEntities = dbHelper.getAllTasks();
        final List<Long> taskIds = toTaskIds(taskEntities);

        final TaskConverter converter = TaskConverter.getInstance();
        // Read on the calling thread, so for nextId 0 the local page is delivered before this
        // method returns.
        List<TaskEntity> entities = dbHelper.getFirstPageTasks(filterType);
        result.put("taskVOList", converter.entitiesToTaskVos(entities));
        result.put("isEnd", true);
        if (nextId == 0) {
            callback.onDataReceived(result);
        }

        if (isThereInternetConnection()) {
            BackgroundExecutor.create(new Runnable() {
                @Override
                public void run() {

                    ArrayList<TaskOutline> taskOutlines = new ArrayList<>();
                    final BooleanHolder endFlagHolder = new BooleanHolder();

                    // The second argument is fixed at 20 while filterType comes from the caller.
                    int code = TaskSrvClient.get().getFinishedTask(nextId, 20, filterType,
                            taskOutlines, endFlagHolder);
                    if (code == 0) {
                        List<Long> outlineIds = new ArrayList<>();
                        List<TaskOutline> newTaskOutlines = new ArrayList<>();
                        List<TaskOutline> dbTaskOutlines = new ArrayList<>();
                        // Tasks already stored locally are updated, the others inserted
                        for (TaskOutline outline : taskOutlines) {
                            long taskId = outline.getTaskId();
                            outlineIds.add(taskId);
                            if (taskIds.contains(taskId)) {
                                dbTaskOutlines.add(outline);
                            } else {
                                newTaskOutlines.add(outline);
                            }
                        }
                        // Inserts and updates are posted separately, each only when its list is
                        // non-empty.
                        if (newTaskOutlines.size() > 0) {
                            List<TaskEntity> insertTaskEntities =
                                    converter.outlinesToTaskEntities(newTaskOutlines);
                            dbHelper.postInsertTasks(insertTaskEntities);
                        }
                        if (dbTaskOutlines.size() > 0) {
                            List<TaskEntity> updateTaskEntities =
                                    converter.outlinesToTaskEntities(dbTaskOutlines);
                            dbHelper.postUpdateTasks(updateTaskEntities);
                        }

                        // Built straight from the server outlines rather than re-read from the
                        // database. It therefore holds exactly the server page, in server order.
                        final List<TaskVO> taskVOList = converter.outlinesToTaskVos(taskOutlines);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                result.put("taskVOList", taskVOList);
                                // isEnd now takes the server's end flag in place of the fixed true
                                // used for the local page.
                                result.put("isEnd", endFlagHolder.getValue());
                                callback.onDataReceived(result);
                            }
                        });

                    } else {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onException(code, "");
                            }
                        });
                    }
                }
            }).group("TaskManagerImpl")
                    .named("getUnFinishedTasks")
                    .execute();
        }
    }

    /**
     * Pages closed tasks in the same way as getFinishedTasks. The answer is a Pair of the list and
     * an end flag, and each answer is a new Pair rather than a shared map. Offline with a nextId
     * other than 0, no callback is made.
     */
    @Override
    public void getClosedTasks(final long nextId, final int filterType,
            final DataCallback<Pair<List<TaskVO>, Boolean>> callback) {
        final TaskDbHelper dbHelper = CoreManager.getInstance().getTaskDbHelper();
        // The same pre-request snapshot of local ids as in getFinishedTasks, used below for the
        // insert or update split.
        final List<TaskEntity> taskEntities = dbHelper.getAllTasks();
        final List<Long> taskIds = toTaskIds(taskEntities);

        final TaskConverter converter = TaskConverter.getInstance();
        // The local first page comes from completed tasks, independent of nextId, which here
        // only serves as the paging cursor.
        List<TaskEntity> entities = dbHelper.getFirstPageCompletedTasks(filterType);
        final List<TaskVO> taskVOList = converter.entitiesToTaskVos(entities);
        // nextId is used as the cursor for getClosedTask; 0 requests the first page.
        if (nextId == 0) {
            // As in getFinishedTasks, the local page is treated as complete and only the first page
            // is answered locally.
            callback.onDataReceived(new Pair<List<TaskVO>, Boolean>(taskVOList, true));
        }

        if (isThereInternetConnection()) {
            BackgroundExecutor.create(new Runnable() {
                @Override
                public void run() {
                    ArrayList<TaskOutline> taskOutlines = new ArrayList<>();
                    final BooleanHolder endFlagHolder = new BooleanHolder();

                    int code = TaskSrvClient.get().getClosedTask(nextId, 20, filterType,
                            taskOutlines, endFlagHolder);
                    if (code == 0) {
                        List<TaskOutline> newTaskOutlines = new ArrayList<>();
                        List<TaskOutline> dbTaskOutlines = new ArrayList<>();
                        // Outlines whose id is in the snapshot become updates, and all others
                        // become inserts. Example: snapshot [5, 9] and page [9, 12] update 9 and
                        // insert 12.
                        for (TaskOutline taskOutline : taskOutlines) {
                            long taskId = taskOutline.getTaskId();
                            if (taskIds.contains(taskId)) {
                                dbTaskOutlines.add(taskOutline);
                            } else {
                                newTaskOutlines.add(taskOutline);
                            }
                        }

                        if (newTaskOutlines.size() > 0) {
                            List<TaskEntity> insertEntities =
                                    converter.outlinesToTaskEntities(newTaskOutlines);
                            dbHelper.postInsertTasks(insertEntities);
                        }

                        if (dbTaskOutlines.size() > 0) {
                            List<TaskEntity> updateEntities =
                                    converter.outlinesToTaskEntities(dbTaskOutlines);
                            dbHelper.postUpdateTasks(updateEntities);
                        }

                        // Shadows the local-page list. The server outlines are delivered as they
                        // came, paired with the server's end flag.
                        final List<TaskVO> taskVOList = converter.outlinesToTaskVos(taskOutlines);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onDataReceived(new Pair<List<TaskVO>, Boolean>(taskVOList, endFlagHolder.getValue()));
                            }
                        });
                    } else {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onException(code, "");
                            }
                        });
                    }
                }
            }).group("TaskManagerImpl")
                    .named("getClosedTasks")
                    .execute();
        }
    }

    /**
     * Sends a prompt for a task. On success it stores the current date in SharedPrefs under
     * "sendPrompt_" plus the task id, so task 88 uses "sendPrompt_88". Unlike createTask, the
     * offline error here is delivered synchronously on the caller's thread.
     */
    @Override
    public void sendPrompt(final long taskId, final long firstId,
            final DataCallback<Void> callback) {
        if (isThereInternetConnection()) {
            BackgroundExecutor.create(new Runnable() {
                @Override
                public void run() {
                    int code = TaskSrvClient.get().sendPrompt(taskId, firstId);
                    if (code == 0) {
                        // One key per task, overwritten on each successful prompt. It therefore
                        // holds the date of the latest one, in the format
                        // DateTimeUtils.currentDate returns.
                        String key = "sendPrompt_" + taskId;
                        SharedPrefs.getInstance().putString(key, DateTimeUtils.currentDate());
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onDataReceived(null);
                            }
                        });
                    } else {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onException(code, "");
                            }
                        });
                    }
                }
            }).group("TaskManagerImpl")
                    .named("sendPrompt")
                    .execute();
        } else {
            callback.onException(-1, "");
            showNetError();
        }
    }

    /**
     * Sends edited basic info for the task. On success, on the UI thread, it reports success and
     * then writes the whole TaskVO to the local row through updateLocalTask. The offline error is
     * delivered synchronously.
     */
    @Override
    public void modifyTaskBasicInfo(final TaskVO task, final int editType,
            final DataCallback<Void> callback) {
        if (isThereInternetConnection()) {
            BackgroundExecutor.create(new Runnable() {
                @Override
                public void run() {
                    TaskBasicInfo info = TaskConverter.getInstance().toTaskBasicInfo(task);
                    // The edit type goes to the server, while updateLocalTask stores the TaskVO
                    // as given.
                    int code = TaskSrvClient.get().modifyTaskBaseInfo(task.getTaskId(), editType,
                            task.getFirstId(), info);
                    // Both outcomes are handled on the UI thread, so the local update also runs
                    // there, after the callback returns.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (code == 0) {
                                callback.onDataReceived(null);
                                updateLocalTask(task);
                            } else {
                                callback.onException(code, "");
                            }
                        }
                    });
                }
            }).group("TaskManagerImpl").named("modifyTaskBasicInfo").execute();
        } else {
            callback.onException(-1, "");
            showNetError();
        }
    }

    /**
     * Sends task.getStatus() through the same server call as updateTaskStatus. Locally, though, it
     * persists the full TaskVO through updateLocalTask instead of only the status.
     */
    @Override
    public void modifyTaskStatus(final TaskVO task, final DataCallback<Void> callback) {
        if (isThereInternetConnection()) {
            BackgroundExecutor.create(new Runnable() {
                @Override
                public void run() {
                    int code =
                            TaskSrvClient.get().updateTaskStatus(task.getTaskId(), task.getFirstId(),
                                    task.getStatus());
                    if (code == 0) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onDataReceived(null);
                            }
                        });
                        // Runs on the background thread while the success callback is posted. The
                        // other modify methods instead update after the callback, on the UI
                        // thread.
                        updateLocalTask(task);
                    } else {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onException(code, "");
                            }
                        });
                    }
                }
            }).group("TaskManagerImpl").named("modifyTaskStatus").execute();
        } else {
            callback.onException(-1, "");
            showNetError();
        }
    }

    /**
     * Sends the TaskVO's charger, converted to a TaskUser. On success a full local update follows
     * on the UI thread.
     */
    @Override
    public void modifyTaskCharger(final TaskVO task, final DataCallback<Void> callback) {
        if (isThereInternetConnection()) {
            BackgroundExecutor.create(new Runnable() {
                @Override
                public void run() {
                    TaskConverter converter = TaskConverter.getInstance();
                    int code = TaskSrvClient.get().modifyTaskCharger(task.getTaskId(),
                            task.getFirstId(), converter.taskUserVoToUser(task.getCharger()));
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (code == 0) {
                                callback.onDataReceived(null);
                                updateLocalTask(task);
                            } else {
                                callback.onException(code, "");
                            }
                        }
                    });
                }
            }).group("TaskManagerImpl").named("modifyTaskCharger").execute();
        } else {
            callback.onException(-1, "");
            showNetError();
        }
    }

    @Override
    public void modifyTaskMembers(final TaskVO task, final DataCallback<Void> callback) {
        if (isThereInternetConnection()) {
            BackgroundExecutor.create(new Runnable() {
                @Override
                public void run() {
                    // A null member list sends an empty list. Otherwise each member is converted
                    // and sent in list order.
                    ArrayList<TaskUser> members = new ArrayList<>();
                    TaskConverter converter = TaskConverter.getInstance();
                    if (task.getMembers() != null) {
                        for (TaskUserVO member : task.getMembers()) {
                            members.add(converter.taskUserVoToUser(member));
                        }
                    }
                    int code =
                            TaskSrvClient.get().updateTaskMember(task.getTaskId(),task.getFirstId(), members);
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (code == 0) {
                                callback.onDataReceived(null);
                                updateLocalTask(task);
                            } else {
                                callback.onException(code, "");
                            }
                        }
                    });
                }
            }).group("TaskManagerImpl").named("modifyTaskMembers").execute();
        } else {
            callback.onException(-1, "");
            showNetError();
        }
    }

    /**
     * Runs sendNotifiers in a background job, and onNotifiersModified then handles the result on
     * the UI thread. Offline, onException(-1) is delivered synchronously and the network error is
     * shown.
     */
    @Override
    public void modifyTaskNotifiers(final TaskVO vo, final DataCallback<Void> callback) {
        if (isThereInternetConnection()) {
            BackgroundExecutor.create(() -> sendNotifiers(vo, callback))
                    .group("TaskManagerImpl")
                    .named("modifyTaskNotifiers")
                    .execute();
        } else {
            callback.onException(-1, "");
            showNetError();
        }
    }

    /**
     * Takes a raw DataCallback. When CollectionUtils.isEmpty reports the notifier list empty, an
     * empty list is sent.
     */
    private void sendNotifiers(TaskVO vo, DataCallback callback) {
        ArrayList<TaskUser> notifiers = new ArrayList<>();
        TaskConverter converter = TaskConverter.getInstance();

        if (!CollectionUtils.isEmpty(vo.getNotifiers())) {
            for (TaskUserVO userVO : vo.getNotifiers()) {
                notifiers.add(converter.taskUserVoToUser(userVO));
            }
        }

        int code = TaskSrvClient.get().modifyTaskNotifier(vo.getTaskId(), vo.getFirstId(), notifiers);

        // The code is captured in the lambda, so the result is handled on the UI thread.
        ThreadUtils.runOnUiThread(() -> onNotifiersModified(code, callback, vo));
    }

    /**
     * On code 0, reports success before persisting the TaskVO through updateLocalTask. Any other
     * code goes to onException with an empty message.
     */
    private void onNotifiersModified(int code, DataCallback callback, TaskVO vo) {
        if (code == 0) {
            callback.onDataReceived(null);
            updateLocalTask(vo);
        } else {
            callback.onException(code, "");
        }
    }

    /**
     * Loads one page of comments for a task. With commentId 0 it answers first from
     * CommentRepository, then from the server, and the server page is passed to replaceComments. A
     * non-zero commentId is sent to the server as the paging position and gets only a server
     * answer.
     */
    @Override
    public void loadComments(final long taskId, final long firstId, final long commentId,
            final DataCallback<CommentResultVO> callback) {
        // Cleared before any read, so the flag resets even when the load later fails or the device
        // is offline.
        CoreManager.getInstance().getTaskDbHelper().updateHaveNewComment(taskId, false);
        final TaskConverter converter = TaskConverter.getInstance();
        final CommentRepository repo = CoreManager.getInstance().getCommentManager();
        if (commentId == 0) {
            List<CommentEntity> commentEntities = repo.queryComments(taskId, commentId, 0);
            List<CommentVO> commentVOs = converter.entitiesToCommentVos(commentEntities);
            // The second flag is false only when exactly 20 local comments come back, the same
            // count requested from the server. Example: 20 local comments give false, and 13 give
            // true.
            if(commentVOs.size() == 20){
                callback.onDataReceived(new CommentResultVO(commentVOs, false, true));
            }else {
                callback.onDataReceived(new CommentResultVO(commentVOs, true, true));
            }
        }

        if (isThereInternetConnection()) {
            BackgroundExecutor.create(new Runnable() {
                @Override
                public void run() {
                    final ArrayList<Comment> comments = new ArrayList<>();
                    final BooleanHolder endFlagHolder = new BooleanHolder();

                    int code = TaskSrvClient.get().getHistroyComment(taskId, firstId, commentId, 20,
                            comments, endFlagHolder);
                    // Converted before the code is checked; on failure the list is not used.
                    final List<CommentVO> commentVOS =
                            converter.commentsToCommentVos(comments, taskId);

                    if (code == 0) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The third flag is false only for a server answer to commentId 0.
                                // Local answers and later pages carry true.
                                CommentResultVO commentResultVO =null;
                                    if (commentId == 0) {
                                        commentResultVO = new CommentResultVO(commentVOS,
                                                endFlagHolder.getValue(), false);
                                        List<CommentEntity> commentEntities =
                                                TaskConverter.getInstance().commentsToEntities(comments, taskId);
                                        // Only the first page goes to the local cache. Later pages
                                        // are delivered without being stored.
                                        repo.replaceComments(commentEntities, taskId, 0);
                                    } else {
                                        commentResultVO = new CommentResultVO(commentVOS,
                                                endFlagHolder.getValue(), true);
                                    }
                                    callback.onDataReceived(commentResultVO);
                            }
                        });
                    } else {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A server error is delivered as onDataReceived(null), not
                                // onException, so callers must accept a null result.
                                callback.onDataReceived(null);
                            }
                        });
                    }
                }
            }).group("TaskManagerImpl")
                    .named("getComment")
                    .execute();
        } else {
            // With commentId 0, the caller already received the local comments before this error.
            callback.onException(-1, "");
            showNetError();
        }
    }

    /**
     * Adds a comment on the server. On success it sets the server's comment id on the VO and hands
     * the callback to saveComment, then increments the task's comment version on the background
     * thread.
     */
    @Override
    public void postComment(final CommentVO commentVo, final long firstId,
            final DataCallback<Void> callback) {
        if (isThereInternetConnection()) {
            BackgroundExecutor.create(new Runnable() {
                @Override
                public void run() {
                    TaskConverter converter = TaskConverter.getInstance();
                    Comment comment = converter.commentVoToComment(commentVo);
                    LongHolder longHolder = new LongHolder();
                    int code = TaskSrvClient.get().addTaskComment(commentVo.getTaskId(),
                            firstId, comment, longHolder);

                    if (code == 0) {
                        commentVo.setCommentId(longHolder.getValue());
                        CommentEntity commentEntity = converter.commentVoToEntity(commentVo);
                        CommentRepository iCommentDao = CoreManager.getInstance().getCommentManager();
                        // The callback is passed along here, and this branch never calls it
                        // directly.
                        iCommentDao.saveComment(commentEntity, callback);
                        CoreManager.getInstance().getTaskDbHelper().incrementCommentVersion(commentVo.getTaskId());
                    } else {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onException(code, "");
                            }
                        });
                    }
                }
            }).group("TaskManagerImpl")
                    .named("createComment")
                    .execute();
        } else {
            callback.onException(-1, "");
            showNetError();
        }
    }

    /**
     * Turns the reminder on at the server. On success the callback is posted, then the local
     * remind flag is set to true on the background thread.
     */
    @Override
    public void openRemind(final long taskId, final long firstId,
            final DataCallback<Void> callback) {
        if (isThereInternetConnection()) {
            BackgroundExecutor.create(new Runnable() {
                @Override
                public void run() {
                    int code = TaskSrvClient.get().openRemind(taskId, firstId);
                    if (code == 0) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onDataReceived(null);
                            }
                        });

                        TaskDbHelper dbHelper = CoreManager.getInstance().getTaskDbHelper();
                        dbHelper.updateRemind(taskId, true);
                    } else {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onException(code, "");
                            }
                        });
                    }
                }
            }).group("TaskManagerImpl")
                    .named("openRemind")
                    .execute();
        } else {
            callback.onException(-1, "");
            showNetError();
        }
    }

    /**
     * Mirrors openRemind: the server reminder is turned off, and the local flag is set to false
     * after the callback is posted.
     */
    @Override
    public void closeRemind(final long taskId, final long firstId,
            final DataCallback<Void> callback) {
        if (isThereInternetConnection()) {
            BackgroundExecutor.create(new Runnable() {
                @Override
                public void run() {
                    int code = TaskSrvClient.get().closeRemind(taskId, firstId);
                    if (code == 0) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onDataReceived(null);
                            }
                        });

                        TaskDbHelper dbHelper = CoreManager.getInstance().getTaskDbHelper();
                        dbHelper.updateRemind(taskId, false);
                    } else {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onException(code, "");
                            }
                        });
                    }
                }
            }).group("TaskManagerImpl")
                    .named("closeRemind")
                    .execute();
        } else {
            callback.onException(-1, "");
            showNetError();
        }
    }

    /**
     * Deletes a comment on the server. On success, on the UI thread, it reports success, then
     * removes the local comment and increments the task's comment version, as postComment does.
     */
    @Override
    public void deleteComment(final long taskId, final long firstId, final long commentId,
            final DataCallback<Void> callback) {
        if (isThereInternetConnection()) {
            BackgroundExecutor.create(new Runnable() {
                @Override
                public void run() {
                    int code = TaskSrvClient.get().delTaskComment(taskId, firstId, commentId);
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (code == 0) {
                                callback.onDataReceived(null);
                                CommentRepository iCommentDao = CoreManager.getInstance().getCommentManager();
                                // The last argument, 0, matches the value that queryComments and
                                // replaceComments use for this task's comments.
                                iCommentDao.deleteComment(commentId, taskId, 0);
                                CoreManager.getInstance().getTaskDbHelper().incrementCommentVersion(taskId);
                            } else {
                                callback.onException(code, "");
                            }
                        }
                    });
                }
            }).group("TaskManagerImpl")
                    .named("deleteComment")
                    .execute();
        } else {
            callback.onException(-1, "");
            showNetError();
        }
    }

    /**
     * Converts the entire TaskVO and passes it to updateTask, so the stored row reflects the whole
     * VO and not just the edited field. It runs on the UI thread for the basic-info, charger,
     * members and notifier paths, and on a background thread for modifyTaskStatus.
     */
    private void updateLocalTask(TaskVO task) {
        final TaskEntity entity = TaskConverter.getInstance().toTaskEntity(task);
        final TaskDbHelper helper = CoreManager.getInstance().getTaskDbHelper();
        helper.updateTask(entity);
    }
}
