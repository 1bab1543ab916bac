/*
 * Wraps each blocking cloud disk protocol call in a cold RxJava Observable or Completable, so the
 * network work runs only when something subscribes, and it runs on the subscriber's thread. Every
 * body first runs the inherited connectivity check. It then calls CloudDiskClient or
 * YunpanSearchClient, passing holder objects and empty lists that the client fills, and treats
 * return code 0 as success and any other code as an AceException carrying that code. Several
 * fetch, create and upload-finish paths also write into the local cloud disk repository before
 * emitting, so the local copy is already updated when the subscriber gets the value. Search runs
 * in two chained stages: a search call returns raw hits, then a batch detail call adds display
 * paths and thumbnails.
 */
package com.belrebex.qoffice.biz.clouddisk.api;

import android.text.TextUtils;
import android.util.Pair;

import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.db.entity.CloudDiskFileEntity;
import com.belrebex.base.core.db.entity.CloudDiskSpaceEntity;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.protocol.clouddisk.CloudDiskClient;
import com.belrebex.protocol.clouddiskstruct.CloudDiskDirInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskFileInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskFilePartInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskOrgChatGroupInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskOrgShareGroupInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskOrgShareGroupUser;
import com.belrebex.protocol.clouddiskstruct.CloudDiskQueryFile;
import com.belrebex.protocol.clouddiskstruct.CloudDiskStatInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskUploadBaseInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskUploadInfo;
import com.belrebex.protocol.yunpansearch.FileInfo;
import com.belrebex.protocol.yunpansearch.YunpanSearchClient;
import com.belrebex.qoffice.YbApplication;
import com.belrebex.qoffice.biz.clouddisk.model.CloudDiskSpaceVo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileState;
import com.belrebex.qoffice.biz.clouddisk.model.DiskIndexInfoVo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskUploadVo;
import com.belrebex.qoffice.biz.clouddisk.model.ShareGroupUserVo;
import com.belrebex.qoffice.biz.clouddisk.model.mapper.CloudDiskMapper;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Declares no fields, and each method builds a new stream, so calls share state only through the
 * client singletons, the local repository from CoreManager and AccountManager.
 */
public class CloudDiskRemoteRepository extends NetworkChecker {

    /**
     * 获取所有存储信息
     */
    public Observable<DiskIndexInfoVo> fetchAllStorageInfo(ArrayList<Long> orgIds) {
        // Emits one DiskIndexInfoVo that combines the overall statistics with the per-key map;
        // orgIds goes unchanged to the client.
        return Observable.create((ObservableOnSubscribe<DiskIndexInfoVo>) e -> {

            // The emitter is handed to the inherited check, and when it returns false this body
            // stops without calling the client or the emitter itself; every method below starts
            // with the same guard.
            if (!isThereInternetConnection(e)) {
                return;
            }

            CloudDiskStatInfo statInfo = new CloudDiskStatInfo();
            // Filled by the client; being a TreeMap, it iterates in ascending key order when
            // DiskIndexInfoVo reads it.
            TreeMap<Long, CloudDiskStatInfo> orgStatInfos = new TreeMap<>();
            int code = CloudDiskClient.get().getAllStorageInfo(orgIds, statInfo, orgStatInfos);
            if (code == 0) {
                e.onNext(new DiskIndexInfoVo(statInfo, orgStatInfos));
                e.onComplete();
            } else {
                // A nonzero code is wrapped unchanged in AceException with no retry, and this
                // holds for every method in the class.
                e.onError(new AceException(code));
            }

        });
    }

    /**
     * 获取企业用户文件显示
     */
    public Observable<List<DiskFileInfoVo>> fetchOrgFiles(long orgId, int shareType, long shareId, long dirId) {
        // Lists one directory's children. The server returns directories and files in separate
        // lists, both are mapped to cache entities, the cached listing for (orgId, shareType,
        // shareId, dirId) is replaced while keeping local paths, and the same entities are mapped
        // to view objects and emitted.
        return Observable.create((ObservableOnSubscribe<List<DiskFileInfoVo>>) e -> {

            if (!isThereInternetConnection(e)) {
                return;
            }

            List<CloudDiskFileEntity> fileEntities = new ArrayList<>();
            ArrayList<CloudDiskDirInfo> dirEntities = new ArrayList<>();
            ArrayList<CloudDiskFileInfo> fileInfos = new ArrayList<>();
            // shareType is narrowed to byte here and in every other org call, so only values from
            // -128 to 127 pass unchanged.
            int code = CloudDiskClient.get()
                    .getOrgData(orgId, (byte) shareType, shareId, dirId, dirEntities, fileInfos);
            if (code == 0) {
                // Directories are added before files, so the emitted list has all directories
                // first, each group in the server's order.
                fileEntities.addAll(CloudDiskMapper.INSTANCE.dirAce2CloudDiskFileEntitys(orgId, shareType, shareId, dirEntities));
                fileEntities.addAll(CloudDiskMapper.INSTANCE.fileAce2CloudDiskFileEntitys(orgId, shareType, shareId, fileInfos));
                // The cache is replaced before onNext, so a subscriber that reads the local
                // repository while handling the value sees the new listing.
                CoreManager.getInstance().getCloudDiskLocalRepository().replaceFilesKeepLocalPath(orgId, shareType, shareId, dirId, fileEntities);
                e.onNext(CloudDiskMapper.INSTANCE.entity2CloudDiskFileInfos(fileEntities));
                e.onComplete();
            } else {
                e.onError(new AceException(code));
            }

        });
    }

