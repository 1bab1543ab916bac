/*
 * Manages a group's shared file space by pairing each server call with an update to the local file
 * store. Listing, creating a folder, moving, deleting and renaming call the server first and touch
 * local data only after the server emits or completes, so a server failure leaves the local store
 * unchanged. Uploads go through uploadDiskFiles: the server creates records, the records are saved
 * locally, and a transfer task is registered for each one that still has an upload URL. A chat
 * message is sent for a record that is already complete if its send flag is set. cancelUpload
 * stops a transfer through the same upload-URL key.
 */
package com.belrebex.qoffice.biz.im.file.datasource;

import android.text.TextUtils;
import android.util.Pair;

import com.belrebex.base.core.db.entity.GroupSpaceFileEntity;
import com.belrebex.base.core.model.DiskVo;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.biz.clouddisk.DiskFileUtils;
import com.belrebex.qoffice.biz.clouddisk.DiskTransferManager;
import com.belrebex.qoffice.biz.clouddisk.model.BaseFileInfo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileState;
import com.belrebex.qoffice.biz.clouddisk.model.DiskUploadVo;
import com.belrebex.qoffice.biz.clouddisk.transfer.ChunkUploadTask;
import com.belrebex.qoffice.biz.clouddisk.transfer.GroupSpaceUploadTask;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.im.file.model.GroupSpaceFileVo;
import com.belrebex.qoffice.biz.im.file.model.mapper.GroupSpaceMapper;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.app.DataManagerHub;

import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements GroupFileService. Server calls go through the GroupSpaceFileRepository2 singleton,
 * and local storage goes through the repository obtained from CoreManager; the class keeps no
 * state of its own.
 */
public class GroupSpaceFileServiceImpl implements GroupFileService {


    /**
     * 拉取最新文件
     *
     * @param groupId    群id
     * @param groupToken 群token
     * @param dirId    所属文件id
     * @param lastTime 最新时间  version 0-用这个方法
     * @return 文件分页
     */
    @Override
    public Observable<List<GroupSpaceFileVo>> fetchFiles(final long groupId, final String groupToken, final long dirId, final int lastTime) {
        // The server list is saved first in doOnNext and then mapped to view objects. flatMap then
        // replaces the mapped list with a local query filtered by lastTime, so callers receive
        // local rows read after the save.
        return GroupSpaceFileRepository2.getInstance().getFiles(groupId, groupToken, dirId)
                .doOnNext((io.reactivex.functions.Consumer<List<GroupSpaceFileEntity>>) entities -> cacheFiles(groupId, dirId, entities))
                .map((io.reactivex.functions.Function<List<GroupSpaceFileEntity>, List<GroupSpaceFileVo>>) GroupSpaceFileServiceImpl::toVoList)
                .flatMap((io.reactivex.functions.Function<List<GroupSpaceFileVo>, ObservableSource<? extends List<GroupSpaceFileVo>>>) vos -> loadCachedFiles(groupId, dirId, lastTime, vos));
    }

    /**
     * Stores the server entities under this group and directory, ahead of the local read in
     * loadCachedFiles.
     */
    private static void cacheFiles(long groupId, long dirId, List<GroupSpaceFileEntity> entities) throws Exception {
        CoreManager.getInstance().getGroupSpaceFileRepository().saveFiles(groupId, dirId, entities);
    }

    private static List<GroupSpaceFileVo> toVoList(List<GroupSpaceFileEntity> entities) throws Exception {
        return GroupSpaceMapper.INSTANCE.entityToVo(entities);
    }

    /**
     * Emits whatever the local store returns for groupId, dirId and lastTime. The vos argument
     * does not reach the result, so the server list reaches callers only through the rows
     * cacheFiles saved.
     */
    private static ObservableSource<List<GroupSpaceFileVo>> loadCachedFiles(long groupId, long dirId, int lastTime, List<GroupSpaceFileVo> vos) throws Exception {
        return CoreManager.getInstance().getGroupSpaceFileRepository().queryFiles(groupId, dirId, lastTime);
    }

