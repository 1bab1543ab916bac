/*
 * Turns each FileOptCenterClient call into an RxJava Observable or Completable, copying files
 * between chat, group space and cloud disk or fetching chat download urls. Each lambda runs the
 * blocking call on subscription, reads its holder out-value and passes the int result through
 * check, whose AceException becomes the stream's error. uploadFile chains further:
 * DiskFileUtils.uploadFile prepares the local file, readyUpload registers it, and only if an
 * upload url comes back are the chunks sent and confirmed with uploadSuc.
 */
package com.belrebex.qoffice.biz.im.file.datasource;

import android.text.TextUtils;

import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.protocol.fileoptcenter.FileOptCenterClient;
import com.belrebex.protocol.fileoptstruct.FileUploadBaseInfo;
import com.belrebex.qoffice.biz.clouddisk.DiskFileUtils;
import com.belrebex.qoffice.biz.clouddisk.model.DiskUploadVo;
import com.belrebex.qoffice.biz.clouddisk.transfer.ChunkUploadTask;

import io.reactivex.Completable;
import io.reactivex.Observable;

public class LocalFileSourceImpl implements LocalFileSource {

    @Override
    public Observable<String> copyImFile(String userId, String code) {
        return Observable.fromCallable(() -> {
            StringHolder fileId = new StringHolder();
            check(FileOptCenterClient.get().copyFileAgain(userId, code, fileId));
            // Emits the holder's value; RxJava 2 turns a null return into an error, so a missing
            // out-value fails the stream.
            return fileId.getValue();
        });
    }

    @Override
    public Observable<String> copyGroupFile(long groupId, String groupToken, long fileId) {
        return Observable.fromCallable(() -> {
            StringHolder code = new StringHolder();
            check(FileOptCenterClient.get().copyGSpaceFile(groupId, groupToken, fileId, code));
            return code.getValue();
        });
    }

    @Override
    public Observable<String> copyOrgFile(long orgId, int shareType, long shareId, long fileId) {
        return Observable.fromCallable(() -> {
            StringHolder code = new StringHolder();
            // The int shareType is narrowed to a byte, so only -128 to 127 pass unchanged; 200
            // would arrive as -56.
            check(FileOptCenterClient.get().copyCDiskFile(orgId, (byte) shareType, shareId, fileId, code));
            return code.getValue();
        });
    }

    @Override
    public Observable<Long> copyImFileToGroup(long groupId, String groupToken, long dirId, String code, String fileName) {
        return Observable.fromCallable(() -> {
            LongHolder id = new LongHolder();
            check(FileOptCenterClient.get().copyFile2GSpace(groupId, groupToken, dirId, code, fileName, id));
            return id.getValue();
        });
    }

    @Override
    public Observable<Long> copyOrgFileToGroup(long groupId, String groupToken, long dirId, long fileId, long orgId, int shareType, long shareId) {
        return Observable.fromCallable(() -> {
            LongHolder id = new LongHolder();
            check(FileOptCenterClient.get().copyFileCDisk2GSpace(groupId, groupToken, dirId, fileId, orgId, (byte) shareType, shareId, id));
            return id.getValue();
        });
    }

    @Override
    public Completable saveToDisk(long orgId, int shareType, long shareId, long dirId, long fileId, long groupId, String groupToken) {
        // Here the client takes the cloud-disk target first and the group source last, the same
        // order as this method's parameters.
        return Completable.fromAction(() -> check(FileOptCenterClient.get()
                .copyFileGSpace2CDisk(orgId, (byte) shareType, shareId, dirId, fileId, groupId, groupToken)));
    }

    @Override
    public Completable saveImFileToDisk(long orgId, int shareType, long shareId, long dirId, String code, String fileName) {
        return Completable.fromAction(() -> check(FileOptCenterClient.get()
                .copyFile2CDisk(orgId, (byte) shareType, shareId, dirId, code, fileName)));
    }

    @Override
    public Observable<String> getImFileDownloadUrl(String userId, String code) {
        return Observable.fromCallable(() -> {
            StringHolder url = new StringHolder();
            check(FileOptCenterClient.get().getCopyDownUrl(userId, code, url));
            return url.getValue();
        });
    }

    /**
     * Registers the file (readyUpload); when the server gives an upload url the chunks are sent
     * there on this thread and the upload is confirmed (uploadSuc). An empty url means the server
     * already has the content.
     */
    @Override
    public Observable<DiskUploadVo> uploadFile(String path) {
        return DiskFileUtils.uploadFile(path).map(vo -> {
            FileUploadBaseInfo info = new FileUploadBaseInfo();
            info.setName(vo.name);
            info.setMimeType(vo.mimeType);
            info.setHashval(vo.hashval);
            info.setFileSize(vo.fileSize);
            StringHolder name = new StringHolder();
            StringHolder url = new StringHolder();
            StringHolder token = new StringHolder();
            // The BooleanHolder out-value is created inline and never read.
            check(FileOptCenterClient.get().readyUpload(info, new BooleanHolder(), name, url, token));
            // fileCode and uploadUrl are set on the vo before any upload, so both are present even
            // when no chunks are sent.
            vo.fileCode = name.getValue();
            vo.uploadUrl = url.getValue();
            if (!TextUtils.isEmpty(vo.uploadUrl)) {
                new ChunkUploadTask(vo.uploadUrl, vo.localPath, 0L).startQuietly();
                // uploadSuc gets the url and token holders themselves, not their string values,
                // with the name read from the readyUpload reply.
                check(FileOptCenterClient.get().uploadSuc(name.getValue(), url, token));
            }
            // The same vo emitted by DiskFileUtils is returned, changed in place.
            return vo;
        });
    }

    private static void check(int code) throws AceException {
        // Zero is success; any other code is thrown as an AceException inside the lambda, which
        // RxJava delivers as the stream's error.
        if (code != 0) {
            throw new AceException(code);
        }
    }
}
