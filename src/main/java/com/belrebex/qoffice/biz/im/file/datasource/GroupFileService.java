/*
 * Declares the reactive operations on one group's file space: listing a directory, making, moving,
 * deleting and renaming entries, registering local or cloud files, confirming or cancelling
 * uploads, and getting download urls. Results arrive on an Observable and success or failure on a
 * Completable, except for sendFileMessage.
 */
package com.belrebex.qoffice.biz.im.file.datasource;

import com.belrebex.qoffice.biz.clouddisk.model.BaseFileInfo;
import com.belrebex.qoffice.biz.im.file.model.GroupSpaceFileVo;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

/**
 * The files of a group's space. A group is named by its id and its token; dirId 0 is the top
 * directory.
 */
public interface GroupFileService {

    Observable<List<GroupSpaceFileVo>> fetchFiles(long groupId, String groupToken, long dirId, int lastTime);

    Observable<GroupSpaceFileVo> addDir(long groupId, String groupToken, long dirId, String name);

    Completable moveFiles(long groupId, String groupToken, long srcId, long targetId, List<? extends BaseFileInfo> models);

    Completable deleteFiles(long groupId, String groupToken, long dirId, List<? extends BaseFileInfo> models);

    Completable renameFileOrDir(long groupId, String groupToken, long id, String name, boolean isDir);

    Observable<List<GroupSpaceFileVo>> createFilesFromPaths(long groupId, String groupToken, long dirId, String[] localPath, boolean isNeedSend);

    Observable<GroupSpaceFileVo> saveFile(long groupId, String groupToken, long dirId, GroupSpaceFileVo file, boolean isCloudFile);

    Observable<GroupSpaceFileVo> createDir(long groupId, String groupToken, long dirId, String name);

    Completable rename(long groupId, String groupToken, long id, String name, boolean isDir);

    Observable<String> getDownloadUrl(long groupId, String groupToken, long id);

    /** Tells the server the upload of file id is complete. */
    Completable confirmUpload(long groupId, long id, boolean force);

    /**
     * The only member that is neither Observable nor Completable, so a caller gets no completion
     * or error signal from it.
     */
    void sendFileMessage(GroupSpaceFileVo file);

    /**
     * Takes the same arguments as confirmUpload; like it and cancelUpload, and unlike the other
     * calls, it takes no group token.
     */
    Completable finishUpload(long groupId, long id, boolean force);

    Completable cancelUpload(GroupSpaceFileVo vo, boolean isDelete);
}
