package com.belrebex.qoffice.biz.im.file.datasource;

import com.belrebex.qoffice.biz.clouddisk.model.DiskUploadVo;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Copies of chat, group-space and cloud-disk files between those stores (FileOptCenter). A chat
 * file is named by its user id and code, a group-space file by group id, token and file id, a
 * cloud-disk file by org id, share type, share id and file id.
 */
public interface LocalFileSource {

    /** A chat file copied again for a single chat; the new code is emitted. */
    Observable<String> copyImFile(String userId, String code);

    /** A group-space file copied for a single chat; the new code is emitted. */
    Observable<String> copyGroupFile(long groupId, String groupToken, long fileId);

    /** A cloud-disk file copied for a single chat; the new code is emitted. */
    Observable<String> copyOrgFile(long orgId, int shareType, long shareId, long fileId);

    /** A chat file copied into group dirId; the new file id is emitted. */
    Observable<Long> copyImFileToGroup(long groupId, String groupToken, long dirId, String code, String fileName);

    /** A cloud-disk file copied into group dirId; the new file id is emitted. */
    Observable<Long> copyOrgFileToGroup(long groupId, String groupToken, long dirId, long fileId, long orgId, int shareType, long shareId);

    /** Group-space file fileId saved into cloud-disk folder dirId. */
    Completable saveToDisk(long orgId, int shareType, long shareId, long dirId, long fileId, long groupId, String groupToken);

    /** A chat file saved into cloud-disk folder dirId. */
    Completable saveImFileToDisk(long orgId, int shareType, long shareId, long dirId, String code, String fileName);

    /** The download url of a chat file. */
    Observable<String> getImFileDownloadUrl(String userId, String code);

    /** Uploads a local file as a chat file; the result carries its code (fileCode). */
    Observable<DiskUploadVo> uploadFile(String path);
}
