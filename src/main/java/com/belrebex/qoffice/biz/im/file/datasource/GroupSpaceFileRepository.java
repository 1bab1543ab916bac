/*
 * Keeps a greenDAO cache of group space file entries. Each row is keyed by group id, parent
 * directory id and entry id, and carries an upload status. Reads and status changes are wrapped in
 * RxJava Observable or Completable sources, so the database work runs only when they are
 * subscribed to. Writes such as saveFiles, rename and upload info run at once on the calling
 * thread. Every method first asks CoreManager for the DaoSession and does nothing to the database
 * when it is null; the Rx variants still complete, and queryFiles then emits an empty list.
 */
package com.belrebex.qoffice.biz.im.file.datasource;

import android.os.Handler;
import android.text.TextUtils;

import com.belrebex.base.core.db.entity.GroupSpaceFileEntity;
import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.db.generator.GroupSpaceFileEntityDao;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileState;
import com.belrebex.qoffice.biz.im.file.model.GroupSpaceFileVo;
import com.belrebex.qoffice.biz.im.file.model.mapper.GroupSpaceMapper;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;

public class GroupSpaceFileRepository {
    private Handler handler;

    public GroupSpaceFileRepository(Handler handler) {
        this.handler = handler;
    }

    /**
     * The query runs on each subscription, not at call time. Each subscription gets a fresh
     * snapshot as exactly one list followed by completion.
     */
    public Observable<List<GroupSpaceFileVo>> queryFiles(long groupId, long dirId, int sortType) {
        return Observable.create((ObservableOnSubscribe<List<GroupSpaceFileVo>>) e -> queryFilesInto(groupId, dirId, sortType, e));
    }

    /**
     * If greenDAO throws, Observable.create routes the exception to the subscriber's onError
     * instead of emitting a list.
     */
    private static void queryFilesInto(long groupId, long dirId, int sortType, ObservableEmitter e) throws Exception {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        List<GroupSpaceFileEntity> dirEntities = new ArrayList<>();
        List<GroupSpaceFileEntity> fileEntities = new ArrayList<>();
        if (daoSession != null) {
            QueryBuilder<GroupSpaceFileEntity> queryBuilder = daoSession.getGroupSpaceFileEntityDao().queryBuilder();
            // Despite its name, dirEntities holds every FINISHED entry of this group and
            // directory, folders and files alike.
            queryBuilder.where(GroupSpaceFileEntityDao.Properties.Status.eq(DiskFileState.FINISHED.value()),
                    new org.greenrobot.greendao.query.WhereCondition[]{GroupSpaceFileEntityDao.Properties.GroupId.eq(groupId),
                            GroupSpaceFileEntityDao.Properties.DirId.eq(dirId)});
            // orderDesc on IsDir puts folders (true) before files. With sortType 0 each group is
            // then ordered newest first by time.
            if (sortType == 0) {
                queryBuilder.orderDesc(GroupSpaceFileEntityDao.Properties.IsDir, GroupSpaceFileEntityDao.Properties.Time);
            } else {
                // Any other sortType orders each group by name, ignoring case. For example
                // "apple", "Banana", "cherry" keeps that order, where plain byte order would put
                // "Banana" first.
                queryBuilder.orderDesc(GroupSpaceFileEntityDao.Properties.IsDir).orderRaw(GroupSpaceFileEntityDao.Properties.Name.columnName + " COLLATE NOCASE ASC ");
            }
            dirEntities = queryBuilder.list();

            // Unfinished entries are limited to non-folders and ordered oldest first, so uploads
            // appear in the order they were queued.
            fileEntities = daoSession.getGroupSpaceFileEntityDao().queryBuilder()
                    .where(GroupSpaceFileEntityDao.Properties.Status.notEq(DiskFileState.FINISHED.value()),
                            new org.greenrobot.greendao.query.WhereCondition[]{GroupSpaceFileEntityDao.Properties.IsDir.eq(false),
                                    GroupSpaceFileEntityDao.Properties.GroupId.eq(groupId),
                                    GroupSpaceFileEntityDao.Properties.DirId.eq(dirId)})
                    .orderAsc(GroupSpaceFileEntityDao.Properties.Time)
                    .list();
        }

        // Unfinished files are added ahead of the finished entries, so in-progress uploads always
        // head the emitted list.
        List<GroupSpaceFileVo> vos = new ArrayList<>();
        vos.addAll(GroupSpaceMapper.INSTANCE.entityToVo(fileEntities));
        vos.addAll(GroupSpaceMapper.INSTANCE.entityToVo(dirEntities));
        e.onNext(vos);
        e.onComplete();
    }