    /**
     * 获取企业共享文件夹
     */
    public Observable<List<CloudDiskSpaceVo>> fetchOrgShares(long orgId) {
        // Loads the org's share-folder spaces. Type 4 is passed both to the mapper and to
        // saveSpaces, so the stored entities and the save call use the same space type;
        // createOrgShare also stamps new shares with 4.
        return Observable.create((ObservableOnSubscribe<List<CloudDiskSpaceVo>>) e -> {

            if (!isThereInternetConnection(e)) {
                return;
            }

            ArrayList<CloudDiskOrgShareGroupInfo> shareEntities = new ArrayList<>();
            int code = CloudDiskClient.get().getOrgShareData(orgId, shareEntities);
            if (code == 0) {
                ArrayList<CloudDiskSpaceEntity> entities =
                        CloudDiskMapper.INSTANCE.ace2CloudDiskSpaceEntitys(orgId, 4, shareEntities);
                CoreManager.getInstance().getCloudDiskLocalRepository().saveSpaces(orgId, 4, entities);
                e.onNext(CloudDiskMapper.INSTANCE.entity2CloudDiskSpaceVos(entities));
                e.onComplete();
            } else {
                e.onError(new AceException(code));
            }

        });
    }

    /**
     * 获取企业公共空间
     */
    public Observable<CloudDiskSpaceVo> fetchOrgPublicSpace(long orgId) {
        // The server returns only storage size, permission type and safe flag, so the one
        // public-space entity is built here: shareType 2, shareId 0, and the localized
        // R.string.disk_public_item text as its name, because the call returns no name.
        return Observable.create((ObservableOnSubscribe<CloudDiskSpaceVo>) e -> {

            if (!isThereInternetConnection(e)) {
                return;
            }

            LongHolder storageSize = new LongHolder();
            IntHolder optType = new IntHolder();
            BooleanHolder openSafe = new BooleanHolder();
            int code = CloudDiskClient.get().getOrgPublicData(orgId, storageSize, optType, openSafe);
            if (code == 0) {
                CloudDiskSpaceEntity publicEntity = new CloudDiskSpaceEntity();
                publicEntity.setOptType(optType.getValue());
                publicEntity.setOrgId(orgId);
                publicEntity.setShareType(2);
                publicEntity.setShareId(0L);
                publicEntity.name = YbApplication.instance().getString(R.string.disk_public_item);
                publicEntity.storageSize = storageSize.getValue();
                publicEntity.openSafe = openSafe.getValue();

                ArrayList<CloudDiskSpaceEntity> entities = new ArrayList<>();
                entities.add(publicEntity);
                // Saved as a one-element list under type 2, which matches the shareType set on the
                // entity above.
                CoreManager.getInstance().getCloudDiskLocalRepository().saveSpaces(orgId, 2, entities);
                e.onNext(CloudDiskMapper.INSTANCE.entity2CloudDiskSpaceVo(publicEntity));
                e.onComplete();
            } else {
                e.onError(new AceException(code));
            }
        });
    }

    /**
     * 获取企业群组
     */
    public Observable<List<CloudDiskSpaceVo>> fetchOrgChatGroups(long orgId) {
        // Chat-group spaces use type 5 for both mapping and saving, in the same way fetchOrgShares
        // uses 4.
        return Observable.create((ObservableOnSubscribe<List<CloudDiskSpaceVo>>) e -> {

            if (!isThereInternetConnection(e)) {
                return;
            }

            ArrayList<CloudDiskOrgChatGroupInfo> groupInfos = new ArrayList<>();
            int code = CloudDiskClient.get().getOrgChatData(orgId, groupInfos);
            if (code == 0) {
                ArrayList<CloudDiskSpaceEntity> entities =
                        CloudDiskMapper.INSTANCE.ace2CloudDiskGroupEntitys(orgId, 5, groupInfos);
                CoreManager.getInstance().getCloudDiskLocalRepository().saveSpaces(orgId, 5, entities);
                e.onNext(CloudDiskMapper.INSTANCE.entity2CloudDiskSpaceVos(entities));
                e.onComplete();
            } else {
                e.onError(new AceException(code));
            }
        });

    }

