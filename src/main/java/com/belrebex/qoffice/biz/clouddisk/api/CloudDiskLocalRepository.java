/*
 * Keeps a local greenDAO cache of cloud-disk files and shared spaces and exposes reads and writes
 * as RxJava Observables or Completables, or as plain synchronous calls. Each method fetches the
 * DaoSession from CoreManager when it runs and quietly does nothing, or returns null, an empty
 * list or a default, when the session is null; setSpaceOpenSafe alone reports that case as an
 * error. The Rx methods touch the database only when subscribed, on whatever scheduler the caller
 * picks, while saveSpaces and saveSpace post their work to the Handler passed to the constructor.
 * File rows are scoped by orgId, shareType and shareId, keyed by fileId and placed in a folder by
 * parentId. Listing puts unfinished transfers ahead of finished entries.
 */
package com.belrebex.qoffice.biz.clouddisk.api;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.belrebex.base.core.db.entity.CloudDiskFileEntity;
import com.belrebex.base.core.db.entity.CloudDiskSpaceEntity;
import com.belrebex.base.core.db.generator.CloudDiskFileEntityDao;
import com.belrebex.base.core.db.generator.CloudDiskSpaceEntityDao;
import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.biz.clouddisk.model.CloudDiskSpaceVo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileState;
import com.belrebex.qoffice.biz.clouddisk.model.mapper.CloudDiskMapper;
import com.belrebex.uban.R;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;

public class CloudDiskLocalRepository {
    /**
     * Runs the space writes of saveSpaces and saveSpace; post only queues the work, so those
     * methods return before the rows change and a read made right after them can still see the old
     * spaces.
     */
    private Handler handler;

    public CloudDiskLocalRepository(Handler handler) {
        this.handler = handler;
    }

    /**
     * Lazy: nothing is queried until subscription, and then exactly one list is emitted before
     * completion. The helper takes orgId, shareType and shareId in a different order, so keep the
     * arguments lined up when editing the call.
     */
    public Observable<List<DiskFileInfoVo>> loadDiskFiles(final long orgId, final int shareType,
                                                   final long shareId, final long parentId, final int sort) {
        return Observable.create((ObservableOnSubscribe<List<DiskFileInfoVo>>) emitter -> queryDiskFilesInto(shareType, shareId, orgId, parentId, sort, emitter));
    }