    /**
     * Syncs one directory's FINISHED cache with a server listing in files. It drops cached
     * finished rows the listing no longer has, keeps known local paths, then writes the listing.
     * Rows in any other status are never deleted here.
     */
    public void saveFiles(long groupId, long dirId, List<GroupSpaceFileEntity> files) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            Map<Long, String> map = new HashMap<>();
            List<GroupSpaceFileEntity> dels = daoSession.getGroupSpaceFileEntityDao().queryBuilder()
                    .where(GroupSpaceFileEntityDao.Properties.GroupId.eq(groupId),
                            new org.greenrobot.greendao.query.WhereCondition[]{GroupSpaceFileEntityDao.Properties.DirId.eq(dirId),
                                    GroupSpaceFileEntityDao.Properties.Status.eq(DiskFileState.FINISHED.value())}
                    )
                    .list();
            // With no finished rows cached, the listing is written straight away with no deletions
            // or path merging.
            if (CollectionUtils.isNotEmpty(dels)) {
                List<Long> list = new ArrayList<>();
                List<Long> exist = new ArrayList<>();
                for (GroupSpaceFileEntity f : files) {
                    exist.add(f.getId());
                }
                for (GroupSpaceFileEntity f : dels) {
                    map.put(f.getId(), f.localPath);
                    list.add(f.getId());
                }
                // Example: cached finished ids {1, 2, 3} and incoming ids {2, 4} leave {1, 3}, and
                // only those two rows are deleted. Ids compare as Long values, so duplicates in
                // either list make no difference.
                list.removeAll(exist);
                // The delete runs in SQL directly and does not detach entities, so entity objects
                // already loaded for those ids stay in greenDAO's session cache.
                daoSession.getGroupSpaceFileEntityDao().queryBuilder()
                        .where(GroupSpaceFileEntityDao.Properties.GroupId.eq(groupId),
                                new org.greenrobot.greendao.query.WhereCondition[]{GroupSpaceFileEntityDao.Properties.DirId.eq(dirId),
                                        GroupSpaceFileEntityDao.Properties.Id.in(list)})
                        .buildDelete().executeDeleteWithoutDetachingEntities();

                // keep the local paths of files that are still present
                for (GroupSpaceFileEntity f : files) {
                    // An incoming entry takes the cached localPath only when the cached one is
                    // non-empty. In the example, id 2 keeps its old path and id 4 keeps whatever
                    // it arrived with.
                    String localPath = map.get(f.getId());
                    if (!TextUtils.isEmpty(localPath)) {
                        f.localPath = localPath;
                    }
                }
            }

