/*
 * Stores task comments in the local database through the DAO session from CoreManager. Writes
 * (save, replace, delete) are posted to the handler given to the constructor and run on that
 * handler's thread. Only saveComment reports back, and it reports on the UI thread. Reads either
 * run synchronously on the caller's thread (queryComments) or lazily inside an Observable
 * (loadComments). Rows are keyed by task id and a type value, so the same task id can hold
 * separate comment sets per type.
 */
package com.belrebex.qoffice.biz.task.comment;

import android.os.Handler;

import com.belrebex.base.core.db.generator.CommentEntity;
import com.belrebex.base.core.db.generator.CommentEntityDao;
import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetCommentsVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.mapper.MeetInviteMapper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class CommentRepository {
    /**
     * Decides which thread the write operations run on; a handler on a background looper keeps
     * database writes off the UI thread.
     */
    private Handler handler;

    public CommentRepository(Handler handler) {
        this.handler = handler;
    }

    public void saveComment(final CommentEntity comment, final DataCallback<Void> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession session = CoreManager.getInstance().getDaoSession();
                // Without a session the callback gets onException with code -1 instead of success;
                // either way it runs on the UI thread.
                if (session != null) {
                    session.getCommentEntityDao().insert(comment);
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
                            callback.onException(-1, "");
                        }
                    });
                }
            }
        });

    }

    /**
     * Replaces every stored comment for the task id and type with the given list. The deletion and
     * inserts run together in one posted task, so no reader on the handler thread sees a
     * half-updated set.
     */
    public void replaceComments(final List<CommentEntity> comments, final long taskId, final int type) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession session = CoreManager.getInstance().getDaoSession();
                if (session != null) {
                    CommentEntityDao dao = session.getCommentEntityDao();
                    dao.queryBuilder()
                            .where(CommentEntityDao.Properties.TaskId.eq(taskId), CommentEntityDao.Properties.Type.eq(type))
                            .buildDelete().executeDeleteWithoutDetachingEntities();
                    session.clear();
                    for (CommentEntity entity : comments) {
                        // Each entity is stamped with the requested type before insert, so they
                        // match later queries filtered by that type.
                        entity.setType(type);
                        dao.insert(entity);
                    }
                }
            }
        });

    }

    /**
     * Deletes only the row matching all three of comment id, task id and type, then clears the
     * session cache for the same reason as in replaceComments.
     */
    public void deleteComment(final long commentId, final long taskId, final int type) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession session = CoreManager.getInstance().getDaoSession();
                if (session != null) {
                    CommentEntityDao dao = session.getCommentEntityDao();
                    dao.queryBuilder()
                            .where(CommentEntityDao.Properties.CommentId.eq(commentId), CommentEntityDao.Properties.TaskId.eq(taskId)
                                    , CommentEntityDao.Properties.Type.eq(type)).buildDelete().executeDeleteWithoutDetachingEntities();
                    session.clear();
                }
            }
        });

    }

    /**
     * Runs on the calling thread and returns up to 20 comments newer than commentId by id, oldest
     * first by create time. It returns null, not an empty list, when there is no session.
     */
    public List<CommentEntity> queryComments(long taskId, long commentId, int type) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            CommentEntityDao dao = session.getCommentEntityDao();
            return dao.queryBuilder()
                    .where(CommentEntityDao.Properties.TaskId.eq(taskId),
                            CommentEntityDao.Properties.CommentId.gt(commentId), CommentEntityDao.Properties.Type.eq(type))
                    .orderAsc(CommentEntityDao.Properties.CreateTime).limit(20).build().list();
        }
        return null;
    }

    public Observable<MeetCommentsVo> loadComments(long taskId, long commentId, int type) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            // Only a commentId of 0 produces a query, for the first page. For any other id the
            // Observable completes with no items, and with no session it fails with a
            // RuntimeException.
            if (commentId == 0) {
                // Observable.create defers the database query until subscription, so it runs on
                // whatever thread the subscriber chooses.
                return Observable.create((ObservableOnSubscribe<Object>) emitter ->
                        queryCommentsInto(
                                session, taskId, commentId, type, emitter))
                        .map(list -> toAces((List) list))
                        .map(CommentRepository::toCommentsVo);

            }
            return Observable.empty();
        }
        return Observable.error(new RuntimeException());
    }

    private static void queryCommentsInto(DaoSession session, long taskId, long commentId, int type, io.reactivex.ObservableEmitter e) throws Exception {
        CommentEntityDao dao = session.getCommentEntityDao();
        // Unlike queryComments, this orders newest first and still caps the result at 20 rows.
        List<CommentEntity> list = dao.queryBuilder()
                .where(CommentEntityDao.Properties.TaskId.eq(taskId),
                        CommentEntityDao.Properties.CommentId.gt(commentId), CommentEntityDao.Properties.Type.eq(type))
                .orderDesc(CommentEntityDao.Properties.CreateTime).limit(20).list();
        // A null list makes the stream complete without emitting, so the map steps and the
        // subscriber's onNext never run.
        if (list != null) {
            e.onNext(list);
        }
        e.onComplete();
    }

    private static ArrayList toAces(List list) throws Exception {
        // Converts database entities to display items through MeetInviteMapper; the raw List types
        // come from the mapper's signature.
        return MeetInviteMapper.INSTANCE.commentDbToAces(list);
    }

    private static MeetCommentsVo toCommentsVo(ArrayList list) throws Exception {
        // Wraps the mapped list in a MeetCommentsVo with the fixed flags true and false.
        return new MeetCommentsVo(list, true, false);

    }
}