    /**
     * 新建文件夹
     *
     * @param groupId  群id
     * @param groupToken 群token
     * @param dirId  父目录id
     * @param name   文件夹名称
     * @return 文件夹
     */
    @Override
    public Observable<GroupSpaceFileVo> addDir(final long groupId, final String groupToken, final long dirId, final String name) {
        // The new folder is written to the local store before it is mapped, so it is already
        // cached when the subscriber receives it.
        return GroupSpaceFileRepository2.getInstance().addDir(groupId, groupToken, dirId, name)
                .doOnNext((io.reactivex.functions.Consumer<GroupSpaceFileEntity>) entity -> cacheFile(entity))
                .map((io.reactivex.functions.Function<GroupSpaceFileEntity, GroupSpaceFileVo>) entity -> toVo(entity));
    }

    private static void cacheFile(GroupSpaceFileEntity entity) throws Exception {
        CoreManager.getInstance().getGroupSpaceFileRepository().saveFile(entity);
    }

    private static GroupSpaceFileVo toVo(GroupSpaceFileEntity entity) throws Exception {
        return GroupSpaceMapper.INSTANCE.entityToVo(entity);
    }

    /**
     * Splits the items by isDir into a pair of (directory ids, file ids), each keeping input
     * order. For example, [dir 5, file 7, dir 9] gives ([5, 9], [7]).
     */
    private Pair<ArrayList<Long>, ArrayList<Long>> splitIdsByDir(List<? extends BaseFileInfo> infos) {
        ArrayList<Long> dirIds = new ArrayList<>();
        ArrayList<Long> fileIds = new ArrayList<>();

        if (CollectionUtils.isEmpty(fileIds)) {
            for (BaseFileInfo info : infos) {
                if (info.isDir) {
                    dirIds.add(info.id);
                } else {
                    fileIds.add(info.id);
                }
            }
        }
        return Pair.create(dirIds, fileIds);
    }

    /**
     * 移动文件
     *
     * @param groupId    群id
     * @param groupToken 群token
     * @param srcId    要移动的文件所属目录id
     * @param targetId 文件移动到的目标目录dirId
     * @param models   文件集合
     * @return 文件
     */
    @Override
    public io.reactivex.Completable moveFiles(final long groupId, final String groupToken, final long srcId, final long targetId, final List<? extends BaseFileInfo> models) {
        // The server call takes directory ids and file ids as separate lists.
        Pair<ArrayList<Long>, ArrayList<Long>> ids = splitIdsByDir(models);

        // The local move takes one combined list, with directory ids placed before file ids.
        ArrayList<Long> allIds = new ArrayList<>();
        allIds.addAll(ids.first);
        allIds.addAll(ids.second);

        // andThen subscribes to the local move only after the server move completes. If the server
        // call errors, the local store keeps the old locations.
        return GroupSpaceFileRepository2.getInstance()
                .moveFiles(groupId, groupToken, srcId, targetId, ids.first, ids.second)
                .andThen(CoreManager.getInstance().getGroupSpaceFileRepository().moveFiles(groupId, srcId, targetId, allIds));
    }

    /**
     * 删除文件
     *
     * @param groupId  群id
     * @param groupToken 群token
     * @param dirId  要删除的文件所属目录id
     * @param models 文件集合
     * @return 文件
     */
    @Override
    public io.reactivex.Completable deleteFiles(final long groupId, final String groupToken, final long dirId, final List<? extends BaseFileInfo> models) {
        ArrayList<Long> dirIds = new ArrayList<>();
        ArrayList<Long> fileIds = new ArrayList<>();

        // Only items whose status equals FINISHED are deleted. For example, with three items of
        // which one is still uploading, two ids go to the server; unfinished uploads are removed
        // through cancelUpload instead.
        for (BaseFileInfo model : models) {
            if (model.status != DiskFileState.FINISHED.value()) {
                continue;
            }

            if (model.isDir) {
                dirIds.add(model.id);
            } else {
                fileIds.add(model.id);
            }
        }

        // The local deletion runs only after the server deletion completes, with the same filtered
        // id lists.
        return GroupSpaceFileRepository2.getInstance()
                .deleteFiles(groupId, groupToken, dirId, dirIds, fileIds)
                .andThen(CoreManager.getInstance().getGroupSpaceFileRepository().deleteFiles(groupId, dirId, dirIds, fileIds));
    }


