/*
 * Wraps the blocking GroupSpaceClient calls for one group's file space in RxJava types and turns
 * their results into GroupSpaceFileEntity rows or plain values. Each method builds an Observable
 * or Completable whose lambda runs only on subscription, so the network call happens on the
 * subscriber's thread and again for every subscription. Every client call returns an int code that
 * check turns into an AceException, which the Rx type delivers as its error. Out-values come back
 * through holders and lists that each lambda creates fresh, so no state is shared between calls.
 */
package com.belrebex.qoffice.biz.im.file.datasource;

import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.core.db.entity.GroupSpaceFileEntity;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.protocol.fileoptstruct.FileUploadBaseInfo;
import com.belrebex.protocol.fileoptstruct.FileUploadInfo;
import com.belrebex.protocol.groupspace.GroupSpaceClient;
import com.belrebex.protocol.groupspacestruct.GroupSpaceDirInfo;
import com.belrebex.protocol.groupspacestruct.GroupSpaceFileInfo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileState;
import com.belrebex.qoffice.biz.clouddisk.model.DiskUploadVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The server side of a group's file space (GroupSpaceClient). A group is named by its id and its
 * token; the results are the rows GroupSpaceFileRepository keeps.
 */
public class GroupSpaceFileRepository2 {

    /**
     * Eagerly built singleton with no fields, so one instance serves all callers.
     */
    private static final GroupSpaceFileRepository2 INSTANCE = new GroupSpaceFileRepository2();

    public static GroupSpaceFileRepository2 getInstance() {
        return INSTANCE;
    }

    /** The directories and files directly under dirId. */
    public Observable<List<GroupSpaceFileEntity>> getFiles(long groupId, String token, long dirId) {
        return Observable.fromCallable(() -> {
            ArrayList<GroupSpaceDirInfo> dirs = new ArrayList<>();
            ArrayList<GroupSpaceFileInfo> files = new ArrayList<>();
            // The client fills dirs and files; on a nonzero code nothing is converted and the
            // Observable errors.
            check(GroupSpaceClient.get().getData(groupId, token, dirId, dirs, files));
            List<GroupSpaceFileEntity> entities = new ArrayList<>();
            // Directory rows take the requested dirId as parent, size 0 and the first flag true;
            // file rows take their parent from the server, their size in two places and that flag
            // false. Directories always come before files in the result.
            for (GroupSpaceDirInfo dir : dirs) {
                entities.add(new GroupSpaceFileEntity(dir.getId(), dirId, 0, dir.getTime(), groupId, dir.getName(),
                        null, null, dir.getUid(), null, DiskFileState.FINISHED.value(), null, null, 0, true, false));
            }
            for (GroupSpaceFileInfo file : files) {
                entities.add(new GroupSpaceFileEntity(file.getId(), file.getDirId(), file.getFileSize(), file.getTime(),
                        groupId, file.getName(), file.getMimeType(), file.getHashval(), file.getUid(), null,
                        DiskFileState.FINISHED.value(), null, null, file.getFileSize(), false, false));
            }
            return entities;
        });
    }

    public Completable moveFiles(long groupId, String token, long srcId, long targetId, ArrayList<Long> dirIds, ArrayList<Long> fileIds) {
        // The client takes file ids before directory ids, the reverse of this method's parameter
        // order.
        return Completable.fromAction(() -> check(GroupSpaceClient.get().moveData(groupId, token, srcId, fileIds, dirIds, targetId)));
    }

    public Completable deleteFiles(long groupId, String token, long dirId, ArrayList<Long> dirIds, ArrayList<Long> fileIds) {
        // Same swap as in moveFiles: fileIds are passed before dirIds.
        return Completable.fromAction(() -> check(GroupSpaceClient.get().delData(groupId, token, dirId, fileIds, dirIds)));
    }

