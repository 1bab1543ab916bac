/*
 * Computes MD5 digests of strings, byte arrays and file contents and writes them as lower-case
 * hex. Every public method takes a fresh digest from newDigest and ends in toHex.
 */
package com.belrebex.component.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lower-case hex characters, used as cache file names and upload hashes.
 */
public class Md5Utils {

    private static MessageDigest newDigest() {
        try {
            // A new instance is made per call because a MessageDigest holds running state. Java
            // platforms are required to provide MD5, so the exception is not expected.
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] digest) {
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // Writes the high nibble, then the low one. Masking with 0xf drops the sign extension,
            // so byte -1 gives "ff", and Character.forDigit yields lower-case letters.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    /** The digest of the UTF-8 bytes; null gives null. */
    public static String md5String(String text) {
        if (text == null) {
            return null;
        }
        try {
            return md5Bytes(text.getBytes("UTF-8"));
        } catch (IOException e) {
            return null;
        }
    }

    public static String md5Bytes(byte[] bytes) {
        return bytes == null ? null : toHex(newDigest().digest(bytes));
    }

    /** The digest of a file's content, or null when it cannot be read. */
    public static String md5File(String path) {
        MessageDigest digest = newDigest();
        try (InputStream in = new FileInputStream(path)) {
            byte[] buffer = new byte[8192];
            int n;
            // Reads 8 KB at a time so a large file is never held in memory whole. read returns -1
            // at the end, which stops the loop.
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
        return toHex(digest.digest());
    }
}