    /**
     * 文件或文件夹重命名
     *
     * @param groupId  群id
     * @param groupToken 群token
     * @param id     文件id
     * @param name   新名称
     * @param isDir  是否文件夹
     * @return 文件
     */
    @Override
    public io.reactivex.Completable renameFileOrDir(final long groupId, final String groupToken, final long id, final String name, final boolean isDir) {
        // The local name is changed only after the rename on the server completes.
        return (isDir ? GroupSpaceFileRepository2.getInstance().renameDir(groupId, groupToken, id, name)
                : GroupSpaceFileRepository2.getInstance().renameFile(groupId, groupToken, id, name))
                .doOnComplete(() -> CoreManager.getInstance().getGroupSpaceFileRepository().renameFile(groupId, id, name, isDir));
    }

    /**
     * 根据本地路径创建文件
     *
     * @param groupId  群id
     * @param groupToken 群token
     * @return 文件
     */
    @Override
    public Observable<List<GroupSpaceFileVo>> createFilesFromPaths(final long groupId, final String groupToken, final long dirId,
                                                            final String[] localPath, final boolean isNeedSend) {
        // Reads the local paths into upload descriptions, has the server create a record for each
        // in dirId, and passes the created records to uploadDiskFiles. There every entity is
        // tagged with isNeedSend and either an upload task is registered or, if the record has no
        // upload URL and the flag is set, a message is sent.
        return DiskFileUtils.uploadFiles(localPath)
                .flatMap((io.reactivex.functions.Function) ((io.reactivex.functions.Function<List, ObservableSource>) uploads -> createFiles(groupId, groupToken, dirId, uploads)))
                .flatMap((io.reactivex.functions.Function<List, ObservableSource<? extends List<GroupSpaceFileVo>>>) groupSpaceFiles -> saveFiles(groupId, dirId, isNeedSend, groupSpaceFiles));
    }

    /**
     * Server step of createFilesFromPaths. Its emitted list is what saveFiles receives.
     */
    private static ObservableSource createFiles(long groupId, String groupToken, long dirId, List uploads) throws Exception {
        return GroupSpaceFileRepository2.getInstance().createFiles(groupId, groupToken, dirId, uploads);
    }

    private ObservableSource<List<GroupSpaceFileVo>> saveFiles(long groupId, long dirId, boolean isNeedSend, List uploads) throws Exception {
        return uploadDiskFiles(groupId, dirId, uploads, isNeedSend);
    }

    /**
     * 上传文件
     *
     * @param groupId  群id
     * @param groupToken 群token
     * @return 文件
     */
    public Observable<DiskUploadVo> uploadFile(final long groupId, final String groupToken, final String localPath) {
        // Creates a single server record and then hands it to startUpload. Unlike
        // createFilesFromPaths, this path writes nothing to the local file store.
        return DiskFileUtils.uploadFile(localPath)
                .flatMap((io.reactivex.functions.Function) ((io.reactivex.functions.Function<DiskUploadVo, ObservableSource>) vo -> createUpload(groupId, groupToken, vo)))
                .flatMap((io.reactivex.functions.Function<DiskUploadVo, ObservableSource<? extends DiskUploadVo>>) vo -> startUpload(groupId, vo));
    }

    private static ObservableSource createUpload(long groupId, String groupToken, DiskUploadVo vo) throws Exception {
        // The record is created with directory id 0L rather than a caller-chosen directory.
        return GroupSpaceFileRepository2.getInstance().createFile(groupId, groupToken, 0L, vo);
    }

