/*
 * Runs cloud disk operations by pairing a remote repository with the local repository that
 * CoreManager supplies. Most reads either emit the local cached value and then the remote one
 * through Observable.concat, or wait for a remote fetch and then read the result back from the
 * local store. Most changes run the remote Completable first and chain the local change with
 * andThen, so the local store changes only if the server call completes. Uploads turn paths into
 * DiskUploadVo objects, ask the server to prepare them, then save one local record per file,
 * marked WAITING if an upload URL came back and FINISHED otherwise.
 */
package com.belrebex.qoffice.biz.clouddisk.api;

import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.Pair;

import com.belrebex.base.core.db.entity.CloudDiskFileEntity;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.biz.clouddisk.DiskTransferManager;
import com.belrebex.qoffice.biz.clouddisk.model.BaseFileInfo;
import com.belrebex.qoffice.biz.clouddisk.model.CloudDiskSpaceVo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileState;
import com.belrebex.qoffice.biz.clouddisk.model.DiskIndexInfoVo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskUploadVo;
import com.belrebex.qoffice.biz.clouddisk.model.ShareGroupUserVo;
import com.belrebex.qoffice.biz.clouddisk.model.mapper.CloudDiskMapper;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import io.reactivex.functions.Function;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CloudDiskManagerImpl implements CloudDiskManager {

    private static String TAG = "CloudDiskManagerImpl";
    /**
     * Built fresh in the constructor; every remote call in this class goes through it.
     */
    private CloudDiskRemoteRepository remoteApi;
    /**
     * Shared local repository from CoreManager; some methods fetch it again from CoreManager
     * rather than using this field.
     */
    private CloudDiskLocalRepository localDao;

    public CloudDiskManagerImpl() {
        this.remoteApi = new CloudDiskRemoteRepository();
        localDao = CoreManager.getInstance().getCloudDiskLocalRepository();
    }

    @Override
    public Observable<DiskIndexInfoVo> getDiskIndexInfo(ArrayList<Long> orgIds) {
        return remoteApi.fetchAllStorageInfo(orgIds);
    }

    @Override
    public Observable<List<DiskFileInfoVo>> listFiles(final long orgId, final int shareType, final long shareId, final long dirId, final int type) {
        return remoteApi.fetchOrgFiles(orgId, shareType, shareId, dirId).flatMap(
                new Function<List<DiskFileInfoVo>, ObservableSource<List<DiskFileInfoVo>>>() {
                    @Override
                    public ObservableSource<List<DiskFileInfoVo>> apply(List<DiskFileInfoVo> discard)
                            throws Exception {
                        // 远程拉取完成后从本地读取
                        return localDao.loadDiskFiles(orgId, shareType, shareId, dirId, type);
                    }
                });
    }

    @Override
    public Observable<CloudDiskSpaceVo> getDiskSpace(final long orgId) {
        return Observable.concat(
                localDao.listSpaces(orgId, 2).map(
                        new Function<List<CloudDiskSpaceVo>, CloudDiskSpaceVo>() {
                            @Override
                            public CloudDiskSpaceVo apply(List<CloudDiskSpaceVo> list) throws Exception {
                                // An empty local result still yields a blank CloudDiskSpaceVo, so
                                // the local stage emits exactly one item either way.
                                if (CollectionUtils.isNotEmpty(list)) {
                                    return list.get(0);
                                }
                                return new CloudDiskSpaceVo();
                            }
                        }), remoteApi.fetchOrgPublicSpace(orgId));
    }

    @Override
    public Observable<List<CloudDiskSpaceVo>> getSpaceList(long orgId) {
        return Observable.concat(localDao.listSpaces(orgId, 4), remoteApi.fetchOrgShares(orgId));
    }

    @Override
    public Observable<List<CloudDiskSpaceVo>> getSortedSpaceList(long orgId) {
        return Observable.concat(localDao.listSpaces(orgId, 5), remoteApi.fetchOrgChatGroups(orgId))
                .map(new Function<List<CloudDiskSpaceVo>, List<CloudDiskSpaceVo>>() {
                    @Override
                    public List<CloudDiskSpaceVo> apply(List<CloudDiskSpaceVo> spaces) throws Exception {
                        // Collections.sort is stable, so the comparator only moves spaces with
                        // deptId 0 ahead and keeps the original order inside each group: deptIds
                        // [5, 0, 3, 0] become [0, 0, 5, 3].
                        Collections.sort(spaces, new Comparator<CloudDiskSpaceVo>() {
                            @Override
                            public int compare(CloudDiskSpaceVo o1, CloudDiskSpaceVo o2) {
                                if (o1.deptId == 0 && o2.deptId != 0) {
                                    return -1;
                                }
                                if (o1.deptId != 0 && o2.deptId == 0) {
                                    return 1;
                                }
                                return 0;
                            }
                        });
                        return spaces;
                    }
                });
    }

    @Override
    public Observable<ArrayList<ShareGroupUserVo>> getShareGroupUsers(long orgId, long shareId) {
        return remoteApi.fetchOrgShareGroupUsers(orgId, shareId);
    }

    @Override
    public Observable<DiskFileInfoVo> createDir(long orgId, int shareType, long shareId, long dirId, String name) {
        return remoteApi.createOrgDir(orgId, shareType, shareId, dirId, name);
    }

    @Override
    public Observable<CloudDiskSpaceVo> createOrRenameSpace(boolean isNew, long orgId, long shareId, String name) {
        if (isNew) {
            return remoteApi.createOrgShare(orgId, name);
        } else {
            return remoteApi.modifyOrgShareName2(orgId, shareId, name).andThen(CoreManager.getInstance().getCloudDiskLocalRepository().renameSpace(orgId, shareId, name));
        }
    }

    @Override
    public io.reactivex.Completable moveFiles(final long orgId, final int shareType, final long shareId, final long dirId, final long targetDirId, List<? extends BaseFileInfo> files) {
        ArrayList<Long> dirIds = new ArrayList<>();
        ArrayList<Long> fileIds = new ArrayList<>();
        ArrayList<Long> all = new ArrayList<>();
        splitDirsAndFiles(files, dirIds, fileIds);
        all.addAll(dirIds);
        all.addAll(fileIds);
        return remoteApi.moveOrgData2(
                orgId,
                shareType,
                shareId,
                dirId,
                dirIds,
                fileIds,
                targetDirId)
                .andThen(localDao.moveFiles(orgId, shareType, shareId, dirId, targetDirId, all));
    }

    @Override
    public io.reactivex.Completable deleteFilesInShare(long orgId, int shareType, long shareId, long dirId, List<? extends BaseFileInfo> files) {
        ArrayList<Long> dirIds = new ArrayList<>();
        ArrayList<Long> fileIds = new ArrayList<>();
        ArrayList<Long> all = new ArrayList<>();
        // Null or empty input leaves all three lists empty, and the remote delete is still issued
        // with those empty lists.
        if (CollectionUtils.isNotEmpty(files)) {
            for (BaseFileInfo file : files) {
                all.add(file.id);
                if (file.isDir) {
                    dirIds.add(file.id);
                } else {
                    if (file.status == DiskFileState.FINISHED.value()) {
                        fileIds.add(file.id);
                    }
                }
            }
        }
        return remoteApi.deleteOrgData(orgId, shareType, shareId, dirId, dirIds, fileIds)
                .andThen(localDao.deleteFiles(orgId, shareType, shareId, all));
    }

    /**
     * Single-item delete: exactly one of dirIds and fileIds holds the item's id, so ids always
     * ends up with that one id. The local delete runs after the remote delete completes.
     */
    public io.reactivex.Completable deleteFiles(final DiskFileInfoVo fileInfo) {
        ArrayList<Long> ids = new ArrayList<>();
        ArrayList<Long> dirIds = new ArrayList<>();
        ArrayList<Long> fileIds = new ArrayList<>();
        if (fileInfo.isDir) {
            dirIds.add(fileInfo.id);
        } else {
            fileIds.add(fileInfo.id);
        }
        if (CollectionUtils.isNotEmpty(dirIds)) {
            ids.addAll(dirIds);
        }
        if (CollectionUtils.isNotEmpty(fileIds)) {
            ids.addAll(fileIds);
        }
        return remoteApi.deleteOrgData(fileInfo.orgId,
                fileInfo.shareType, fileInfo.shareId, fileInfo.dirId, dirIds, fileIds).andThen(localDao.deleteFiles(fileInfo.orgId, fileInfo.shareType, fileInfo.shareId, ids));
    }

    @Override
    public Observable<DiskFileInfoVo> renameFile(boolean isDir, long orgId, int shareType, final long shareId, final long dirId, String name) {
        if (isDir) {
            return remoteApi.modifyOrgDirName2(orgId, shareType, shareId, dirId, name)
                    .andThen(localDao.renameFile(orgId, shareType, shareId, dirId, name, isDir));
        } else {
            return remoteApi.modifyOrgFileName2(orgId, shareType, shareId, dirId, name)
                    .andThen(localDao.renameFile(orgId, shareType, shareId, dirId, name, isDir));
        }
    }

    @Override
    public io.reactivex.Completable deleteOrQuitSpace(boolean isDelete, long orgId, long shareId) {
        if (isDelete) {
            return remoteApi.deleteOrgShare(orgId, shareId);
        } else {
            return remoteApi.quitOrgShare(orgId, shareId);
        }
    }

    @Override
    public io.reactivex.Completable setShareMembers(long orgId, long shareId, int type, ArrayList<String> uids) {
        return remoteApi.setOrgShareMembers(orgId, shareId, type, uids);
    }

    /**
     * shareType 1 goes to the user-side finish call, which needs only the file id and the success
     * flag. Every other value goes to the org-side call with the full location.
     */
    public io.reactivex.Completable finishUpload(long orgId, int shareType, long shareId, long fileId, boolean success) {
        if (shareType == 1) {
            return remoteApi.finishUserUpload(fileId, success);
        } else {
            return remoteApi.finishOrgUpload(orgId, shareType, shareId, fileId, success);
        }
    }

    /**
     * Single-file counterpart of the list callback in uploadFiles, chosen by the same shareType 1
     * test. It is returned as a raw Function so it can be passed straight to flatMap in syncFile.
     */
    private Function uploadCallback(final long orgId,
                             final int shareType,
                             final long shareId,
                             final long parentId) {
        return shareType == 1 ? new Function<DiskUploadVo, ObservableSource<DiskUploadVo>>() {
            @Override
            public ObservableSource<DiskUploadVo> apply(DiskUploadVo diskUpload)
                    throws Exception {
                return remoteApi.prepareSingleUserUpload(parentId, diskUpload);
            }
        } : new Function<DiskUploadVo, ObservableSource<DiskUploadVo>>() {
            @Override
            public ObservableSource<DiskUploadVo> apply(DiskUploadVo diskUpload)
                    throws Exception {
                return remoteApi.prepareSingleOrgUpload(orgId, shareType, shareId, parentId, diskUpload);
            }
        };
    }

    /**
     * Builds the local record after the server has prepared a single file. fileId is the local
     * lookup key passed in by the caller, while the record's own fileId is then overwritten with
     * the id the server returned. Unlike uploadFiles, this path does not set uid.
     */
    private Function saveUploadedFile(final long orgId, final int shareType, final long shareId,
                               final long fileId, final long parentId) {
        return new Function<DiskUploadVo, DiskFileInfoVo>() {
            @Override
            public DiskFileInfoVo apply(DiskUploadVo diskUploadVo) throws Exception {
                boolean isExists = false;
                // An existing record is reused so its earlier status and uploadSize can be
                // examined and then updated instead of inserted twice.
                CloudDiskFileEntity diskFile = localDao.getFile(orgId, shareType, shareId, fileId);
                if (diskFile != null) {
                    isExists = true;
                } else {
                    diskFile = new CloudDiskFileEntity();
                }

                diskFile.isDir = false;
                diskFile.fileId = diskUploadVo.fileId;
                diskFile.total = diskUploadVo.fileSize;
                diskFile.localPath = diskUploadVo.localPath;
                diskFile.shareId = shareId;
                diskFile.md5 = diskUploadVo.getHashval();
                diskFile.shareType = shareType;
                diskFile.parentId = parentId;
                diskFile.name = diskUploadVo.name;
                diskFile.time = System.currentTimeMillis();
                // Must come after the name is assigned, because setThumbUrl reads the extension
                // from the entity's name.
                setThumbUrl(diskFile, diskUploadVo.localPath);
                // 返回了上传地址则等待上传, 否则已上传完成
                if (!TextUtils.isEmpty(diskUploadVo.uploadUrl)) {
                    // Only a record that was in ERROR has uploadSize cleared to 0; a record that
                    // was already waiting keeps its byte count.
                    if (diskFile.status == DiskFileState.ERROR.value()) {
                        diskFile.uploadSize = 0;
                    }
                    diskFile.status = DiskFileState.WAITING.value();
                } else {
                    diskFile.status = DiskFileState.FINISHED.value();
                }
                diskFile.uploadUrl = diskUploadVo.uploadUrl;
                diskFile.mimeType = diskUploadVo.mimeType;
                diskFile.orgId = orgId;

                // Update versus insert follows whether the lookup found a row, so one file never
                // gets two local rows on repeated syncs.
                if (isExists) {
                    CoreManager.getInstance().getCloudDiskLocalRepository().updateFile(diskFile);
                } else {
                    CoreManager.getInstance().getCloudDiskLocalRepository().saveFile(diskFile);
                }
                return CloudDiskMapper.INSTANCE.entity2CloudDiskFileInfo(diskFile);

            }
        };
    }

    private void setThumbUrl(CloudDiskFileEntity entity, String localPath) {
        // The extension comes from the entity's name, not from localPath.
        String suffix = CacheDirUtils.getFileExtension(entity.getName());
        if (Arrays.asList("jpg", "jpeg", "bmp", "png").contains(suffix)) {
            entity.thumbUrl = "file:///" + localPath;
        }
    }

    @Override
    public Observable<List<DiskFileInfoVo>> uploadFiles(final long orgId, final int shareType,
                                                 final long shareId, final long parentId, String[] filePaths) {
        // Chosen once per call by shareType: 1 uses the user-side batch prepare, anything else the
        // org-side one with full location.
        Function<List<DiskUploadVo>, ObservableSource<List<DiskUploadVo>>> uploadCallback =
                shareType == 1 ? new Function<List<DiskUploadVo>, ObservableSource<List<DiskUploadVo>>>() {
                    @Override
                    public ObservableSource<List<DiskUploadVo>> apply(List<DiskUploadVo> diskUploadVos)
                            throws Exception {
                        return remoteApi.prepareUserUpload(parentId, diskUploadVos);
                    }
                } : new Function<List<DiskUploadVo>, ObservableSource<List<DiskUploadVo>>>() {
                    @Override
                    public ObservableSource<List<DiskUploadVo>> apply(List<DiskUploadVo> diskUploadVos)
                            throws Exception {
                        return remoteApi.prepareOrgUpload(orgId, shareType, shareId, parentId, diskUploadVos);
                    }
                };
        // The array is emitted once, so the whole batch moves through the chain as one list.
        return Observable.just(filePaths)
                .map(new Function<String[], List<DiskUploadVo>>() {
                    @Override
                    public List<DiskUploadVo> apply(String[] paths) throws Exception {
                        List<DiskUploadVo> diskSyncVoList = new ArrayList<>();
                        // Any path that is missing or empty fails the whole batch before the
                        // server is contacted. Valid files listed before it are not prepared
                        // either.
                        for (String path : paths) {
                            File file = new File(path);
                            if (file.exists()) {
                                if (file.length() != 0) {
                                    diskSyncVoList.add(new DiskUploadVo(file));
                                } else {
                                    ContextWrapper appCtx = AppContext.getApplication();
                                    // A zero-length file raises AceException with a localized
                                    // message from the app's string resources.
                                    throw new AceException(appCtx.getBaseContext().getString(R.string.disk_upload_file_size_is_0));
                                }
                            } else {
                                // A missing file raises FileNotFoundException carrying only the
                                // file name, not the full path.
                                throw new FileNotFoundException(file.getName());
                            }
                        }
                        return diskSyncVoList;
                    }
                })
                .flatMap(uploadCallback)
                .map(new Function<List<DiskUploadVo>, List<DiskFileInfoVo>>() {
                    @Override
                    public List<DiskFileInfoVo> apply(List<DiskUploadVo> diskUploadVos) throws Exception {
                        List<CloudDiskFileEntity> diskFiles = new ArrayList<>();
                        // One entity per prepared file, built in the order the server returned
                        // them. Each one gets the current user's id and the same timestamp source.
                        for (DiskUploadVo uploadVo : diskUploadVos) {
                            CloudDiskFileEntity entity = new CloudDiskFileEntity();
                            entity.isDir = false;
                            entity.fileId = uploadVo.fileId;
                            entity.total = uploadVo.fileSize;
                            entity.localPath = uploadVo.localPath;
                            entity.shareId = shareId;
                            entity.md5 = uploadVo.getHashval();
                            entity.shareType = shareType;
                            entity.parentId = parentId;
                            entity.name = uploadVo.name;
                            entity.time = System.currentTimeMillis();
                            entity.uploadUrl = uploadVo.uploadUrl;
                            entity.mimeType = uploadVo.mimeType;
                            entity.orgId = orgId;
                            entity.uid = AccountManager.getInstance().getUserId();
                            setThumbUrl(entity, uploadVo.localPath);
                            // An upload URL means the bytes still have to be sent, so the file
                            // waits; no URL means the server needs nothing more.
                            if (!TextUtils.isEmpty(uploadVo.uploadUrl)) {
                                entity.status = DiskFileState.WAITING.value();
                            } else {
                                entity.status = DiskFileState.FINISHED.value();
                            }
                            diskFiles.add(entity);
                        }
                        // All records are saved in one batch call, and the mapped view objects are
                        // returned in the same order.
                        CoreManager.getInstance().getCloudDiskLocalRepository().saveFiles(diskFiles);
                        return CloudDiskMapper.INSTANCE.entity2CloudDiskFileInfos(diskFiles);
                    }
                });
    }

    public Observable<DiskUploadVo> loadUploadVo(final DiskFileInfoVo fileInfo) {
        // The path is captured now, but the existence check runs in map, so it happens at
        // subscription time. A file deleted between building and subscribing still fails.
        return Observable.just(fileInfo.localPath)
                .map(new Function<String, DiskUploadVo>() {
                    @Override
                    public DiskUploadVo apply(String s) throws Exception {
                        File file = new File(fileInfo.localPath);
                        if (file.exists()) {
                            // Reuses the stored name and hash instead of deriving them from the
                            // file.
                            return new DiskUploadVo(file, fileInfo.name, fileInfo.hashval);
                        } else {
                            throw new FileNotFoundException("file not find");
                        }
                    }
                });
    }

    @Override
    public Observable<DiskFileInfoVo> syncFile(final DiskFileInfoVo diskFileInfo) {
        return loadUploadVo(diskFileInfo)
                .flatMap(uploadCallback(diskFileInfo.orgId, diskFileInfo.shareType, diskFileInfo.shareId, diskFileInfo.dirId))
                .map(saveUploadedFile(diskFileInfo.orgId, diskFileInfo.shareType,
                        diskFileInfo.shareId, diskFileInfo.id, diskFileInfo.dirId));
    }

    @Override
    public Observable<String> getFileUrl(long orgId, int shareType, long shareId,
                                  long fileId, int opt) {
        // Same routing as finishUpload: shareType 1 uses the self download URL, every other value
        // the org one.
        if (shareType == 1) {
            return remoteApi.fetchSelfDownUrl(fileId, opt);
        } else {
            return remoteApi.fetchOrgDownUrl(orgId, shareType, shareId, fileId, opt);
        }
    }

    @Override
    public Observable<String> getDownloadUrl(String ownerId, long orgId, long fileId, int opt,
                                      String shareToken) {
        // An empty token fails right away with a message that the file no longer exists, and no
        // network call is made.
        if (TextUtils.isEmpty(shareToken)) {
            return Observable.error(new Exception("文件已不存在，操作失败"));
        }
        // orgId 0 selects the other-user endpoint, which takes no org id; any other orgId uses the
        // org endpoint.
        if (orgId == 0) {
            return remoteApi.fetchOtherUserDownUrl(ownerId, fileId, opt,
                    shareToken);
        } else {
            return remoteApi.fetchOtherOrgDownUrl(ownerId, orgId, fileId,
                    opt, shareToken);
        }
    }

    @Override
    public Observable<List<DiskFileInfoVo>> searchAllFiles(String keyword, long orgId) {
        return remoteApi.searchAllFiles(keyword, orgId);
    }

    @Override
    public Observable<List<DiskFileInfoVo>> searchFiles(long orgId, long shareId,
                                                 int type, String searchKey) {
        return remoteApi.searchOrgFiles(orgId, shareId, type, searchKey);
    }


    @Override
    public Observable<Integer> getShareOptType(final long orgId, final int shareType, long shareId) {
        return remoteApi.fetchOrgShareOptType(orgId, shareType, shareId);
    }


    @Override
    public Observable<Pair<Integer, Integer>> getFileOptType(final long orgId,
                                                    final int shareType, final long shareId, long dirId) {
        return remoteApi.fetchOrgShareFileOptType(orgId, shareType, shareId, dirId);
    }


    @Override
    public io.reactivex.Completable transferCreator(long orgId,
                                       long shareId, String newUid) {
        return remoteApi.transferOrgShareCreator(orgId, shareId, newUid);
    }

    @Override
    public io.reactivex.Completable updateSpaceSafe(long orgId, int shareType, long shareId, boolean enableFlag) {
        return remoteApi.setOrgSafe(orgId, shareType, shareId, enableFlag)
                .andThen(localDao.setSpaceOpenSafe(orgId, shareType, shareId, enableFlag));
    }

    @Override
    public io.reactivex.Completable copyFilesByIds(int toShareType,
                                           final long toShareId,
                                           final long toDirId,
                                           final int fromShareType,
                                           final long fromShareId,
                                           final long fromDirId,
                                           ArrayList<Long> fileIds) {
        return remoteApi.collectFiles(toShareType,
                toShareId,
                toDirId,
                fromShareType,
                fromShareId,
                fromDirId,
                fileIds);
    }

    @Override
    public io.reactivex.Completable cancelTransfer(final DiskFileInfoVo fileInfo, boolean deleteLocal) {
        // The cancel runs at subscription, not at this call. The transfer is identified by its
        // upload URL, and the Completable completes right after the cancel call returns.
        io.reactivex.Completable completable = io.reactivex.Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(io.reactivex.CompletableEmitter emitter) throws Exception {
                DiskTransferManager.getInstance().cancelCall(fileInfo.uploadUrl);
                emitter.onComplete();
            }
        });
        // Deleting the local record is chained after the cancel, so it happens only when the
        // caller asks for it.
        if (deleteLocal) {
            completable = completable.andThen(CoreManager.getInstance().getCloudDiskLocalRepository().deleteFile(fileInfo));
        }
        return completable;
    }

    /**
     * Appends to the caller's lists instead of returning new ones; null or empty input leaves them
     * unchanged. Every non-directory goes to fileIds whatever its status, unlike the status filter
     * in deleteFilesInShare.
     */
    private void splitDirsAndFiles(List<? extends BaseFileInfo> fileInfoList,
                                   ArrayList<Long> dirIds,
                                   ArrayList<Long> fileIds) {
        if (CollectionUtils.isNotEmpty(fileInfoList)) {
            for (BaseFileInfo fileInfo : fileInfoList) {
                if (fileInfo.isDir) {
                    dirIds.add(fileInfo.id);
                } else {
                    fileIds.add(fileInfo.id);
                }
            }
        }
    }
}
