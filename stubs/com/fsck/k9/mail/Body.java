/*
 * Stands in for K-9's com.fsck.k9.mail.Body: the content of a Part, either a Multipart or a leaf
 * whose decoded bytes are read from getInputStream.
 */
package com.fsck.k9.mail;

import java.io.InputStream;

public interface Body {
    InputStream getInputStream() throws MessagingException;
}