    /**
     * 退出共享文件夹
     */
    public Completable quitOrgShare(long orgId, long shareId) {
        // Only reports the server result. Unlike the fetch and create methods, it changes nothing
        // in the local repository.
        return Completable.create(e -> {

            if (!isThereInternetConnection(e)) {
                return;
            }

            int code = CloudDiskClient.get().quitOrgShareMember(orgId, shareId);
            if (code == 0) {
                e.onComplete();
            } else {
                e.onError(new AceException(code));
            }

        });
    }


    /**
     * 删除共享文件夹
     */
    public Completable deleteOrgShare(long orgId, long shareId) {
        // Deletes the share on the server and completes without a value; like quitOrgShare, it
        // leaves the local repository untouched.
        return Completable.create(e -> {

            if (!isThereInternetConnection(e)) {
                return;
            }

            int code = CloudDiskClient.get().delOrgShare(orgId, shareId);
            if (code == 0) {
                e.onComplete();
            } else {
                e.onError(new AceException(code));
            }

        });
    }

    /**
     * 共享设置成员
     */
    public Completable setOrgShareMembers(long orgId, long shareId,
                                  int addThree, ArrayList<String> uids) {
        // addThree and uids go unchanged to setOrgShareMember; on code 0 the stream completes with
        // no value.
        return Completable.create(e -> {

            if (!isThereInternetConnection(e)) {
                return;
            }

            int code = CloudDiskClient.get().setOrgShareMember(orgId, shareId, addThree, uids);
            if (code == 0) {
                e.onComplete();
            } else {
                e.onError(new AceException(code));
            }

        });
    }


    /**
     * 修改文件名
     */
    public Completable modifyOrgFileName2(long orgId, int shareType, long shareId, long fileId,
                                  String newName) {
        // Sends newName exactly as given; the local cache is not renamed here.
        return Completable.create(e -> {

            if (!isThereInternetConnection(e)) {
                return;
            }

            int code = CloudDiskClient.get().modifyOrgFileName(orgId, (byte) shareType, shareId, fileId, newName);
            if (code == 0) {
                e.onComplete();
            } else {
                e.onError(new AceException(code));
            }
        });
    }

    /**
     * 修改文件夹名
     */
    public Completable modifyOrgDirName2(long orgId, int shareType, long shareId, long dirId,
                                 String newName) {
        // Same flow as modifyOrgFileName2, with a directory id in place of a file id.
        return Completable.create(e -> {

            if (!isThereInternetConnection(e)) {
                return;
            }

            int code = CloudDiskClient.get().modifyOrgDirName(orgId, (byte) shareType, shareId, dirId, newName);
            if (code == 0) {
                e.onComplete();
            } else {
                e.onError(new AceException(code));
            }
        });
    }

    /**
     * 修改共享文件夹名称
     */
    public Completable modifyOrgShareName2(long orgId, long shareId,
                                   String newName) {
        // Renames the share space on the server only; no shareType is sent because the share is
        // addressed by orgId and shareId alone.
        return Completable.create(e -> {

            if (!isThereInternetConnection(e)) {
                return;
            }

            int code = CloudDiskClient.get().modifyOrgShareName(orgId, shareId, newName);
            if (code == 0) {
                e.onComplete();
            } else {
                e.onError(new AceException(code));
            }
        });
    }

    /**
     * 移动文件
     */
    public Completable moveOrgData2(long orgId, int shareType, long shareId, long fileId,
                            ArrayList<Long> toMoveFileIds, ArrayList<Long> toMoveDirIds,
                            long dirId) {
        // The items to move come as two separate id lists, one for files and one for directories;
        // both lists, fileId and the target dirId go unchanged to moveOrgData.
        return Completable.create(e -> {

            if (!isThereInternetConnection(e)) {
                return;
            }

            int code = CloudDiskClient.get().moveOrgData(orgId, (byte) shareType, shareId, fileId, toMoveFileIds,
                    toMoveDirIds, dirId);
            if (code == 0) {
                e.onComplete();
            } else {
                e.onError(new AceException(code));
            }
        });
    }

    /**
     * 删除文件
     */
    public Completable deleteOrgData(long orgId, int shareType, long shareId, long dirId,
                             ArrayList<Long> fileIds, ArrayList<Long> dirIds) {
        // Deletes the listed files and directories under dirId in one call; an empty list is
        // passed as is.
        return Completable.create(e -> {

            if (!isThereInternetConnection(e)) {
                return;
            }

            int code = CloudDiskClient.get().delOrgData(orgId, (byte) shareType, shareId, dirId, fileIds, dirIds);
            if (code == 0) {
                e.onComplete();
            } else {
                e.onError(new AceException(code));
            }
        });

    }

