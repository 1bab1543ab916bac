/*
 * Stands in for K-9's com.fsck.k9.mail.internet.BinaryTempFileBody. The app only points its
 * temporary directory at the cache dir at start; the stand-in mail code keeps no bodies in
 * temporary files, so the directory is not kept.
 */
package com.fsck.k9.mail.internet;

import java.io.File;

public class BinaryTempFileBody {

    public static void setTempDirectory(File directory) {
    }
}
