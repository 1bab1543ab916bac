package com.belrebex.mail.activity.detail.loader;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.belrebex.mail.vo.Attachment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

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
            File file = File.createTempFile("attachment", null, getContext().getCacheDir());
            InputStream in = getContext().getContentResolver().openInputStream(attachment.uri);
            if (in == null) {
                file.delete();
                return attachment;
            }
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            attachment.filename = file.getAbsolutePath();
            attachment.size = file.length();
            attachment.state = Attachment.LoadingState.COMPLETE;
        } catch (IOException e) {
            return attachment;
        }
        result = attachment;
        return attachment;
    }
}
