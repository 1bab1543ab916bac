/*
 * An AsyncTaskLoader that fills in the name, size and content type of the Attachment it was given,
 * in place, and returns that same object. File uris are read from the file system; other uris are
 * read through the content resolver's OpenableColumns. The type falls back from the resolver to
 * the file extension and then to a generic binary type. The result is cached, so a restarted
 * loader delivers it without querying again.
 */
package com.belrebex.mail.activity.detail.loader;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.belrebex.mail.vo.Attachment;

import java.io.File;

/**
 * Reads what is known about an attachment picked by uri (name, size, type) and hands back the
 * attachment in the METADATA state.
 */
public class FileAttachmentLoader extends AsyncTaskLoader<Attachment> {
    private final Attachment attachment;
    private Attachment result;

    public FileAttachmentLoader(Context context, Attachment attachment) {
        super(context);
        this.attachment = attachment;
    }

    @Override
    protected void onStartLoading() {
        // A second start delivers the cached attachment instead of reading the uri again.
        if (result != null) {
            deliverResult(result);
        } else {
            forceLoad();
        }
    }

    @Override
    public Attachment loadInBackground() {
        Uri uri = attachment.uri;
        String name = attachment.name;
        // -1 means the size is unknown; it stays when the query returns no row or a null SIZE
        // column.
        long size = -1;
        if ("file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            if (name == null) {
                name = file.getName();
            }
            size = file.length();
        } else {
            Cursor cursor = getContext().getContentResolver().query(uri,
                    new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        if (name == null) {
                            name = cursor.getString(0);
                        }
                        // A name already set on the attachment is kept, while the size is always
                        // taken from the cursor.
                        size = cursor.isNull(1) ? -1 : cursor.getLong(1);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        if (name == null) {
            // Last resort for the name; for example, a uri ending in /document/42 gives 42.
            name = uri.getLastPathSegment();
        }
        String type = getContext().getContentResolver().getType(uri);
        // The dot must not be the first character, so a name like .profile gets no extension
        // lookup; Report.PDF looks up pdf.
        if (type == null && name != null && name.lastIndexOf('.') > 0) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        }
        attachment.name = name;
        attachment.size = size;
        // The generic binary type is used when neither the resolver nor the extension gives a
        // type.
        attachment.contentType = type == null ? "application/octet-stream" : type;
        attachment.state = Attachment.LoadingState.METADATA;
        result = attachment;
        return attachment;
    }
}