    /**
     * 添加共享文件夹
     */
    public Observable<CloudDiskSpaceVo> createOrgShare(long orgId, String shareName) {
        // The server returns only the new share id, so the rest of the cached entity is filled
        // locally: the requested name, optType 1, shareType 4, and the current account's name and
        // id as creator.
        return Observable.create((ObservableOnSubscribe<CloudDiskSpaceVo>) e -> {

            if (!isThereInternetConnection(e)) {
                return;
            }

            LongHolder shareIdHolder = new LongHolder();
            int code = CloudDiskClient.get().addOrgShare(orgId, shareName, shareIdHolder);
            if (code == 0) {
                CloudDiskSpaceEntity shareEntity = new CloudDiskSpaceEntity();
                shareEntity.orgId = orgId;
                shareEntity.shareId = shareIdHolder.getValue();
                shareEntity.name = shareName;
                shareEntity.optType = 1;
                shareEntity.shareType = 4;
                shareEntity.creatorName = AccountManager.getInstance().getUserName();
                shareEntity.creatorId = AccountManager.getInstance().getUserId();
                // Saved before onNext, so the new share is already in the local repository when
                // the subscriber receives it.
                CoreManager.getInstance().getCloudDiskLocalRepository().saveSpace(shareEntity);
                e.onNext(CloudDiskMapper.INSTANCE.entity2CloudDiskSpaceVo(shareEntity));
                e.onComplete();
            } else {
                e.onError(new AceException(code));
            }
        });
    }

    /**
     * 企业网盘创建文件夹
     */
    public Observable<DiskFileInfoVo> createOrgDir(long orgId, int shareType, long shareId, long dirId,
                                            String dirName) {
        // Creates a directory and caches it at once as a child of dirId.
        return Observable.create((ObservableOnSubscribe<DiskFileInfoVo>) e -> {

            if (!isThereInternetConnection(e)) {
                return;
            }

            LongHolder fileIdHolder = new LongHolder();
            StringHolder newNameHolder = new StringHolder();
            int code = CloudDiskClient.get().addOrgDir(orgId, (byte) shareType, shareId, dirId, dirName, fileIdHolder, newNameHolder);
            if (code == 0) {
                List<CloudDiskFileEntity> fileEntities = new ArrayList<>();
                CloudDiskFileEntity fileEntity = new CloudDiskFileEntity();
                fileEntity.isDir = true;
                fileEntity.fileId = fileIdHolder.getValue();
                fileEntity.shareId = shareId;
                fileEntity.shareType = shareType;
                fileEntity.parentId = dirId;
                // The name comes from newNameHolder, not from dirName, so whatever name the server
                // returned is the one cached and emitted.
                fileEntity.name = newNameHolder.getValue();
                fileEntity.orgId = orgId;
                // Creation time is taken from the device clock, not from the server.
                fileEntity.time = System.currentTimeMillis();
                fileEntities.add(fileEntity);
                CoreManager.getInstance().getCloudDiskLocalRepository().saveFiles(fileEntities);
                e.onNext(CloudDiskMapper.INSTANCE.entity2CloudDiskFileInfo(fileEntity));
                e.onComplete();
            } else {
                e.onError(new AceException(code));
            }
        });
    }


    /**
     * 用户网盘上传准备（多文件）
     */
    public Observable<List<DiskUploadVo>> prepareUserUpload(long dirId, List<DiskUploadVo> uploadVos) {
        // Maps the upload requests to base infos and asks the server to prepare them.
        // applyUploadInfo then writes each returned fileId and upload URL into the caller's
        // DiskUploadVo objects, and the caller's own list is emitted.
        return Observable.create((ObservableOnSubscribe<List<DiskUploadVo>>) e -> {

            if (!isThereInternetConnection(e)) {
                return;
            }

            ArrayList<CloudDiskUploadInfo> uploadInfos = new ArrayList<>();
            ArrayList<CloudDiskUploadBaseInfo> baseInfos = CloudDiskMapper.INSTANCE.DiskUploadVo2Aces(uploadVos);
            int code = CloudDiskClient.get().readyUploadUser(dirId, baseInfos, uploadInfos);
            if (code == 0) {
                applyUploadInfo(uploadVos, uploadInfos);
                e.onNext(uploadVos);
                e.onComplete();
            } else {
                e.onError(new AceException(code));
            }
        });
    }

    /**
     * 用户网盘上传准备（单个文件）
     */
    public Observable<DiskUploadVo> prepareSingleUserUpload(long dirId, DiskUploadVo uploadVo) {
        // Wraps the single request in a one-element list so it can reuse the list mapper and
        // applyUploadInfo. It then emits the same uploadVo object, now updated in place.
        return Observable.create((ObservableOnSubscribe<DiskUploadVo>) e -> {

            if (!isThereInternetConnection(e)) {
                return;
            }

            ArrayList<CloudDiskUploadInfo> uploadInfos = new ArrayList<>();
            List<DiskUploadVo> uploadVos = new ArrayList<>();
            uploadVos.add(uploadVo);
            ArrayList<CloudDiskUploadBaseInfo> baseInfos = CloudDiskMapper.INSTANCE.DiskUploadVo2Aces(uploadVos);
            int code = CloudDiskClient.get().readyUploadUser(dirId, baseInfos, uploadInfos);
            if (code == 0) {
                applyUploadInfo(uploadVos, uploadInfos);
                e.onNext(uploadVo);
                e.onComplete();
            } else {
                e.onError(new AceException(code));
            }
        });
    }

