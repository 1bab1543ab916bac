/*
 * Stands in for K-9's com.fsck.k9.mail.internet.BinaryTempFileBody: a body kept in a temporary
 * file under the directory the app sets at start (its cache dir), used for decoded attachments.
 */
package com.fsck.k9.mail.internet;

import com.fsck.k9.mail.Body;
import com.fsck.k9.mail.MessagingException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BinaryTempFileBody implements Body {
    private static File tempDirectory;

    private final File file;

    public static void setTempDirectory(File directory) {
        tempDirectory = directory;
    }

    /** Copies the stream into a new temporary file. */
    public BinaryTempFileBody(InputStream in) throws IOException {
        file = File.createTempFile("body", null, tempDirectory);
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
    }

    public File getFile() {
        return file;
    }

    public long getSize() {
        return file.length();
    }

    @Override
    public InputStream getInputStream() throws MessagingException {
        try {
            return new FileInputStream(file);
        } catch (IOException e) {
            throw new MessagingException("Unable to open body", e);
        }
    }
}