    /**
     * Runs two queries over the same folder (same org, share and parentId). The first gets
     * finished entries, folders and files. The second gets unfinished files only. Unfinished files
     * come first in the result. With no session both lists stay empty, and an empty list is still
     * emitted.
     */
    private static void queryDiskFilesInto(int shareType, long shareId, long orgId,
                                           long parentId, int sort, ObservableEmitter emitter) throws Exception {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        List<CloudDiskFileEntity> folders = new ArrayList<>();
        List<CloudDiskFileEntity> files = new ArrayList<>();

        if (daoSession != null) {
            QueryBuilder<CloudDiskFileEntity> folderHql = daoSession.getCloudDiskFileEntityDao().queryBuilder();
            folderHql.where(CloudDiskFileEntityDao.Properties.Status.eq(DiskFileState.FINISHED.value()),
                    CloudDiskFileEntityDao.Properties.ShareType.eq(shareType),
                    CloudDiskFileEntityDao.Properties.ShareId.eq(shareId),
                    CloudDiskFileEntityDao.Properties.OrgId.eq(orgId),
                    CloudDiskFileEntityDao.Properties.ParentId.eq(parentId));
            // greenDAO stores booleans as 1/0, so descending IsDir puts folders before files in
            // both branches. A sort of 0 then shows newest first by Time. Any other sort value
            // orders by name.
            if (sort == 0) {
                folderHql.orderDesc(CloudDiskFileEntityDao.Properties.IsDir, CloudDiskFileEntityDao.Properties.Time);
            } else {
                // orderRaw appends raw SQL, so the real column name is used. NOCASE makes the
                // order ignore case: binary order would put "Banana" before "apple" because 'B'
                // (66) is below 'a' (97), but here "apple" comes first.
                folderHql.orderDesc(CloudDiskFileEntityDao.Properties.IsDir).orderRaw(CloudDiskFileEntityDao.Properties.Name.columnName + " COLLATE NOCASE ASC ");
            }
            folders = folderHql.list();

            // Files that are not finished yet (still transferring) are listed first
            QueryBuilder<CloudDiskFileEntity> hql = daoSession.getCloudDiskFileEntityDao().queryBuilder();
            // Folders are excluded, so only file transfers can appear in this part. Ascending Time
            // puts the oldest pending transfer at the top.
            hql.where(CloudDiskFileEntityDao.Properties.Status.notEq(DiskFileState.FINISHED.value()),
                    CloudDiskFileEntityDao.Properties.IsDir.eq(false),
                    CloudDiskFileEntityDao.Properties.ShareType.eq(shareType),
                    CloudDiskFileEntityDao.Properties.ShareId.eq(shareId),
                    CloudDiskFileEntityDao.Properties.OrgId.eq(orgId),
                    CloudDiskFileEntityDao.Properties.ParentId.eq(parentId));
            hql.orderAsc(CloudDiskFileEntityDao.Properties.Time);
            files = hql.list();
        }
        // The order of the two addAll calls is what puts the pending files before the finished
        // folder contents; swapping them moves transfers to the bottom.
        List<DiskFileInfoVo> result = new ArrayList<>();
        result.addAll(CloudDiskMapper.INSTANCE.entity2CloudDiskFileInfos(files));
        result.addAll(CloudDiskMapper.INSTANCE.entity2CloudDiskFileInfos(folders));
        emitter.onNext(result);
        emitter.onComplete();
    }