    /**
     * 企业上传准备（多文件）
     */
    public Observable<List<DiskUploadVo>> prepareOrgUpload(long orgId, int shareType, long shareId,
                                                    long dirId, List<DiskUploadVo> uploadVos) {
        // Org version of prepareUserUpload: the same in-place update, with the space keys (orgId,
        // shareType, shareId) sent as well.
        return Observable.create((ObservableOnSubscribe<List<DiskUploadVo>>) e -> {

            if (!isThereInternetConnection(e)) {
                return;
            }

            ArrayList<CloudDiskUploadInfo> uploadInfos = new ArrayList<>();
            ArrayList<CloudDiskUploadBaseInfo> baseInfos = CloudDiskMapper.INSTANCE.DiskUploadVo2Aces(uploadVos);
            int code = CloudDiskClient.get().readyUploadOrg(orgId, (byte) shareType, shareId, dirId, baseInfos, uploadInfos);
            if (code == 0) {
                applyUploadInfo(uploadVos, uploadInfos);
                e.onNext(uploadVos);
                e.onComplete();
            } else {
                e.onError(new AceException(code));
            }
        });
    }

    /**
     * 企业上传准备（单个文件）
     */
    public Observable<DiskUploadVo> prepareSingleOrgUpload(long orgId, int shareType, long shareId, long dirId,
                                                    DiskUploadVo uploadVo) {
        // Org version of prepareSingleUserUpload, with the same one-element list wrapping.
        return Observable.create((ObservableOnSubscribe<DiskUploadVo>) e -> {

            if (!isThereInternetConnection(e)) {
                return;
            }

            ArrayList<CloudDiskUploadInfo> uploadInfos = new ArrayList<>();
            List<DiskUploadVo> uploadVos = new ArrayList<>();
            uploadVos.add(uploadVo);
            ArrayList<CloudDiskUploadBaseInfo> baseInfos = CloudDiskMapper.INSTANCE.DiskUploadVo2Aces(uploadVos);
            int code = CloudDiskClient.get().readyUploadOrg(orgId, (byte) shareType, shareId, dirId, baseInfos, uploadInfos);
            if (code == 0) {
                applyUploadInfo(uploadVos, uploadInfos);
                e.onNext(uploadVo);
                e.onComplete();
            } else {
                e.onError(new AceException(code));
            }
        });
    }

    /**
     * Matches server results to requests by hashval using a nested loop, so the cost is results
     * times requests. Every request with an equal hash gets that result's fileId and uploadUrl,
     * and a request with no matching result keeps its earlier values. Example: requests hashed A,
     * B, A with results for A and B give both A requests A's id and URL.
     */
    private void applyUploadInfo(List<DiskUploadVo> uploadVos, ArrayList<CloudDiskUploadInfo> uploadInfos) {
        for (CloudDiskUploadInfo uploadInfo : uploadInfos) {
            for (DiskUploadVo uploadVo : uploadVos) {
                if (uploadVo.hashval.equals(uploadInfo.getHashval())) {
                    uploadVo.fileId = uploadInfo.getFileId();
                    uploadVo.uploadUrl = uploadInfo.getUploadUrl();
                }
            }
        }
    }

    /**
     * 用户网盘上传结束
     */
    public Completable finishUserUpload(long dirId, boolean isSucess) {
        // The user disk is recorded locally under orgId 0, shareType 1 and shareId 0. On code 0
        // the local status for dirId becomes FINISHED if isSucess is true and ERROR if it is
        // false. On any nonzero code it becomes ERROR before the error is emitted. msgHolder and
        // sidHolder are filled but never read.
        return Completable.create(e -> {

            if (!isThereInternetConnection(e)) {
                return;
            }

            StringHolder msgHolder = new StringHolder();
            StringHolder sidHolder = new StringHolder();
            int code = CloudDiskClient.get().uploadUserEnd(dirId, isSucess, msgHolder, sidHolder);
            if (code == 0) {
                CoreManager.getInstance().getCloudDiskLocalRepository()
                        .updateFileStatus(0L, 1, 0L, dirId, isSucess ? DiskFileState.FINISHED.value() : DiskFileState.ERROR.value());
                e.onComplete();
            } else {
                CoreManager.getInstance().getCloudDiskLocalRepository()
                        .updateFileStatus(0L, 1, 0L, dirId, DiskFileState.ERROR.value());
                e.onError(new AceException(code));
            }
        });
    }