    private ObservableSource startUpload(long groupId, DiskUploadVo vo) throws Exception {
        // An empty upload URL means there is nothing left to send, so the record is emitted as is
        // and no task or confirm call is made.
        if (TextUtils.isEmpty(vo.getUploadUrl())) {
            return Observable.just(vo);
        }

        // The chunk upload starts at offset 0 and is fired without waiting. The emitted record
        // follows only after the upload confirm call completes.
        new ChunkUploadTask(vo.getUploadUrl(), vo.localPath, 0L).startQuietly();
        return finishUpload(groupId, vo.fileId, true).andThen(Observable.just(vo));
    }
    /**
     * 使用云盘文件，添加到群空间
     *
     * @param groupId  群id
     * @param groupToken 群token
     * @param dirId  需要添加的群id
     * @param file   需要添加的云盘文件
     * @return 文件
     */
    @Override
    public Observable<GroupSpaceFileVo> saveFile(final long groupId, final String groupToken, final long dirId,
                                          final GroupSpaceFileVo file, final boolean isCloudFile) {
        // Cloud files already carry their upload details and only need a transfer task. Local
        // files must first get a server record.
        if (isCloudFile) {  //云盘文件

            return Observable.create(new ObservableOnSubscribe<GroupSpaceFileVo>() {
                @Override
                public void subscribe(ObservableEmitter<GroupSpaceFileVo> e) throws Exception {
                    // No server or local-store call is made here. The task starts from
                    // file.currentSize and is keyed by the upload URL, and the file is emitted at
                    // subscribe time without waiting for the transfer.
                    GroupSpaceUploadTask task = new GroupSpaceUploadTask(file, file.getUploadUrl(), file.localPath, file.currentSize);
                    DiskTransferManager.getInstance().registerDownloadCallback(file.uploadUrl, task);
                    e.onNext(file);
                    e.onComplete();
                }
            });

        } else {
            // Builds a one-element upload list from the view object's size, hash, MIME type, name
            // and local path. bindUploadedFile and firstOf rely on this list having exactly one
            // element.
            List<DiskUploadVo> list = new ArrayList<>();
            DiskUploadVo vo = new DiskUploadVo();
            vo.fileSize = file.fileSize;
            vo.hashval = file.hashval;
            vo.mimeType = file.mimeType;
            vo.name = file.name;
            vo.localPath = file.localPath;
            list.add(vo);
            // Steps run in order: server create, local record update, save and task start through
            // uploadDiskFiles, then the single resulting view object is emitted.
            return Observable.just(list).flatMap((io.reactivex.functions.Function) ((io.reactivex.functions.Function<List<DiskUploadVo>, ObservableSource>) vos -> createFileEntities(groupId, groupToken, dirId, vos)))
                    .map((io.reactivex.functions.Function<List<DiskUploadVo>, List<DiskUploadVo>>) uploads -> bindUploadedFile(groupId, file, uploads))
                    .flatMap((io.reactivex.functions.Function) ((io.reactivex.functions.Function<List<DiskUploadVo>, ObservableSource>) uploads -> uploadAndSend(groupId, dirId, file, uploads)))
                    .map((io.reactivex.functions.Function<List<GroupSpaceFileVo>, GroupSpaceFileVo>) files -> firstOf(files));
        }
    }

    private static ObservableSource createFileEntities(long groupId, String groupToken, long dirId, List<DiskUploadVo> diskUploadVos) throws Exception {
        return GroupSpaceFileRepository2.getInstance().createFiles(groupId, groupToken, dirId, diskUploadVos);
    }