    /**
     * Synchronous, on the caller's thread. Brings one folder's cache in line with a fresh listing.
     * Finished rows missing from the new list are deleted. Each incoming entity takes over the
     * localPath of its cached row. Then everything is upserted. Rows that are not finished are
     * never compared, so they are neither deleted here nor used as a path source.
     */
    public void replaceFilesKeepLocalPath(final long orgId, final int shareType, final long shareId,
                                          final long parentId, List<CloudDiskFileEntity> cloudDiskFileEntities) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            Map<Long, String> existFileIdPathMap = new HashMap<>();
            List<CloudDiskFileEntity> existFiles = daoSession.getCloudDiskFileEntityDao().queryBuilder().where(CloudDiskFileEntityDao.Properties.OrgId.eq(orgId),
                    CloudDiskFileEntityDao.Properties.ShareId.eq(shareId),
                    CloudDiskFileEntityDao.Properties.ParentId.eq(parentId),
                    CloudDiskFileEntityDao.Properties.Status.eq(DiskFileState.FINISHED.value()),
                    CloudDiskFileEntityDao.Properties.ShareType.eq(shareType)).list();
            // With no finished rows cached, the delete and the path copy are skipped, and the
            // incoming entities are saved with whatever localPath they carry.
            if (CollectionUtils.isNotEmpty(existFiles)) {
                // Remove cached files that are gone and keep the local paths of the ones still present
                List<Long> newFileIds = new ArrayList<>();
                List<Long> delFileIds = new ArrayList<>();
                for (CloudDiskFileEntity cloudDiskFileEntity : cloudDiskFileEntities) {
                    newFileIds.add(cloudDiskFileEntity.getFileId());
                }
                for (CloudDiskFileEntity cloudDiskFileEntity : existFiles) {
                    existFileIdPathMap.put(cloudDiskFileEntity.getFileId(), cloudDiskFileEntity.localPath);
                    delFileIds.add(cloudDiskFileEntity.getFileId());
                }
                // Example: cached ids {1, 2, 3}, new ids {2, 4}. delFileIds becomes {1, 3} and
                // those rows are deleted. Id 2 keeps its old local path, and id 4 is inserted with
                // its own.
                delFileIds.removeAll(newFileIds);
                // This delete has no status filter, but the ids come only from finished rows, so
                // unfinished transfers in the folder survive.
                daoSession.getCloudDiskFileEntityDao().queryBuilder().where(CloudDiskFileEntityDao.Properties.OrgId.eq(orgId),
                        CloudDiskFileEntityDao.Properties.ParentId.eq(parentId),
                        CloudDiskFileEntityDao.Properties.ShareType.eq(shareType),
                        CloudDiskFileEntityDao.Properties.ShareId.eq(shareId),
                        CloudDiskFileEntityDao.Properties.FileId.in(delFileIds)).buildDelete().executeDeleteWithoutDetachingEntities();

                for (CloudDiskFileEntity cloudDiskFileEntity : cloudDiskFileEntities) {
                    String localpath = existFileIdPathMap.get(cloudDiskFileEntity.getFileId());
                    // A blank cached path never overwrites a path the incoming entity already has.
                    // The incoming objects are changed in place, so the caller's list sees the
                    // copied paths.
                    if (!TextUtils.isEmpty(localpath)) {
                        cloudDiskFileEntity.localPath = localpath;
                    }
                }
            }
            // Runs in all cases with a session, empty cache or not. It writes every incoming row
            // in one transaction and replaces existing rows with the same key.
            daoSession.getCloudDiskFileEntityDao().insertOrReplaceInTx(cloudDiskFileEntities);
        }
    }

    /**
     * Plain synchronous upsert with no reconciliation, so stale rows in the same folder are left
     * alone.
     */
    public void saveFiles(List<CloudDiskFileEntity> cloudDiskFileEntities) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getCloudDiskFileEntityDao().insertOrReplaceInTx(cloudDiskFileEntities);
        }
    }

    /**
     * Single-entity upsert, still wrapped in a transaction, on the caller's thread.
     */
    public void saveFile(CloudDiskFileEntity cloudDiskFileEntity) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getCloudDiskFileEntityDao().insertOrReplaceInTx(cloudDiskFileEntity);
        }
    }

    /**
     * Same reconciliation as replaceFilesKeepLocalPath, applied to spaces within one org and
     * shareType and done later on the handler. No field of the old rows is kept: each row in
     * spaceList replaces its cached version completely.
     */
    public void saveSpaces(final long orgId, final int shareType, final ArrayList<CloudDiskSpaceEntity> spaceList) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    List<CloudDiskSpaceEntity> cacheSpaces = daoSession.getCloudDiskSpaceEntityDao().queryBuilder().where(CloudDiskSpaceEntityDao.Properties.OrgId.eq(orgId),
                            CloudDiskSpaceEntityDao.Properties.ShareType.eq(shareType)).list();

                    if (CollectionUtils.isNotEmpty(cacheSpaces)) {
                        List<Long> oldSpaces = new ArrayList<>();
                        List<Long> newSpaces = new ArrayList<>();
                        for (CloudDiskSpaceEntity cloudDiskSpaceEntity : spaceList) {
                            newSpaces.add(cloudDiskSpaceEntity.getShareId());
                        }
                        for (CloudDiskSpaceEntity cloudDiskSpaceEntity : cacheSpaces) {
                            oldSpaces.add(cloudDiskSpaceEntity.getShareId());
                        }
                        // Example: cached shareIds {10, 11} and new shareIds {11, 12} leave {10}.
                        // Only space 10 is deleted, and 11 and 12 are then upserted.
                        oldSpaces.removeAll(newSpaces);
                        daoSession.getCloudDiskSpaceEntityDao().queryBuilder().where(CloudDiskSpaceEntityDao.Properties.OrgId.eq(orgId),
                                CloudDiskSpaceEntityDao.Properties.ShareType.eq(shareType),
                                CloudDiskSpaceEntityDao.Properties.ShareId.in(oldSpaces)).buildDelete().executeDeleteWithoutDetachingEntities();
                    }
                    daoSession.getCloudDiskSpaceEntityDao().insertOrReplaceInTx(spaceList);
                }
            }
        });
    }

    /**
     * Queued on the handler like saveSpaces, so the row may not be written yet when this method
     * returns.
     */
    public void saveSpace(CloudDiskSpaceEntity cloudDiskSpaceEntity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    daoSession.getCloudDiskSpaceEntityDao().insertOrReplace(cloudDiskSpaceEntity);
                }
            }
        });
    }

    /**
     * Looks up spaces only with shareType 4, whatever kind the caller means. A matching row gets
     * the new name in the database and is emitted once as a value object. With no match or no
     * session, the stream completes without emitting anything.
     */
    public Observable renameSpace(final long orgId, long spaceId, String newName) {
        return Observable.create(new ObservableOnSubscribe<CloudDiskSpaceVo>() {
            @Override
            public void subscribe(ObservableEmitter<CloudDiskSpaceVo> emitter) throws Exception {
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    CloudDiskSpaceEntity spaceEntity = daoSession.getCloudDiskSpaceEntityDao().queryBuilder()
                            .where(CloudDiskSpaceEntityDao.Properties.OrgId.eq(orgId),
                                    CloudDiskSpaceEntityDao.Properties.ShareId.eq(spaceId),
                                    CloudDiskSpaceEntityDao.Properties.ShareType.eq(4)).unique();
                    if (spaceEntity != null) {
                        spaceEntity.name = newName;
                        daoSession.getCloudDiskSpaceEntityDao().update(spaceEntity);
                        emitter.onNext(CloudDiskMapper.INSTANCE.entity2CloudDiskSpaceVo(spaceEntity));
                    }
                }
                // Completion always follows, with or without an item, so subscribers must treat an
                // empty completion as "space not found".
                emitter.onComplete();
            }
        });
    }

    /**
     * Synchronous. The cached file row's name is preferred. If that is missing or blank, a label
     * is chosen by shareType. For types 4 and 5 it is the cached space's name, if there is one.
     * Example: shareType 5 with no file row and a space row named "Design" returns "Design". If
     * the found space's name is empty, the result stays empty, because the space's name is not
     * checked again.
     */
    public String getDisplayName(Context context, long orgId, int shareType, long shareId, long fileId) {
        // Starting empty means a missing session also falls through to the shareType label instead
        // of returning nothing.
        String displayName = "";
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            CloudDiskFileEntity fileEntity = daoSession.getCloudDiskFileEntityDao().queryBuilder()
                    .where(CloudDiskFileEntityDao.Properties.OrgId.eq(orgId),
                            CloudDiskFileEntityDao.Properties.ShareId.eq(shareId),
                            CloudDiskFileEntityDao.Properties.ShareType.eq(shareType),
                            CloudDiskFileEntityDao.Properties.FileId.eq(fileId)).unique();
            if (fileEntity != null) {
                displayName = fileEntity.name;
            }
        }
        if (TextUtils.isEmpty(displayName)) {
            switch (shareType) {
                case 1:
                    displayName = context.getString(R.string.disk_my_file);
                    break;
                case 2:
                    displayName = context.getString(R.string.disk_public_item);
                    break;
                case 4: {
                    CloudDiskSpaceEntity spaceEntity = getSpace(orgId, shareType, shareId);
                    if (spaceEntity != null) {
                        displayName = spaceEntity.name;
                    } else {
                        displayName = context.getString(R.string.disk_share_item);
                    }
                    break;
                }
                case 5: {
                    CloudDiskSpaceEntity spaceEntity = getSpace(orgId, shareType, shareId);
                    if (spaceEntity != null) {
                        displayName = spaceEntity.name;
                    } else {
                        displayName = context.getString(R.string.disk_group_item);
                    }
                    break;
                }
                default:
                    displayName = context.getString(R.string.disk_my_file);
                    break;
            }
        }

        return displayName;
    }

    /**
     * The match includes IsDir, so passing the wrong isFolder value finds nothing and the stream
     * completes empty. Time is set to now, so under sort 0 the renamed entry moves to the top of
     * its folder or file group in loadDiskFiles.
     */
    public Observable<DiskFileInfoVo> renameFile(final long orgId, final int shareType, final long shareId, final long fileId,
                                          final String newName, final boolean isFolder) {

        return Observable.create(new ObservableOnSubscribe<DiskFileInfoVo>() {
            @Override
            public void subscribe(ObservableEmitter<DiskFileInfoVo> emitter) throws Exception {
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    CloudDiskFileEntity fileEntity = daoSession.getCloudDiskFileEntityDao().queryBuilder()
                            .where(CloudDiskFileEntityDao.Properties.OrgId.eq(orgId),
                                    CloudDiskFileEntityDao.Properties.ShareType.eq(shareType),
                                    CloudDiskFileEntityDao.Properties.ShareId.eq(shareId),
                                    CloudDiskFileEntityDao.Properties.IsDir.eq(isFolder),
                                    CloudDiskFileEntityDao.Properties.FileId.eq(fileId)).unique();
                    if (fileEntity != null) {
                        fileEntity.name = newName;
                        fileEntity.time = System.currentTimeMillis();
                        daoSession.getCloudDiskFileEntityDao().update(fileEntity);
                        emitter.onNext(CloudDiskMapper.INSTANCE.entity2CloudDiskFileInfo(fileEntity));
                    }
                }
                emitter.onComplete();
            }
        });
    }

    /**
     * Synchronous. Returns null both when the session is missing and when no row matches.
     * getDisplayName uses this for its space fallback.
     */
    public CloudDiskSpaceEntity getSpace(final long orgId, final int shareType, final long shareId) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            return daoSession.getCloudDiskSpaceEntityDao().queryBuilder()
                    .where(CloudDiskSpaceEntityDao.Properties.OrgId.eq(orgId),
                            CloudDiskSpaceEntityDao.Properties.ShareType.eq(shareType),
                            CloudDiskSpaceEntityDao.Properties.ShareId.eq(shareId)).unique();
        }
        return null;
    }

    /**
     * Unlike the other writers, this reports failure. It errors when the session or DAO is missing
     * or no space matches, so a subscriber can tell "not cached" from success.
     */
    public Completable setSpaceOpenSafe(final long orgId, final int shareType, final long shareId, final boolean safe) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                CloudDiskSpaceEntityDao cloudDiskSpaceEntityDao = daoSession != null ? daoSession.getCloudDiskSpaceEntityDao() : null;
                if (daoSession == null || cloudDiskSpaceEntityDao == null) {
                    emitter.onError(new Exception("session or dao is null"));
                    return;
                }
                CloudDiskSpaceEntity cloudDiskSpaceEntity = cloudDiskSpaceEntityDao.queryBuilder()
                        .where(CloudDiskSpaceEntityDao.Properties.OrgId.eq(orgId),
                                CloudDiskSpaceEntityDao.Properties.ShareType.eq(shareType),
                                CloudDiskSpaceEntityDao.Properties.ShareId.eq(shareId)).unique();
                if (cloudDiskSpaceEntity != null) {
                    cloudDiskSpaceEntity.openSafe = safe;
                    cloudDiskSpaceEntityDao.update(cloudDiskSpaceEntity);
                    emitter.onComplete();
                } else {
                    emitter.onError(new Exception("cloudDiskSpaceEntity is null"));
                }
            }
        });
    }

    /**
     * Only non-directory rows match, at any status and under any parent. A folder id therefore
     * returns null.
     */
    public CloudDiskFileEntity getFile(final long orgId, final int shareType, final long shareId, final long fileId) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            return daoSession.getCloudDiskFileEntityDao().queryBuilder()
                    .where(CloudDiskFileEntityDao.Properties.OrgId.eq(orgId),
                            CloudDiskFileEntityDao.Properties.ShareType.eq(shareType),
                            CloudDiskFileEntityDao.Properties.ShareId.eq(shareId),
                            CloudDiskFileEntityDao.Properties.IsDir.eq(false),
                            CloudDiskFileEntityDao.Properties.FileId.eq(fileId)).unique();
        }
        return null;
    }

    /**
     * update only changes a row that already exists by key, and nothing is inserted. Use saveFile
     * when the row may be new.
     */
    public void updateFile(CloudDiskFileEntity cloudDiskFileEntity) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getCloudDiskFileEntityDao().updateInTx(cloudDiskFileEntity);
        }
    }

    /**
     * Emits exactly one list, in whatever order the database returns, and it is empty when there
     * is no session or no matching space.
     */
    public Observable<List<CloudDiskSpaceVo>> listSpaces(final long orgId, final int shareType) {
        return Observable.create(new ObservableOnSubscribe<List<CloudDiskSpaceVo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CloudDiskSpaceVo>> emitter) throws Exception {
                List<CloudDiskSpaceEntity> dataList = new ArrayList<>();
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    dataList = daoSession.getCloudDiskSpaceEntityDao().queryBuilder()
                            .where(CloudDiskSpaceEntityDao.Properties.OrgId.eq(orgId),
                                    CloudDiskSpaceEntityDao.Properties.ShareType.eq(shareType)).list();
                }
                emitter.onNext(CloudDiskMapper.INSTANCE.entity2CloudDiskSpaceVos(dataList));
                emitter.onComplete();
            }
        });
    }

    /**
     * Only rows currently under parentId are moved. Ids in fileIds that are not found there are
     * silently skipped, and the Completable still completes. The helper's parameter order differs
     * from this method's.
     */
    public Completable moveFiles(final long orgId, final int shareType, final long shareId,
                                 final long parentId, final long targetFolderId, final ArrayList<Long> fileIds) {
        return Completable.create((CompletableOnSubscribe) emitter -> moveFilesInDb(orgId, shareType, parentId,
                fileIds, shareId, targetFolderId, emitter));
    }

    private static void moveFilesInDb(long orgId, int shareType, long parentId,
                                      ArrayList fileIds, long shareId, long targetFolderId, CompletableEmitter emitter) throws Exception {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<CloudDiskFileEntity> fileEntities = daoSession.getCloudDiskFileEntityDao().queryBuilder()
                    .where(CloudDiskFileEntityDao.Properties.OrgId.eq(orgId),
                            CloudDiskFileEntityDao.Properties.ShareType.eq(shareType),
                            CloudDiskFileEntityDao.Properties.ParentId.eq(parentId),
                            CloudDiskFileEntityDao.Properties.FileId.in(fileIds),
                            CloudDiskFileEntityDao.Properties.ShareId.eq(shareId)).list();
            if (CollectionUtils.isNotEmpty(fileEntities)) {
                for (CloudDiskFileEntity fileEntity : fileEntities) {
                    // Only parentId changes. Status, localPath and the other fields move along as
                    // they are.
                    fileEntity.setParentId(targetFolderId);
                }
                daoSession.getCloudDiskFileEntityDao().updateInTx(fileEntities);
            }
        }
        emitter.onComplete();
    }

    /**
     * Synchronous. The match ignores parentId and IsDir, so any entry with this id in the share is
     * updated. The updated entity is returned so the caller can use it without a second query, or
     * null when nothing matched.
     */
    public CloudDiskFileEntity updateFileStatus(long orgId, int shareType, long shareId, long fileId, int status) {
        CloudDiskFileEntity fileEntity = null;
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            fileEntity = daoSession.getCloudDiskFileEntityDao().queryBuilder()
                    .where(CloudDiskFileEntityDao.Properties.OrgId.eq(orgId),
                            CloudDiskFileEntityDao.Properties.ShareType.eq(shareType),
                            CloudDiskFileEntityDao.Properties.FileId.eq(fileId),
                            CloudDiskFileEntityDao.Properties.ShareId.eq(shareId)).unique();
            if (fileEntity != null) {
                fileEntity.status = status;
                daoSession.getCloudDiskFileEntityDao().updateInTx(fileEntity);
            }
        }

        return fileEntity;
    }

    public Completable stopPendingDownloads() {
        return Completable.create(emitter -> stopPendingDownloadsInDb(emitter));
    }

    // Marks every started or waiting transfer as stopped
    private static void stopPendingDownloadsInDb(CompletableEmitter emitter) throws Exception {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            // The query has no org or share filter, so pending transfers in every cached org and
            // space are stopped together. Rows in other states are left untouched.
            List<CloudDiskFileEntity> fileEntities = daoSession.getCloudDiskFileEntityDao().queryBuilder()
                    .where(CloudDiskFileEntityDao.Properties.Status.in(Arrays.asList(DiskFileState.START.value(),
                            DiskFileState.WAITING.value()))).list();
            if (CollectionUtils.isNotEmpty(fileEntities)) {
                for (CloudDiskFileEntity fileEntity : fileEntities) {
                    fileEntity.status = DiskFileState.STOPPED.value();
                }
                daoSession.getCloudDiskFileEntityDao().updateInTx(fileEntities);
            }
        }
        emitter.onComplete();
    }

    /**
     * Deletes by fileId anywhere in the share, folders included, at any status and under any
     * parent. Rows inside a deleted folder are not removed, because only the listed ids match.
     */
    public Completable deleteFiles(long orgId, int shareType, long shareId, ArrayList<Long> fileIds) {
        return Completable.create((CompletableOnSubscribe) emitter -> deleteFilesInDb(orgId, shareType, fileIds, shareId, emitter));
    }

    private static void deleteFilesInDb(long orgId, int shareType, ArrayList fileIds, long shareId, CompletableEmitter emitter) throws Exception {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getCloudDiskFileEntityDao().queryBuilder()
                    .where(CloudDiskFileEntityDao.Properties.OrgId.eq(orgId),
                            CloudDiskFileEntityDao.Properties.ShareType.eq(shareType),
                            CloudDiskFileEntityDao.Properties.FileId.in(fileIds),
                            CloudDiskFileEntityDao.Properties.ShareId.eq(shareId)).buildDelete().executeDeleteWithoutDetachingEntities();
        }
        emitter.onComplete();
    }

    /**
     * Uses the value object's id as the fileId. Completion is signalled whether or not any row was
     * deleted.
     */
    public Completable deleteFile(DiskFileInfoVo fileInfoVo) {
        return Completable.create((CompletableOnSubscribe) emitter -> deleteFileInDb(fileInfoVo, emitter));
    }

    private static void deleteFileInDb(DiskFileInfoVo fileInfoVo, CompletableEmitter emitter) throws Exception {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getCloudDiskFileEntityDao().queryBuilder()
                    .where(CloudDiskFileEntityDao.Properties.OrgId.eq(fileInfoVo.orgId),
                            CloudDiskFileEntityDao.Properties.ShareType.eq(fileInfoVo.shareType),
                            CloudDiskFileEntityDao.Properties.FileId.eq(fileInfoVo.id),
                            CloudDiskFileEntityDao.Properties.ShareId.eq(fileInfoVo.shareId)).buildDelete().executeDeleteWithoutDetachingEntities();
        }
        emitter.onComplete();
    }
}