    /**
     * 企业上传结束
     */
    public Completable finishOrgUpload(long orgId, int shareType, long shareId,
                               long dirId, boolean isSucess) {
        // Same status rule as finishUserUpload, but the local update uses the real org keys
        // instead of the 0, 1, 0 user-disk keys.
        return Completable.create(e -> {

            if (!isThereInternetConnection(e)) {
                return;
            }

            StringHolder msgHolder = new StringHolder();
            StringHolder sidHolder = new StringHolder();
            int code = CloudDiskClient.get().uploadOrgEnd(orgId, (byte) shareType, shareId, dirId, isSucess, msgHolder, sidHolder);
            if (code == 0) {
                CoreManager.getInstance().getCloudDiskLocalRepository()
                        .updateFileStatus(orgId, shareType, shareId, dirId, isSucess ? DiskFileState.FINISHED.value() : DiskFileState.ERROR.value());
                e.onComplete();
            } else {
                CoreManager.getInstance().getCloudDiskLocalRepository()
                        .updateFileStatus(orgId, shareType, shareId, dirId, DiskFileState.ERROR.value());
                e.onError(new AceException(code));
            }
        });
    }

    /**
     * 获取共享文件成员
     */
    public Observable<ArrayList<ShareGroupUserVo>> fetchOrgShareGroupUsers(long orgId, long shareId) {
        // Emits the mapped member list directly; nothing is cached.
        return Observable.create((ObservableOnSubscribe<ArrayList<ShareGroupUserVo>>) e -> {

            if (!isThereInternetConnection(e)) {
                return;
            }

            ArrayList<CloudDiskOrgShareGroupUser> groupUserArrayList = new ArrayList<>();
            int code = CloudDiskClient.get().getOrgShareInfo(orgId, shareId, groupUserArrayList);
            if (code == 0) {
                e.onNext(CloudDiskMapper.INSTANCE.ace2Vo(groupUserArrayList));
                e.onComplete();
            } else {
                e.onError(new AceException(code));
            }
        });
    }

    /**
     * 获取下载地址
     */
    public Observable<String> fetchSelfDownUrl(long fileId, int isPriv) {
        // Emits the URL left in the holder; isPriv goes unchanged to the client.
        return Observable.create((ObservableOnSubscribe<String>) e -> {

            if (!isThereInternetConnection(e)) {
                return;
            }

            StringHolder urlHolder = new StringHolder();
            int code = CloudDiskClient.get().getSelfDownUrl(fileId, isPriv, urlHolder);
            if (code == 0) {
                e.onNext(urlHolder.getValue());
                e.onComplete();
            } else {
                e.onError(new AceException(code));
            }
        });
    }

    /**
     * 获取下载地址
     */
    public Observable<String> fetchOrgDownUrl(long orgId, int shareType, long shareId,
                                       long fileId, int isPriv) {
        // Org version of fetchSelfDownUrl, with the space keys added.
        return Observable.create((ObservableOnSubscribe<String>) e -> {

            if (!isThereInternetConnection(e)) {
                return;
            }

            StringHolder urlHolder = new StringHolder();
            int code = CloudDiskClient.get().getOrgDownUrl(orgId, (byte) shareType, shareId, fileId, isPriv, urlHolder);
            if (code == 0) {
                e.onNext(urlHolder.getValue());
                e.onComplete();
            } else {
                e.onError(new AceException(code));
            }
        });
    }

    /**
     * 获取其他用户文件下载地址
     */
    public Observable<String> fetchOtherUserDownUrl(String owenrId, long fileId,
                                             int isPriv, String MAC) {
        // The client takes MAC before isPriv, the reverse of this method's parameter order.
        return Observable.create((ObservableOnSubscribe<String>) e -> {

            if (!isThereInternetConnection(e)) {
                return;
            }

            StringHolder urlHolder = new StringHolder();
            int code = CloudDiskClient.get().getOtherUserDownUrl(owenrId, fileId, MAC, isPriv, urlHolder);
            if (code == 0) {
                e.onNext(urlHolder.getValue());
                e.onComplete();
            } else {
                e.onError(new AceException(code));
            }
        });
    }

    /**
     * 获取其他企业用户空间文件地址
     */
    public Observable<String> fetchOtherOrgDownUrl(String ownerId, long orgId,
                                            long fileId, int isPriv, String MAC) {
        // Same argument reordering as fetchOtherUserDownUrl, with orgId added after the owner id.
        return Observable.create((ObservableOnSubscribe<String>) e -> {

            if (!isThereInternetConnection(e)) {
                return;
            }

            StringHolder urlHolder = new StringHolder();
            int code = CloudDiskClient.get().getOtherOrgDownUrl(ownerId, orgId, fileId, MAC, isPriv, urlHolder);
            if (code == 0) {
                e.onNext(urlHolder.getValue());
                e.onComplete();
            } else {
                e.onError(new AceException(code));
            }

        });
    }

    /**
     *全网盘搜索
     */
    public Observable<List<DiskFileInfoVo>> searchAllFiles(String keyword, long orgId) {
        // Two stages: bigSearch returns raw hits, then flatMap passes them to loadFileDetails for
        // paths and thumbnails. Each stage runs its own connectivity check, and an error in either
        // stage ends the stream.
        return fetchBigSearchFiles(orgId, keyword)
                .flatMap(fileInfos -> resolveBigSearchFiles(orgId, fileInfos));
    }

