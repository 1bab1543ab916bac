/*
 * Streams the attachment's uri into a new temp file under the app cache directory, then records
 * that file's path and size on the same Attachment object. Only a successful copy is cached in
 * result, so after any failure the next start tries the copy again.
 */
package com.belrebex.mail.activity.detail.loader;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.mail.vo.Attachment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Copies an attachment's content from its uri into the cache, so it stays readable while the
 * mail is written and sent; the attachment comes back COMPLETE, or unchanged when the copy fails.
 */
public class RemoteAttachmentLoader extends AsyncTaskLoader<Attachment> {
    private final Attachment attachment;
    private Attachment result;

    public RemoteAttachmentLoader(Context context, Attachment attachment) {
        super(context);
        this.attachment = attachment;
    }

    @Override
    protected void onStartLoading() {
        if (result != null) {
            deliverResult(result);
        } else {
            forceLoad();
        }
    }

    @Override
    public Attachment loadInBackground() {
        try {
            // A null suffix makes createTempFile use its default .tmp suffix, so the file never
            // keeps the attachment's own extension.
            File file = File.createTempFile("attachment", null, getContext().getCacheDir());
            InputStream in = getContext().getContentResolver().openInputStream(attachment.uri);
            if (in == null) {
                file.delete();
                // Returned without changing the state, which tells the caller the copy did not
                // happen.
                return attachment;
            }
            if (!CacheDirUtils.copyToFile(in, file)) {
                return attachment;
            }
            attachment.filename = file.getAbsolutePath();
            attachment.size = file.length();
            attachment.state = Attachment.LoadingState.COMPLETE;
        } catch (IOException e) {
            return attachment;
        }
        // Set only on success, so onStartLoading forces a fresh copy after a failure.
        result = attachment;
        return attachment;
    }
}