    /**
     * Registers local files for upload under dirId. Each result has its file id and the url to
     * upload to; an empty url means the server already has the content.
     */
    public Observable<List<DiskUploadVo>> createFiles(long groupId, String token, long dirId, List<DiskUploadVo> uploads) {
        return Observable.fromCallable(() -> {
            ArrayList<FileUploadBaseInfo> request = new ArrayList<>();
            for (DiskUploadVo vo : uploads) {
                FileUploadBaseInfo info = new FileUploadBaseInfo();
                info.setName(vo.name);
                info.setMimeType(vo.mimeType);
                info.setHashval(vo.hashval);
                info.setFileSize(vo.fileSize);
                request.add(info);
            }
            ArrayList<FileUploadInfo> reply = new ArrayList<>();
            check(GroupSpaceClient.get().readyUpload(groupId, token, dirId, request, reply));
            // Replies are paired with uploads by index, so the server must answer in request
            // order; the loop stops at the shorter list, so with 3 uploads and 2 replies the third
            // keeps its old fileId and uploadUrl.
            for (int i = 0; i < reply.size() && i < uploads.size(); i++) {
                DiskUploadVo vo = uploads.get(i);
                vo.fileId = reply.get(i).getFileId();
                vo.uploadUrl = reply.get(i).getUploadUrl();
            }
            // The caller's own list is returned with its items changed in place, not a copy.
            return uploads;
        });
    }

    public Observable<DiskUploadVo> createFile(long groupId, String token, long dirId, DiskUploadVo upload) {
        // list.get(0) cannot fail here, since createFiles returns the one-element list it was
        // given.
        return createFiles(groupId, token, dirId, Collections.singletonList(upload)).map(list -> list.get(0));
    }

    public Observable<String> getDownloadUrl(long groupId, String token, long id) {
        return Observable.fromCallable(() -> {
            StringHolder url = new StringHolder();
            check(GroupSpaceClient.get().getDownUrl(groupId, token, id, url));
            // If the client leaves the holder empty, RxJava 2 does not emit null and the
            // Observable fails with a NullPointerException instead.
            return url.getValue();
        });
    }

    /** Makes the directory name under dirId (addDir); the new directory's row is emitted. */
    public Observable<GroupSpaceFileEntity> addDir(long groupId, String token, long dirId, String name) {
        return Observable.fromCallable(() -> {
            LongHolder id = new LongHolder();
            check(GroupSpaceClient.get().addDir(groupId, token, dirId, name, id));
            // The row is built locally, not read back: the time is this device's clock and the
            // owner is the signed-in user.
            return new GroupSpaceFileEntity(id.getValue(), dirId, 0, System.currentTimeMillis(), groupId, name,
                    null, null, AccountManager.getInstance().getUserId(), null, DiskFileState.FINISHED.value(), null, null, 0, true, false);
        });
    }

    /** Renames directory id (modifyDirName). */
    public Completable renameDir(long groupId, String token, long id, String name) {
        return Completable.fromAction(() -> check(GroupSpaceClient.get().modifyDirName(groupId, token, id, name)));
    }

    /** Renames file id (modifyFileName). */
    public Completable renameFile(long groupId, String token, long id, String name) {
        return Completable.fromAction(() -> check(GroupSpaceClient.get().modifyFileName(groupId, token, id, name)));
    }

    /** Tells the server the upload of file id is complete (uploadEnd). */
    public Completable confirmUpload(long groupId, long id, boolean force) {
        // The StringHolder out-value is filled by the client but discarded.
        return Completable.fromAction(() -> check(GroupSpaceClient.get().uploadEnd(groupId, id, force, new StringHolder())));
    }

    /** Copies file fileId of group fromGroupId into dirId (uploadOtherFile); the new file id is emitted. */
    public Observable<Long> copyFileFromGroup(long groupId, String token, long dirId, long fileId, long fromGroupId, String fromToken) {
        return Observable.fromCallable(() -> {
            LongHolder id = new LongHolder();
            check(GroupSpaceClient.get().uploadOtherFile(groupId, token, dirId, fileId, fromGroupId, fromToken, id));
            return id.getValue();
        });
    }

    private static void check(int code) throws AceException {
        // Zero is the only success code; any other value becomes the exception's code.
        if (code != 0) {
            throw new AceException(code);
        }
    }
}