    /**
     * Links the existing local record, found by file.id, to the server's new fileId and upload
     * URL. Only the first upload is read, which matches the single-element list built in saveFile.
     */
    private static List<DiskUploadVo> bindUploadedFile(long groupId, GroupSpaceFileVo file, List<DiskUploadVo> uploads) throws Exception {
        DiskUploadVo diskUploadVo = uploads.get(0);
        CoreManager.getInstance().getGroupSpaceFileRepository().updateUploadInfo(groupId, file.id, diskUploadVo.fileId, diskUploadVo.uploadUrl);
        return uploads;
    }

    /**
     * The send flag comes from the file's own sendMsg value rather than from a parameter.
     */
    private ObservableSource<List<GroupSpaceFileVo>> uploadAndSend(long groupId, long dirId, GroupSpaceFileVo file, List<DiskUploadVo> uploads) throws Exception {
        return uploadDiskFiles(groupId, dirId, uploads, file.sendMsg);
    }

    /**
     * Throws if the list is empty. In the saveFile path the list holds one element per upload
     * created, which is one.
     */
    private static GroupSpaceFileVo firstOf(List<GroupSpaceFileVo> files) throws Exception {
        return files.get(0);
    }

    /**
     * Shared tail of createFilesFromPaths and saveFile. Building the entities happens at
     * subscription, and storing them and starting tasks happens in the map step that follows.
     */
    private Observable<List<GroupSpaceFileVo>> uploadDiskFiles(long groupId, long dirId, List<DiskUploadVo> diskUploadVos, boolean isNeedSend) {

        return Observable.create((ObservableEmitter<List<GroupSpaceFileEntity>> e) -> saveEntities(diskUploadVos, groupId, dirId, isNeedSend, e))
                .map((io.reactivex.functions.Function<List<GroupSpaceFileEntity>, List<GroupSpaceFileVo>>) groupSpaceFiles -> cacheUploads(groupSpaceFiles));
    }

    private static void saveEntities(List<DiskUploadVo> diskUploadVos, long groupId, long dirId, boolean isNeedSend, ObservableEmitter<List<GroupSpaceFileEntity>> e) throws Exception {
        //保存本地
        List<GroupSpaceFileEntity> list = new ArrayList<>();
        for (DiskUploadVo diskUploadVo : diskUploadVos) {
            // Each upload becomes an entity placed under groupId and dirId. Setting sendMsg on the
            // entity keeps the send request with the stored record until its upload finishes.
            GroupSpaceFileEntity entity = GroupSpaceMapper.INSTANCE.diskUploadVoToDb(groupId, dirId, diskUploadVo);
            entity.sendMsg = isNeedSend;
            list.add(entity);
        }
        e.onNext(list);
        e.onComplete();
    }

    /**
     * Saves all entities in one call before mapping them, so each record exists locally before its
     * task is registered.
     */
    private List<GroupSpaceFileVo> cacheUploads(List<GroupSpaceFileEntity> groupSpaceFiles) throws Exception {
        //保存数据库
        CoreManager.getInstance().getGroupSpaceFileRepository().saveAll(groupSpaceFiles);

        //实体类转换vo
        List<GroupSpaceFileVo> fileVos = GroupSpaceMapper.INSTANCE.entityToVo(groupSpaceFiles);


        //开启上传任务
        for (GroupSpaceFileVo file : fileVos) {
            if (!TextUtils.isEmpty(file.uploadUrl)) { // 上传分块文件
                // The task resumes from the record's currentSize and is registered under its
                // upload URL.
                GroupSpaceUploadTask task = new GroupSpaceUploadTask(file, file.getUploadUrl(), file.localPath, file.currentSize);
                DiskTransferManager.getInstance().registerDownloadCallback(file.uploadUrl, task);
            } else if (file.sendMsg) { // 上传分块文件完成之后
                // A record without an upload URL has no bytes left to send, so the chat message
                // goes out immediately if one was requested.
                sendFileMessage(file);
            }
        }

        return fileVos;
    }