    private Observable<ArrayList<FileInfo>> fetchBigSearchFiles(long orgId, String keyword) {
        return Observable.create((ObservableOnSubscribe<ArrayList<FileInfo>>) e -> {

            if (!isThereInternetConnection(e)) {
                return;
            }

            // The scope list always holds 0 first and then orgId, and results are capped at 50.
            ArrayList<Long> asids = new ArrayList<>();
            asids.add(0L);
            asids.add(orgId);
            ArrayList<FileInfo> fileInfos = new ArrayList<>();
            int code = YunpanSearchClient.get().bigSearch(asids, keyword, 50, fileInfos);
            if (code == 0){
                e.onNext(fileInfos);
                e.onComplete();
            }else {
                e.onError(new AceException(code));
            }

        });
    }


    /**
     * Declared to throw Exception, which the flatMap Function permits; the body only delegates to
     * loadFileDetails.
     */
    private ObservableSource<List<DiskFileInfoVo>> resolveBigSearchFiles(long orgId,
                                                          ArrayList<FileInfo> fileInfos) throws Exception {
        return loadFileDetails(orgId, fileInfos);
    }

    /**
     *企业网盘搜索
     */
    public Observable<List<DiskFileInfoVo>> searchOrgFiles(long orgId, long shareId,
                                              int shareType, String keyword) {
        // The same two-stage path as searchAllFiles, but smallSearch limits the first stage to one
        // org space.
        return fetchSmallSearchFiles(orgId, shareId, shareType, keyword)
                .flatMap(fileInfos -> resolveSmallSearchFiles(orgId, fileInfos));
    }

    private Observable<ArrayList<FileInfo>> fetchSmallSearchFiles(long orgId, long shareId,
                                                           int shareType, String keyword) {
        return Observable.create((ObservableOnSubscribe<ArrayList<FileInfo>>) e -> {

            if (!isThereInternetConnection(e)) {
                return;
            }

            ArrayList<FileInfo> fileInfos = new ArrayList<>();
            // Hits are capped at 50; note that the client takes shareId before shareType.
            int code = YunpanSearchClient.get().smallSearch(orgId, shareId, shareType, keyword, 50, fileInfos);
            if (code == 0){
                e.onNext(fileInfos);
                e.onComplete();
            }else {
                e.onError(new AceException(code));
            }

        });
    }


    private ObservableSource<List<DiskFileInfoVo>> resolveSmallSearchFiles(long orgId,
                                                            ArrayList<FileInfo> fileInfos) throws Exception {
        return loadFileDetails(orgId, fileInfos);
    }


    /**
     *公共方法，根据fileId shareId查询文件详情
     */
    private Observable<List<DiskFileInfoVo>> loadFileDetails(long orgId,
                                                      ArrayList<FileInfo> fileInfos) {
        // Builds one query per hit from its id, shareId and shareType, fetches part info for all
        // of them in one batch call, maps the hits to view objects, and then fills in path and
        // thumbnail on each matching view object. An empty hit list still makes the batch call,
        // with an empty query list.
        return Observable.create((ObservableOnSubscribe<List<DiskFileInfoVo>>) e -> {

            if (!isThereInternetConnection(e)) {
                return;
            }

            ArrayList<CloudDiskQueryFile> queryFiles = new ArrayList<>();
            ArrayList<CloudDiskFilePartInfo> filePartInfos = new ArrayList<>();
            for (FileInfo info : fileInfos) {
                CloudDiskQueryFile queryFile = new CloudDiskQueryFile();
                queryFile.setFileId(info.getId());
                queryFile.setShareId(info.getShareId());
                queryFile.setShareType((byte) info.getShareType());
                queryFiles.add(queryFile);
            }

            int code = CloudDiskClient.get().getBatchFilePartInfo(orgId, queryFiles, filePartInfos);
            if (code == 0) {
                List<DiskFileInfoVo> diskFileInfos = CloudDiskMapper.INSTANCE.ace2DiskFileInfoVos(fileInfos);
                // If the batch returns no part info, the view objects are emitted as mapped, with
                // no path or thumbnail set.
                if (CollectionUtils.isNotEmpty(filePartInfos)) {
                    for (CloudDiskFilePartInfo partInfo : filePartInfos) {
                        for (DiskFileInfoVo diskFileInfo : diskFileInfos) {
                            // All three keys must be equal for a match. A view object with no
                            // matching part info keeps its mapped values, and one that matches
                            // several part infos ends with the last one's values.
                            if (partInfo.getFileId() == diskFileInfo.getId() && partInfo.getShareId() == diskFileInfo.getShareId() && partInfo.getShareType() == diskFileInfo.getShareType()) {
                                StringBuilder sb = new StringBuilder();
                                // Prefix by type: type 4 with share name "Docs" and segments
                                // ["a","b"] gives "<share label>/Docs/a/b", and type 1 with the
                                // same segments gives "<my file label>/a/b". Any other type gets
                                // no prefix, giving "a/b".
                                if (diskFileInfo.shareType == 1) {
                                    sb.append(YbApplication.instance().getString((R.string.disk_my_file)));
                                    sb.append("/");
                                } else if (diskFileInfo.shareType == 2) {
                                    sb.append(YbApplication.instance().getString((R.string.disk_public_item)));
                                    sb.append("/");
                                } else if (diskFileInfo.shareType == 4) {
                                    sb.append(YbApplication.instance().getString((R.string.disk_share_item)));
                                    sb.append("/");
                                    if (!TextUtils.isEmpty(partInfo.getShareName())) {
                                        sb.append(partInfo.getShareName());
                                        sb.append("/");
                                    }
                                }
                                // Segments are joined with "/" and no trailing slash. With no
                                // segments, a prefix keeps its trailing slash, e.g. "<public
                                // label>/".
                                if (CollectionUtils.isNotEmpty(partInfo.getPaths())) {
                                    for (int i = 0; i < partInfo.getPaths().size(); i++) {
                                        sb.append(partInfo.getPaths().get(i).getName());
                                        if (i != partInfo.getPaths().size() - 1) {
                                            sb.append("/");
                                        }
                                    }

                                }
                                diskFileInfo.setPaths(sb.toString());
                                diskFileInfo.setThumbUrl(partInfo.getThumbnailUrl());
                            }
                        }
                    }
                }
                e.onNext(diskFileInfos);
                e.onComplete();
            } else {
                e.onError(new AceException(code));
            }
        });
    }

