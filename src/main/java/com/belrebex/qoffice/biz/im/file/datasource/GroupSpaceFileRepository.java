package com.belrebex.qoffice.biz.im.file.datasource;

import android.os.Handler;
import android.text.TextUtils;

import com.belrebex.base.core.db.entity.GroupSpaceFileEntity;
import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.db.generator.GroupSpaceFileEntityDao;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.common.CoreManager;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileState;
import com.belrebex.qoffice.biz.im.file.model.GroupSpaceFileVo;
import com.belrebex.qoffice.biz.im.file.model.mapper.GroupSpaceMapper;

import io.reactivex.a_2;
import io.reactivex.b_2;
import io.reactivex.d_2;
import io.reactivex.i_2;
import io.reactivex.j;
import io.reactivex.k;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.d.h;

public class GroupSpaceFileRepository {
    private Handler handler;

    public GroupSpaceFileRepository(Handler handler) {
        this.handler = handler;
    }

    /**
     * Emits one list and completes; with no database session the list is empty rather than an
     * error.
     */
    public i_2<List<GroupSpaceFileVo>> queryFiles(long groupId, long dirId, int sortType) {
        return i_2.a((k<List<GroupSpaceFileVo>>) e -> queryFilesInto(groupId, dirId, sortType, e));
    }

    private static void queryFilesInto(long groupId, long dirId, int sortType, j e) throws Exception {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        List<GroupSpaceFileEntity> dirEntities = new ArrayList<>();
        List<GroupSpaceFileEntity> fileEntities = new ArrayList<>();
        if (daoSession != null) {
            h<GroupSpaceFileEntity> queryBuilder = daoSession.getGroupSpaceFileEntityDao().queryBuilder();
            // First query: finished entries of this group and directory, folders and files alike.
            queryBuilder.a(GroupSpaceFileEntityDao.Properties.Status.a(DiskFileState.FINISHED.value()),
                    new org.greenrobot.greendao.d.j[]{GroupSpaceFileEntityDao.Properties.GroupId.a(groupId),
                            GroupSpaceFileEntityDao.Properties.DirId.a(dirId)});
            // sortType 0 orders by IsDir then Time; any other value orders by IsDir then
            // case-insensitive name.
            if (sortType == 0) {
                queryBuilder.b(GroupSpaceFileEntityDao.Properties.IsDir, GroupSpaceFileEntityDao.Properties.Time);
            } else {
                queryBuilder.b(GroupSpaceFileEntityDao.Properties.IsDir).a(GroupSpaceFileEntityDao.Properties.Name.e + " COLLATE NOCASE ASC ");
            }
            dirEntities = queryBuilder.d();

            // Second query: files only, in any status other than finished, oldest first.
            fileEntities = daoSession.getGroupSpaceFileEntityDao().queryBuilder()
                    .a(GroupSpaceFileEntityDao.Properties.Status.b(DiskFileState.FINISHED.value()),
                            new org.greenrobot.greendao.d.j[]{GroupSpaceFileEntityDao.Properties.IsDir.a(false),
                                    GroupSpaceFileEntityDao.Properties.GroupId.a(groupId),
                                    GroupSpaceFileEntityDao.Properties.DirId.a(dirId)})
                    .a(GroupSpaceFileEntityDao.Properties.Time)
                    .d();
        }

        // Unfinished files come first, then the finished entries in the chosen order.
        List<GroupSpaceFileVo> vos = new ArrayList<>();
        vos.addAll(GroupSpaceMapper.INSTANCE.entityToVo(fileEntities));
        vos.addAll(GroupSpaceMapper.INSTANCE.entityToVo(dirEntities));
        e.a(vos);
        e.v_();
    }

