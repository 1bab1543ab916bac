/*
 * Plain holder with public fields, set and read by callers; it has no logic or checks, and any
 * field may be unset.
 */
package com.belrebex.mail.model;

import android.net.Uri;

import com.fsck.k9.mail.Body;
import com.fsck.k9.mail.Part;

/**
 * An attachment (or inline image) of a message being read: its part, where its decoded content
 * can be read (uri), and what is shown for it.
 */
public class AttachmentInfo2 {
    public Part part;
    public Body body;
    public String name;
    public String displayName;
    public String fileName;
    public String mimeType;
    public String contentId;
    public long size;
    public Uri uri;
}
