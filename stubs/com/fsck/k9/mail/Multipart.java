/*
 * Stands in for K-9's com.fsck.k9.mail.Multipart: a Body made of several body parts.
 */
package com.fsck.k9.mail;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;

public class Multipart implements Body {
    private final String mimeType;
    private final List<Part> bodyParts;

    public Multipart(String mimeType, List<Part> bodyParts) {
        this.mimeType = mimeType;
        this.bodyParts = bodyParts;
    }

    public List<Part> getBodyParts() {
        return bodyParts;
    }

    public String getMimeType() {
        return mimeType;
    }

    /** A container has no bytes of its own; its parts are read one by one. */
    @Override
    public InputStream getInputStream() {
        return new ByteArrayInputStream(new byte[0]);
    }
}