    /**
     * 获取共享空间权限
     */
    public Observable<Integer> fetchOrgShareOptType(long orgId, int shareType, long fileId) {
        // Emits only the permission type; the safe flag the client fills in is discarded.
        return Observable.create((ObservableOnSubscribe<Integer>) e -> {

            if (!isThereInternetConnection(e)) {
                return;
            }

            IntHolder optType = new IntHolder();
            BooleanHolder openSafe = new BooleanHolder();
            int code = CloudDiskClient.get().getOrgShareOptType(orgId, (byte) shareType, fileId, optType, openSafe);
            if (code == 0) {
                e.onNext(optType.getValue());
                e.onComplete();
            } else {
                e.onError(new AceException(code));
            }
        });
    }

    /**
     * 转移管理员
     */
    public Completable transferOrgShareCreator(long orgId, long shareId, String newUid) {
        // Passes newUid unchanged and completes with no value; no local record of the creator is
        // changed here.
        return Completable.create(e -> {

            if (!isThereInternetConnection(e)) {
                return;
            }

            int code = CloudDiskClient.get().transfOrgShareCreator(orgId, shareId, newUid);
            if (code == 0) {
                e.onComplete();
            } else {
                e.onError(new AceException(code));
            }

        });
    }

    /**
     * 设置空间是否支持安全
     */
    public Completable setOrgSafe(long orgId, int shareType, long shareId, boolean isOpen) {
        // Sends the space keys and isOpen as they are; on code 0 the stream completes with no
        // value.
        return Completable.create(e -> {

            if (!isThereInternetConnection(e)) {
                return;
            }

            int code = CloudDiskClient.get().setSafe(orgId, (byte) shareType, shareId, isOpen);
            if (code == 0) {
                e.onComplete();
            } else {
                e.onError(new AceException(code));
            }
        });
    }

    /**
     * 文件收藏
     */
    public Completable collectFiles(int toShareType, long toShareId, long todirId,
                            int fromShareType, long fromShareId, long fromParentId, ArrayList<Long> fileIds) {
        // The org comes from AccountManager's current org, not from a parameter. The client
        // receives the source fields (type, id, parent, file ids) before the target fields (type,
        // share id, dir), the reverse of this method's parameter order.
        return Completable.create(e -> {

            if (!isThereInternetConnection(e)) {
                return;
            }

            int code = CloudDiskClient.get().collectFile(AccountManager.getInstance().getCurrentOrgId()
                    , (byte) fromShareType, fromShareId, fromParentId, fileIds, (byte) toShareType, toShareId, todirId);
            if (code == 0) {
                e.onComplete();
            } else {
                e.onError(new AceException(code));
            }

        });
    }

    /**
     * 获取文件权限
     */
    public Observable<Pair<Integer, Integer>> fetchOrgShareFileOptType(long orgId, int shareType,
                                                                long shareId, long fileId) {
        // Emits a Pair whose first value is optHolder's and whose second value is fileOptHolder's.
        return Observable.create((ObservableOnSubscribe<Pair<Integer, Integer>>) e -> {

            if (!isThereInternetConnection(e)) {
                return;
            }

            IntHolder optHolder = new IntHolder();
            IntHolder fileOptHolder = new IntHolder();
            int code = CloudDiskClient.get().getOrgShareFileOptType(orgId, (byte) shareType,
                    shareId, fileId, optHolder, fileOptHolder);
            if (code == 0) {
                e.onNext(new Pair<>(optHolder.getValue(), fileOptHolder.getValue()));
                e.onComplete();
            } else {
                e.onError(new AceException(code));
            }

        });
    }

}