            // insertOrReplace writes rows 2 and 4 from the example in one transaction, overwriting
            // row 2 with the server's fields plus the carried-over path.
            daoSession.getGroupSpaceFileEntityDao().insertOrReplaceInTx(files);
        }
    }

    /**
     * saveFile and saveAll overwrite any row with the same key; neither touches other rows.
     */
    public void saveFile(GroupSpaceFileEntity entity) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getGroupSpaceFileEntityDao().insertOrReplace(entity);
        }
    }

    public void saveAll(List<GroupSpaceFileEntity> entities) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getGroupSpaceFileEntityDao().insertOrReplaceInTx(entities);
        }
    }

    /**
     * The two id lists are deleted one after the other when subscribed. Both deletes are limited
     * to groupId and dirId, so an id from another directory is left alone.
     */
    public Completable deleteFiles(long groupId, long dirId, ArrayList<Long> folderIds, ArrayList<Long> fileIds) {
        return Completable.create((CompletableOnSubscribe) e -> deleteFilesTx(groupId, dirId, folderIds, fileIds, e));
    }

    private void deleteFilesTx(long groupId, long dirId, ArrayList<Long> folderIds, ArrayList<Long> fileIds, CompletableEmitter e) throws Exception {
        deleteByIds(groupId, dirId, folderIds, true);
        deleteByIds(groupId, dirId, fileIds, false);
        e.onComplete();
    }

    /**
     * Does nothing when CollectionUtils reports ids as empty. The IsDir filter means a folder id
     * passed in the file list, or the reverse, matches no row.
     */
    private void deleteByIds(long groupId, long dirId, ArrayList<Long> ids, boolean dir) {
        if (CollectionUtils.isNotEmpty(ids)) {
            DaoSession daoSession = CoreManager.getInstance().getDaoSession();
            if (daoSession != null) {
                daoSession.getGroupSpaceFileEntityDao().queryBuilder()
                        .where(GroupSpaceFileEntityDao.Properties.GroupId.eq(groupId),
                                new org.greenrobot.greendao.query.WhereCondition[]{GroupSpaceFileEntityDao.Properties.IsDir.eq(dir),
                                        GroupSpaceFileEntityDao.Properties.DirId.eq(dirId),
                                        GroupSpaceFileEntityDao.Properties.Id.in(ids)})
                        .buildDelete().executeDeleteWithoutDetachingEntities();
            }
        }
    }

    /**
     * unique() returns null when no row matches, which makes the rename a no-op, and greenDAO
     * throws if more than one row matches. The time is reset to now, which moves the entry under
     * the default time sort.
     */
    public void renameFile(long groupId, long id, String name, boolean dir) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            GroupSpaceFileEntity entity = daoSession.getGroupSpaceFileEntityDao().queryBuilder()
                    .where(GroupSpaceFileEntityDao.Properties.GroupId.eq(groupId),
                            new org.greenrobot.greendao.query.WhereCondition[]{GroupSpaceFileEntityDao.Properties.IsDir.eq(dir),
                                    GroupSpaceFileEntityDao.Properties.Id.eq(id)}
                    )
                    .build()
                    .unique();
            if (entity != null) {
                entity.name = name;
                entity.time = System.currentTimeMillis();
                daoSession.getGroupSpaceFileEntityDao().update(entity);
            }
        }
    }

    /**
     * Only file rows (IsDir false) are matched. A missing row still completes normally.
     */
    public Completable updateStatus(long groupId, long id, int value) {
        return Completable.create((CompletableOnSubscribe) e -> updateStatusTx(groupId, id, value, e));
    }

    private static void updateStatusTx(long groupId, long id, int value, CompletableEmitter e) throws Exception {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            GroupSpaceFileEntity entity = daoSession.getGroupSpaceFileEntityDao().queryBuilder()
                    .where(GroupSpaceFileEntityDao.Properties.GroupId.eq(groupId),
                            new org.greenrobot.greendao.query.WhereCondition[]{GroupSpaceFileEntityDao.Properties.IsDir.eq(false),
                                    GroupSpaceFileEntityDao.Properties.Id.eq(id)})
                    .unique();
            if (entity != null) {
                entity.status = value;
                daoSession.getGroupSpaceFileEntityDao().updateInTx(entity);
            }
        }
        e.onComplete();
    }

    /**
     * delete uses the entity's current key, so it has to run before id is changed. The same object
     * is then inserted under newId with the new upload URL. Unlike insertOrReplace, insert fails
     * if a row with newId already exists.
     */
    public void updateUploadInfo(long groupId, long oldId, long newId, String url) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            GroupSpaceFileEntity entity = daoSession.getGroupSpaceFileEntityDao().queryBuilder()
                    .where(GroupSpaceFileEntityDao.Properties.GroupId.eq(groupId),
                            new org.greenrobot.greendao.query.WhereCondition[]{GroupSpaceFileEntityDao.Properties.IsDir.eq(false),
                                    GroupSpaceFileEntityDao.Properties.Id.eq(oldId)})
                    .unique();
            if (entity != null) {
                daoSession.getGroupSpaceFileEntityDao().delete(entity);
                entity.id = newId;
                entity.uploadUrl = url;
                daoSession.getGroupSpaceFileEntityDao().insert(entity);
            }
        }
    }

    /**
     * Marks one file row as START and records currentSize, the byte count to resume from. It
     * completes whether or not the row exists.
     */
    public Completable startUpload(long groupId, long oldId, long currentSize) {
        return Completable.create((CompletableOnSubscribe) e -> startUploadTx(groupId, oldId, currentSize, e));
    }

    private static void startUploadTx(long groupId, long oldId, long currentSize, CompletableEmitter e) throws Exception {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            GroupSpaceFileEntity entity = daoSession.getGroupSpaceFileEntityDao().queryBuilder()
                    .where(GroupSpaceFileEntityDao.Properties.GroupId.eq(groupId),
                            new org.greenrobot.greendao.query.WhereCondition[]{GroupSpaceFileEntityDao.Properties.IsDir.eq(false),
                                    GroupSpaceFileEntityDao.Properties.Id.eq(oldId)})
                    .unique();
            if (entity != null) {
                entity.status = DiskFileState.START.value();
                entity.currentSize = currentSize;
                daoSession.getGroupSpaceFileEntityDao().updateInTx(entity);
            }
        }
        e.onComplete();
    }

    /**
     * Covers every group and directory. Each row in START or WAITING becomes STOPPED, so an upload
     * interrupted while running or queued appears stopped the next time it is read.
     */
    public Completable stopPendingTasks() {
        return Completable.create((CompletableOnSubscribe) e -> stopPendingTasksTx(e));
    }

    private static void stopPendingTasksTx(CompletableEmitter e) throws Exception {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            // entries that are either started or waiting
            List<GroupSpaceFileEntity> entities = daoSession.getGroupSpaceFileEntityDao().queryBuilder()
                    .whereOr(GroupSpaceFileEntityDao.Properties.Status.eq(DiskFileState.START.value()),
                            GroupSpaceFileEntityDao.Properties.Status.eq(DiskFileState.WAITING.value()),
                            new org.greenrobot.greendao.query.WhereCondition[0]
                    )
                    .list();
            if (CollectionUtils.isNotEmpty(entities)) {
                for (GroupSpaceFileEntity entity : entities) {
                    entity.status = DiskFileState.STOPPED.value();
                }
                daoSession.getGroupSpaceFileEntityDao().updateInTx(entities);
            }
        }

        e.onComplete();
    }

    /**
     * Moves matching entries, folders or files, out of dirId into newDirId. Ids not found in dirId
     * are ignored, and the source still completes.
     */
    public Completable moveFiles(long groupId, long dirId, long newDirId, ArrayList<Long> fileIds) {
        return Completable.create((CompletableOnSubscribe) e -> moveFilesTx(groupId, dirId, fileIds, newDirId, e));
    }

    private void moveFilesTx(long groupId, long dirId, ArrayList<Long> fileIds, long newDirId, CompletableEmitter e) throws Exception {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<GroupSpaceFileEntity> entities = daoSession.getGroupSpaceFileEntityDao().queryBuilder()
                    .where(GroupSpaceFileEntityDao.Properties.GroupId.eq(groupId),
                            new org.greenrobot.greendao.query.WhereCondition[]{GroupSpaceFileEntityDao.Properties.DirId.eq(dirId),
                                    GroupSpaceFileEntityDao.Properties.Id.in(fileIds)})
                    .list();
            if (CollectionUtils.isNotEmpty(entities)) {
                for (GroupSpaceFileEntity entity : entities) {
                    entity.setDirId(newDirId);
                }
                // All moved rows are updated in one transaction, so a later queryFiles on dirId no
                // longer returns them.
                daoSession.getGroupSpaceFileEntityDao().updateInTx(entities);
            }
        }
        e.onComplete();
    }
}
