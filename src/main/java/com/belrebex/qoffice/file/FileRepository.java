/*
 * Declares network file operations for images, files, avatars, digests and email sharing. Some
 * report once through a DataCallback; others return an RxJava Observable. The default
 * uploadFile(path, small) only delegates to observeImageUrl.
 */
package com.belrebex.qoffice.file;

import android.graphics.Bitmap;

import com.belrebex.base.core.util.DataCallback;
import com.belrebex.protocol.emailshare.EmailInfo;

import io.reactivex.Observable;

/**
 * api for network file management
 */

public interface FileRepository {
    void fetchImageUrl(String path, boolean small, DataCallback<String> back);

    /**
     * Observable counterpart of fetchImageUrl, with the same path and small inputs.
     */
    Observable<String> observeImageUrl(String path, boolean small);

    /** Uploads a local file and emits its URL: observeImageUrl under the names callers use. */
    default Observable<String> uploadFile(String path, boolean small) {
        return observeImageUrl(path, small);
    }

    Observable<String> uploadBitmap(Bitmap bitmap, boolean small);

    void uploadFile(String filePath, String type, DataCallback<String> back);

    void downloadFile(String url, String directoryPath, DataCallback<String> back);

    void uploadAvatar(String filePath, DataCallback<Void> back);

    void deleteAvatar(DataCallback<Void> back);

    void checkFileDigest(String fileId, String digest, DataCallback<Boolean> back);

    /**
     * The implementation returns a raw Observable that emits the share id string.
     */
    Observable<String> shareEmail(EmailInfo info);
}