    /**
     * Replaces the finished entries of one directory with the given list; entries in other states
     * are left alone.
     */
    public void replaceFiles(long groupId, long dirId, List<GroupSpaceFileEntity> files) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            Map<Long, String> map = new HashMap<>();
            List<GroupSpaceFileEntity> dels = daoSession.getGroupSpaceFileEntityDao().queryBuilder()
                    .a(GroupSpaceFileEntityDao.Properties.GroupId.a(groupId),
                            new org.greenrobot.greendao.d.j[]{GroupSpaceFileEntityDao.Properties.DirId.a(dirId),
                                    GroupSpaceFileEntityDao.Properties.Status.a(DiskFileState.FINISHED.value())}
                    )
                    .d();
            if (CollectionUtils.isNotEmpty(dels)) {
                List<Long> list = new ArrayList<>();
                List<Long> exist = new ArrayList<>();
                // Ids in the new list are kept. Example: stored finished ids 1,2,3 and new ids 2,4
                // delete only 1.
                for (GroupSpaceFileEntity f : files) {
                    exist.add(f.getId());
                }
                for (GroupSpaceFileEntity f : dels) {
                    // Local paths are recorded before the delete so they can be carried over
                    // afterwards.
                    map.put(f.getId(), f.localPath);
                    list.add(f.getId());
                }
                // Not guarded for an empty result; when every stored id is still present the
                // delete runs with an empty id list.
                list.removeAll(exist);
                daoSession.getGroupSpaceFileEntityDao().queryBuilder()
                        .a(GroupSpaceFileEntityDao.Properties.GroupId.a(groupId),
                                new org.greenrobot.greendao.d.j[]{GroupSpaceFileEntityDao.Properties.DirId.a(dirId),
                                        GroupSpaceFileEntityDao.Properties.Id.a(list)})
                        .b().c();

                // keep the local paths of files that are still present
                for (GroupSpaceFileEntity f : files) {
                    String localPath = map.get(f.getId());
                    if (!TextUtils.isEmpty(localPath)) {
                        f.localPath = localPath;
                    }
                }
            }