    /**
     * 发消息
     */
    @Override
    public void sendFileMessage(final GroupSpaceFileVo fileVo) {
        // The group id is used as the chat session id, both for the conversation lookup (as a
        // string) and for forwarding.
        long sessionId = fileVo.groupId;
        ChatConversation messageSource = DataManagerHub.getInstance().getImData().getConversation(String.valueOf(sessionId));

        // If no conversation is found for the group, the method returns without sending and
        // without an error.
        if (messageSource != null) {
            DiskVo diskVo = new DiskVo();
            diskVo.setFileId(String.valueOf(fileVo.id));
            diskVo.setType(2);
            diskVo.setMd5(fileVo.hashval);
            diskVo.setFileName(fileVo.name);
            diskVo.setFileSize(fileVo.fileSize);

            // The message carries the file name as text and a disk attachment holding the file id,
            // hash, name and size, so the receiver can refer to the group-space file.
            ForwardMessageVo message = new ForwardMessageVo();
            message.setContent(fileVo.name);
            message.setDisk(diskVo);
            message.setType(43);

            messageSource.forwardMessage(sessionId, message, false);
        }
    }


    @Override
    public io.reactivex.Completable finishUpload(long groupId, long id, boolean force) {
        // startUpload calls this with force set to true once the chunk upload has been started.
        return GroupSpaceFileRepository2.getInstance().confirmUpload(groupId, id, force);
    }


    /**
     * 把另一个群空间的文件复制到本群目录下
     *
     * @param groupId  群id
     * @param dirId   目标目录id
     * @param fileId 源文件id
     * @param fromGroupId   源群id
     * @param fromToken   源群token
     * @return 新文件id
     */
    public Observable<Long> copyFileFromGroup(long groupId, String groupToken, long dirId, long fileId, long fromGroupId, String fromToken) {
        // Only the server is called, and the new file id is emitted. No local record is created
        // for the copy.
        return GroupSpaceFileRepository2.getInstance().copyFileFromGroup(groupId, groupToken, dirId, fileId, fromGroupId, fromToken);
    }


    /** addDir under the name callers use: makes the directory and caches it. */
    @Override
    public Observable<GroupSpaceFileVo> createDir(final long groupId, final String groupToken, final long dirId, final String name) {
        // Same chain as addDir, so the folder is cached locally before it is emitted.
        return addDir(groupId, groupToken, dirId, name);
    }

    @Override
    public io.reactivex.Completable rename(final long groupId, final String groupToken, final long id, final String name, final boolean isDir) {
        // Same as renameFileOrDir: the local name changes only after the server rename completes.
        return renameFileOrDir(groupId, groupToken, id, name, isDir);
    }

    @Override
    public io.reactivex.Completable confirmUpload(final long groupId, final long id, final boolean force) {
        // Alias of finishUpload, which sends the server's upload confirmation.
        return finishUpload(groupId, id, force);
    }

    @Override
    public Observable<String> getDownloadUrl(final long groupId, final String groupToken, final long id) {
        // Server lookup only; the local store is not read or written.
        return GroupSpaceFileRepository2.getInstance().getDownloadUrl(groupId, groupToken, id);
    }

    @Override
    public io.reactivex.Completable cancelUpload(final GroupSpaceFileVo vo, boolean isDelete) {
        // Created lazily, so the transfer is cancelled only when the returned Completable is
        // subscribed.
        io.reactivex.Completable result = io.reactivex.Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(io.reactivex.CompletableEmitter e) throws Exception {
                // The task is cancelled by its upload URL, the same key used with registerDownloadCallback.
                DiskTransferManager.getInstance().cancelDownload(vo.uploadUrl);
                e.onComplete();
            }
        });

        // Deletion is local only. It runs after the cancel, passing null for directory ids and the
        // record's id as the only file id; no server delete is made here.
        if (isDelete) {
            ArrayList<Long> ids = new ArrayList<>();
            ids.add(vo.id);
            result = result.andThen(CoreManager.getInstance().getGroupSpaceFileRepository().deleteFiles(vo.groupId, vo.dirId, null, ids));
        }

        return result;
    }

}
