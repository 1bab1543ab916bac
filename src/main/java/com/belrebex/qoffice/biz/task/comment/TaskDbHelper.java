/*
 * Reads and writes task rows in the greenDAO database reached through CoreManager's DaoSession.
 * Some write methods post a Runnable to the injected Handler, so they run one after another on
 * that handler's thread. The others run directly on the caller's thread, and the post-prefixed
 * methods wrap the direct list methods in such a Runnable. Every method first checks for a null
 * session; if there is none it does nothing, and the queries return null. Rows are matched by task
 * id, and lookups use unique(), so each task id is expected at most once in the table.
 */
package com.belrebex.qoffice.biz.task.comment;

import android.os.Handler;

import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.db.generator.TaskEntity;
import com.belrebex.base.core.db.generator.TaskEntityDao;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.biz.task.converter.TaskConverter;
import com.belrebex.qoffice.biz.task.model.SimpleTaskVO;
import com.belrebex.qoffice.biz.task.model.TaskVO;
import com.belrebex.qoffice.biz.task.remind.RemindHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 描述：任务数据库操作类<br/>
 */
public class TaskDbHelper {

    /**
     * Posted Runnables run in the order they were queued, so a posted insert finishes before a
     * later posted update of the same task.
     */
    private Handler handler;

    /**
     * The handler's looper decides the thread for all posted work; the synchronous methods never
     * use it.
     */
    public TaskDbHelper(Handler handler) {
        this.handler = handler;
    }