            // Runs even when nothing was stored, so the first sync simply inserts the list.
            daoSession.getGroupSpaceFileEntityDao().insertOrReplaceInTx(files);
        }
    }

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
     * Folders and files are deleted separately so an id only matches an entry of the same kind.
     */
    public a_2 deleteFiles(long id, long folderId, ArrayList<Long> folderIds, ArrayList<Long> fileIds) {
        return a_2.a((d_2) e -> deleteFilesTx(id, folderId, folderIds, fileIds, e));
    }

    private void deleteFilesTx(long groupId, long dirId, ArrayList<Long> folderIds, ArrayList<Long> fileIds, b_2 e) throws Exception {
        deleteByIds(groupId, dirId, folderIds, true);
        deleteByIds(groupId, dirId, fileIds, false);
        e.u_();
    }

    private void deleteByIds(long groupId, long dirId, ArrayList<Long> ids, boolean dir) {
        // A null or empty id list is skipped, so no unfiltered delete is issued.
        if (CollectionUtils.isNotEmpty(ids)) {
            DaoSession daoSession = CoreManager.getInstance().getDaoSession();
            if (daoSession != null) {
                daoSession.getGroupSpaceFileEntityDao().queryBuilder()
                        .a(GroupSpaceFileEntityDao.Properties.GroupId.a(groupId),
                                new org.greenrobot.greendao.d.j[]{GroupSpaceFileEntityDao.Properties.IsDir.a(dir),
                                        GroupSpaceFileEntityDao.Properties.DirId.a(dirId),
                                        GroupSpaceFileEntityDao.Properties.Id.a(ids)})
                        .b().c();
            }
        }
    }

    /**
     * Refreshes time as well, so a rename moves the entry in time-sorted lists.
     */
    public void renameFile(long groupId, long id, String name, boolean dir) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            GroupSpaceFileEntity entity = daoSession.getGroupSpaceFileEntityDao().queryBuilder()
                    .a(GroupSpaceFileEntityDao.Properties.GroupId.a(groupId),
                            new org.greenrobot.greendao.d.j[]{GroupSpaceFileEntityDao.Properties.IsDir.a(dir),
                                    GroupSpaceFileEntityDao.Properties.Id.a(id)}
                    )
                    .a()
                    .d();
            // Nothing happens when no matching entry exists.
            if (entity != null) {
                entity.name = name;
                entity.time = System.currentTimeMillis();
                daoSession.getGroupSpaceFileEntityDao().update(entity);
            }
        }
    }

    public a_2 updateStatus(long groupId, long id, int value) {
        return a_2.a((d_2) e -> updateStatusTx(groupId, id, value, e));
    }

    /**
     * Completes even if no session or entry is found, so callers cannot tell a missed update.
     */
    private static void updateStatusTx(long groupId, long id, int value, b_2 e) throws Exception {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            GroupSpaceFileEntity entity = daoSession.getGroupSpaceFileEntityDao().queryBuilder()
                    .a(GroupSpaceFileEntityDao.Properties.GroupId.a(groupId),
                            new org.greenrobot.greendao.d.j[]{GroupSpaceFileEntityDao.Properties.IsDir.a(false),
                                    GroupSpaceFileEntityDao.Properties.Id.a(id)})
                    .e();
            if (entity != null) {
                entity.status = value;
                daoSession.getGroupSpaceFileEntityDao().updateInTx(entity);
            }
        }
        e.u_();
    }

    public void updateUploadInfo(long groupId, long oldId, long newId, String url) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            GroupSpaceFileEntity entity = daoSession.getGroupSpaceFileEntityDao().queryBuilder()
                    .a(GroupSpaceFileEntityDao.Properties.GroupId.a(groupId),
                            new org.greenrobot.greendao.d.j[]{GroupSpaceFileEntityDao.Properties.IsDir.a(false),
                                    GroupSpaceFileEntityDao.Properties.Id.a(oldId)})
                    .e();
            // The id is part of the key, so the row is deleted and reinserted under the new id
            // instead of updated; insert throws if newId already exists.
            if (entity != null) {
                daoSession.getGroupSpaceFileEntityDao().delete(entity);
                entity.id = newId;
                entity.uploadUrl = url;
                daoSession.getGroupSpaceFileEntityDao().insert(entity);
            }
        }
    }

    public a_2 startUpload(long groupId, long oldId, long currentSize) {
        return a_2.a((d_2) e -> startUploadTx(groupId, oldId, currentSize, e));
    }

    /**
     * Marks the entry started and records the size reached so far, for resuming an upload.
     */
    private static void startUploadTx(long groupId, long oldId, long currentSize, b_2 e) throws Exception {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            GroupSpaceFileEntity entity = daoSession.getGroupSpaceFileEntityDao().queryBuilder()
                    .a(GroupSpaceFileEntityDao.Properties.GroupId.a(groupId),
                            new org.greenrobot.greendao.d.j[]{GroupSpaceFileEntityDao.Properties.IsDir.a(false),
                                    GroupSpaceFileEntityDao.Properties.Id.a(oldId)})
                    .e();
            if (entity != null) {
                entity.status = DiskFileState.START.value();
                entity.currentSize = currentSize;
                daoSession.getGroupSpaceFileEntityDao().updateInTx(entity);
            }
        }
        e.u_();
    }

    public a_2 stopPendingTasks() {
        return a_2.a((d_2) e -> stopPendingTasksTx(e));
    }

    /**
     * Applies across every group: any started or waiting entry becomes stopped.
     */
    private static void stopPendingTasksTx(b_2 e) throws Exception {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            // entries that are either started or waiting
            List<GroupSpaceFileEntity> entities = daoSession.getGroupSpaceFileEntityDao().queryBuilder()
                    .a(GroupSpaceFileEntityDao.Properties.Status.a(DiskFileState.START.value()),
                            GroupSpaceFileEntityDao.Properties.Status.a(DiskFileState.WAITING.value()),
                            new org.greenrobot.greendao.d.j[0]
                    )
                    .d();
            if (CollectionUtils.isNotEmpty(entities)) {
                for (GroupSpaceFileEntity entity : entities) {
                    entity.status = DiskFileState.STOPPED.value();
                }
                daoSession.getGroupSpaceFileEntityDao().updateInTx(entities);
            }
        }

        e.u_();
    }

    public a_2 moveFiles(long groupId, long dirId, long newDirId, ArrayList<Long> fileIds) {
        return a_2.a((d_2) e -> moveFilesTx(groupId, dirId, fileIds, newDirId, e));
    }

    /**
     * Only entries currently in dirId move; ids found elsewhere are ignored.
     */
    private void moveFilesTx(long groupId, long dirId, ArrayList<Long> fileIds, long newDirId, b_2 e) throws Exception {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<GroupSpaceFileEntity> entities = daoSession.getGroupSpaceFileEntityDao().queryBuilder()
                    .a(GroupSpaceFileEntityDao.Properties.GroupId.a(groupId),
                            new org.greenrobot.greendao.d.j[]{GroupSpaceFileEntityDao.Properties.DirId.a(dirId),
                                    GroupSpaceFileEntityDao.Properties.Id.a(fileIds)})
                    .d();
            if (CollectionUtils.isNotEmpty(entities)) {
                for (GroupSpaceFileEntity entity : entities) {
                    entity.setDirId(newDirId);
                }
                daoSession.getGroupSpaceFileEntityDao().updateInTx(entities);
            }
        }
        e.u_();
    }
}