    /**
     * Posts a plain insert; unlike insertIfAbsent it does not look for an existing row with the
     * same task id.
     */
    public void insertTask(final TaskEntity entity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession == null) {
                    return;
                }
                TaskEntityDao taskEntityDao = daoSession.getTaskEntityDao();
                taskEntityDao.insert(entity);
            }
        });
    }

    /**
     * Looks up the task id first and inserts only when no row has it, so a repeated call leaves
     * the first stored row untouched. The check and the insert share one posted Runnable, so no
     * other posted write can run between them.
     */
    public void insertIfAbsent(final TaskEntity entity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession == null) {
                    return;
                }
                TaskEntityDao taskEntityDao = daoSession.getTaskEntityDao();
                TaskEntity task = taskEntityDao.queryBuilder().where(TaskEntityDao.Properties.TaskId.eq(entity.getTaskId()))
                                               .build().unique();

                if (task == null) {
                    taskEntityDao.insert(entity);
                }
            }
        });
    }

    /**
     * greenDAO's update() matches by the entity's primary key, not by task id, so the entity must
     * already carry the key of a stored row, such as one read back through getTask.
     */
    public void updateTask(final TaskEntity entity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession == null) {
                    return;
                }
                TaskEntityDao taskEntityDao = daoSession.getTaskEntityDao();
                taskEntityDao.update(entity);
            }
        });
    }


    /**
     * Works as an upsert from a view object. It converts the TaskVO to a new entity, then inserts
     * it when no row has its task id. Otherwise it updates using the entity returned by
     * copyTaskEntityFields, given the stored and the converted entities.
     */
    public void saveTaskVO(final TaskVO taskVO) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession == null) {
                    return;
                }
                TaskEntityDao taskEntityDao = daoSession.getTaskEntityDao();
                TaskEntity task = taskEntityDao.queryBuilder().where(TaskEntityDao.Properties.TaskId
                        .eq(taskVO.getTaskId())).build().unique();
                TaskConverter taskConverter = TaskConverter.getInstance();
                TaskEntity entity = taskConverter.toTaskEntity(taskVO);
                if (task == null) {
                    taskEntityDao.insert(entity);
                } else {
                    taskEntityDao.update(taskConverter.copyTaskEntityFields(task, entity));
                }
            }
        });
    }

    /**
     * Runs on the caller's thread rather than through the handler; a task id with no stored row is
     * ignored.
     */
    public void updateStatus(long taskId, int status) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession == null) {
            return;
        }
        TaskEntityDao taskEntityDao = daoSession.getTaskEntityDao();
        TaskEntity task = taskEntityDao.queryBuilder().where(TaskEntityDao.Properties.TaskId.eq(taskId)).build().unique();
        if (task != null) {
            task.setStatus(status);
            taskEntityDao.update(task);
        }
    }

    /**
     * The flag is read, changed and written inside one posted Runnable; a missing task is skipped.
     */
    public void updateRemind(final long taskId, final boolean isRemind) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession == null) {
                    return;
                }
                TaskEntityDao taskEntityDao = daoSession.getTaskEntityDao();
                TaskEntity task = taskEntityDao.queryBuilder().where(TaskEntityDao.Properties.TaskId.eq(taskId)).build().unique();
                if (task != null) {
                    task.setIsRemind(isRemind);
                    taskEntityDao.update(task);
                }
            }
        });
    }

    /**
     * Posts updateTasks with the given list, so it runs after any writes already queued on the
     * handler.
     */
    public void postUpdateTasks(final List<TaskEntity> entities) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                updateTasks(entities);
            }
        };
        handler.post(runnable);
    }

    /**
     * Refreshes only tasks that are already stored. For each incoming entity with a matching task
     * id, the listed fields are copied onto the stored row. Fields not listed, such as the remind
     * flag, firstId and level, keep their local values. Entities with no stored row are dropped,
     * not inserted.
     */
    public void updateTasks(List<TaskEntity> entities) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession == null) {
            return;
        }

        TaskEntityDao taskEntityDao = daoSession.getTaskEntityDao();
        for (TaskEntity entity : entities) {
            TaskEntity task = taskEntityDao.queryBuilder()
                                           .where(TaskEntityDao.Properties.TaskId.eq(entity.getTaskId())).build().unique();

            if (task != null) {
                task.setStatus(entity.getStatus());
                task.setDeadline(entity.getDeadline());
                task.setProgress(entity.getProgress());
                task.setModifyTime(entity.getModifyTime());
                task.setContent(entity.getContent());
                task.setCharger(entity.getCharger());
                task.setSubTaskCounts(entity.getSubTaskCounts());
                task.setFinishedSubTaskCounts(entity.getFinishedSubTaskCounts());

                task.setTaskVersion(entity.getTaskVersion());
                task.setIsRead(entity.getIsRead());
                // A missing stored version counts as -1, so any incoming version of 0 or more
                // flags new comments. Example: stored 3 and incoming 5 gives true; stored 5 and
                // incoming 5 gives false. This must run before setCommentVersion, because
                // afterwards both sides are equal.
                Integer commentVersion = task.getCommentVersion() == null ? -1 : task.getCommentVersion();
                task.setHaveNewComment(commentVersion < entity.getCommentVersion());
                task.setCommentVersion(entity.getCommentVersion());
                task.setCommentCounts(entity.getCommentCounts());
                task.setParentId(entity.getParentId());
                task.setFilterType(entity.getFilterType());

                taskEntityDao.update(task);
            }
        }
    }

    /**
     * Makes the table mirror the given list on the caller's thread. Rows found in both are updated
     * with the same fields as updateTasks plus firstId and level, and new ones are inserted. At
     * the end, every row whose task id is not in the list is deleted; no clear() follows, unlike
     * deleteTask.
     */
    public void mergeTasks(List<TaskEntity> entities) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession == null) {
            return;
        }

        TaskEntityDao taskEntityDao = daoSession.getTaskEntityDao();
        List<Long> taskIds = new ArrayList<Long>();
        for (TaskEntity entity : entities) {
            taskIds.add(entity.getTaskId());
            TaskEntity task = taskEntityDao.queryBuilder().where(TaskEntityDao.Properties.TaskId.eq(entity.getTaskId())).build().unique();
            if (task != null) {
                task.setStatus(entity.getStatus());
                task.setDeadline(entity.getDeadline());
                task.setProgress(entity.getProgress());
                task.setModifyTime(entity.getModifyTime());
                task.setContent(entity.getContent());
                task.setCharger(entity.getCharger());
                task.setSubTaskCounts(entity.getSubTaskCounts());
                task.setFinishedSubTaskCounts(entity.getFinishedSubTaskCounts());

                task.setTaskVersion(entity.getTaskVersion());
                task.setIsRead(entity.getIsRead());

                Integer commentVersion = task.getCommentVersion() == null ? -1 : task.getCommentVersion();
                task.setHaveNewComment(commentVersion < entity.getCommentVersion());
                task.setCommentVersion(entity.getCommentVersion());
                task.setCommentCounts(entity.getCommentCounts());
                task.setParentId(entity.getParentId());
                task.setFilterType(entity.getFilterType());
                task.setFirstId(entity.getFirstId());
                task.setLevel(entity.getLevel());

                taskEntityDao.update(task);
            } else {
                // insertInTx with a single entity wraps only this one insert in a transaction; the
                // loop as a whole is not one transaction.
                taskEntityDao.insertInTx(entity);
            }
        }

        // 删除本次列表中不存在的任务
        taskEntityDao.queryBuilder().where(TaskEntityDao.Properties.TaskId.notIn(taskIds)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Posts insertTasks so the bulk write runs on the handler's thread.
     */
    public void postInsertTasks(final List<TaskEntity> entities) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                insertTasks(entities);
            }
        });
    }

    /**
     * A bulk insert in one transaction with no existence check. A row that another list, loading
     * at the same time, stored under the same task id meanwhile is replaced.
     */
    public void insertTasks(List<TaskEntity> entities) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession == null) {
            return;
        }

        TaskEntityDao taskEntityDao = daoSession.getTaskEntityDao();
        taskEntityDao.insertOrReplaceInTx(entities);

    }

    public void deleteTask(final long taskId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession == null) {
                    return;
                }
                TaskEntityDao taskEntityDao = daoSession.getTaskEntityDao();
                // A delete query by task id removes every matching row, so duplicates of one task
                // id are removed too.
                taskEntityDao.queryBuilder().where(TaskEntityDao.Properties.TaskId.eq(taskId)).buildDelete()
                             .executeDeleteWithoutDetachingEntities();
                // The delete does not detach entities, so cached copies would stay in the
                // session's identity scope; clear() empties it so later queries cannot hand back
                // deleted tasks.
                daoSession.clear();

            }
        });
    }


    /**
     * Posts deleteTasks so the delete and the cache clearing run on the handler's thread.
     */
    public void postDeleteTasks(final List<Long> taskIds) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                deleteTasks(taskIds);
            }
        });
    }

    /**
     * Deletes every row whose task id is in the list with one statement, then clears the session
     * cache for the same reason as deleteTask.
     */
    public void deleteTasks(List<Long> taskIds) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession == null) {
            return;
        }
        TaskEntityDao taskEntityDao = daoSession.getTaskEntityDao();
        taskEntityDao.queryBuilder().where(TaskEntityDao.Properties.TaskId.in(taskIds)).buildDelete().executeDeleteWithoutDetachingEntities();
        daoSession.clear();

    }

    /**
     * Returns null when the session is missing or no row has the id; greenDAO's unique() throws if
     * several rows share it.
     */
    public TaskEntity getTask(long taskId) {
        TaskEntity task = null;
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession == null) {
            return task;
        }
        TaskEntityDao taskEntityDao = daoSession.getTaskEntityDao();
        task = taskEntityDao.queryBuilder().where(TaskEntityDao.Properties.TaskId.eq(taskId)).build().unique();
        return task;
    }

    /**
     * Sub-tasks are rows whose parentId equals the given id, so only direct children are returned,
     * converted to SimpleTaskVO.
     */
    public List<SimpleTaskVO> getSimpleSubTasks(long taskId) {
        List<SimpleTaskVO> subTasks = null;
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession == null) {
            return subTasks;
        }
        TaskEntityDao taskEntityDao = daoSession.getTaskEntityDao();
        List<TaskEntity> entities = taskEntityDao.queryBuilder().where(TaskEntityDao.Properties.ParentId.eq(taskId)).build().list();
        subTasks = TaskConverter.getInstance().entitiesToSimpleTaskVos(entities);
        return subTasks;
    }

    /**
     * A filterType of 1 selects by level, and any other value by filter type; in both cases only
     * status 0 rows are returned. sortType 0 orders by task id and 1 by modify time, both
     * descending. 2 and 3 order by deadline, ascending and descending. Any other value leaves the
     * SQL order unspecified.
     */
    public List<TaskEntity> queryTasks(int filterType, int sortType) {
        List<TaskEntity> tasks = null;
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession == null) {
            return tasks;
        }
        TaskEntityDao taskEntityDao = daoSession.getTaskEntityDao();
        WhereCondition filterCondition = filterType == 1 ? TaskEntityDao.Properties.Level.eq(filterType) : TaskEntityDao.Properties.FilterType
                .eq(filterType);
        QueryBuilder<TaskEntity> builder = taskEntityDao.queryBuilder().where(filterCondition, TaskEntityDao.Properties.Status.eq(0));
        switch (sortType) {
            case 0:
                builder.orderDesc(TaskEntityDao.Properties.TaskId);
                break;
            case 1:
                builder.orderDesc(TaskEntityDao.Properties.ModifyTime);
                break;
            case 2:
                builder.orderAsc(TaskEntityDao.Properties.Deadline);
                break;
            case 3:
                builder.orderDesc(TaskEntityDao.Properties.Deadline);
                break;
        }

        tasks = builder.build().list();
        // Both deadline orders then go through RemindHelper.sortByDeadline, with false for
        // sortType 2 and true for 3; the list it returns replaces the query result.
        if (sortType == 2) {
            tasks = RemindHelper.sortByDeadline(tasks, false);
        } else if (sortType == 3) {
            tasks = RemindHelper.sortByDeadline(tasks, true);
        }
        return tasks;
    }

    /**
     * Reads a first page of at most 20 status-1 tasks, highest task id first; a filter value of 1
     * selects on level, any other on filter type.
     */
    public List<TaskEntity> getFirstPageTasks(int filteType) {
        List<TaskEntity> tasks = null;
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession == null) {
            return tasks;
        }
        TaskEntityDao taskEntityDao = daoSession.getTaskEntityDao();
        if (filteType == 1) {
            tasks = taskEntityDao.queryBuilder().where(TaskEntityDao.Properties.Level.eq(filteType), TaskEntityDao.Properties.Status.eq(1))
                                 .orderDesc(TaskEntityDao.Properties.TaskId).limit(20).build().list();
        } else {
            tasks = taskEntityDao.queryBuilder().where(TaskEntityDao.Properties.FilterType.eq(filteType), TaskEntityDao.Properties.Status.eq(1))
                                 .orderDesc(TaskEntityDao.Properties.TaskId).limit(20).build().list();
        }

        return tasks;
    }

    /**
     * Uses the same 20-row, task-id-descending query as getFirstPageTasks, with status 2 on the
     * filter-type branch.
     */
    public List<TaskEntity> getFirstPageCompletedTasks(int filterType) {
        List<TaskEntity> tasks = null;
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession == null) {
            return tasks;
        }
        TaskEntityDao taskEntityDao = daoSession.getTaskEntityDao();
        if (filterType == 1) {
            tasks = taskEntityDao.queryBuilder().where(TaskEntityDao.Properties.Level.eq(filterType), TaskEntityDao.Properties.Status.eq(1))
                                 .orderDesc(TaskEntityDao.Properties.TaskId).limit(20).build().list();
        } else {
            tasks = taskEntityDao.queryBuilder().where(TaskEntityDao.Properties.FilterType.eq(filterType), TaskEntityDao.Properties.Status.eq(2))
                                 .orderDesc(TaskEntityDao.Properties.TaskId).limit(20).build().list();
        }

        return tasks;
    }


    /**
     * Reads the whole table, with no filter and no order.
     */
    public List<TaskEntity> getAllTasks() {
        List<TaskEntity> tasks = null;
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession == null) {
            return tasks;
        }
        TaskEntityDao taskEntityDao = daoSession.getTaskEntityDao();
        tasks = taskEntityDao.queryBuilder().build().list();
        return tasks;
    }

    /**
     * Uses the same parentId query as getSimpleSubTasks but returns the raw entities.
     */
    public List<TaskEntity> getChildTasks(long parentId) {
        List<TaskEntity> tasks = null;
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession == null) {
            return tasks;
        }
        TaskEntityDao taskEntityDao = daoSession.getTaskEntityDao();
        tasks = taskEntityDao.queryBuilder().where(TaskEntityDao.Properties.ParentId.eq(parentId)).build().list();
        return tasks;
    }

    /**
     * Writes the flag with a single raw UPDATE statement built by SqlUtils, so no entity is loaded
     * or passed through the DAO.
     */
    public void updateHaveNewComment(final long taskId, final boolean haveNewComment) {
        Runnable runnable = new Runnable() {
            public void run() {
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession == null) {
                    return;
                }
                TaskEntityDao taskEntityDao = daoSession.getTaskEntityDao();
                String sql = SqlUtils.createSqlUpdate("TASK_ENTITY", new String[]{TaskEntityDao.Properties.HaveNewComment.columnName},
                        new String[]{TaskEntityDao.Properties.TaskId.columnName});

                // The bind arguments follow the order of the generated statement: the new flag for
                // the SET column first, then the task id for the WHERE column.
                taskEntityDao.getDatabase().execSQL(sql, new String[]{haveNewComment + "", taskId + ""});
            }
        };

        handler.post(runnable);
    }


    /**
     * Raises the stored comment version by one on the caller's thread; a missing task is ignored.
     * Example: stored 4 becomes 5, so a later updateTasks or mergeTasks bringing version 5
     * computes 5 < 5 and does not flag a new comment.
     */
    public void incrementCommentVersion(long taskId) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession == null) {
            return;
        }
        TaskEntityDao taskEntityDao = daoSession.getTaskEntityDao();
        TaskEntity entity = taskEntityDao.queryBuilder().where(TaskEntityDao.Properties.TaskId.eq(taskId)).build().unique();
        if (entity != null) {
            entity.setCommentVersion(entity.getCommentVersion() + 1);
            taskEntityDao.update(entity);
        }
    }
}
