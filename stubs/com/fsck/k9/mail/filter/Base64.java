/*
 * Stands in for K-9's com.fsck.k9.mail.filter.Base64: base64 of a UTF-8 string, used to build
 * message reference strings.
 */
package com.fsck.k9.mail.filter;

import java.nio.charset.Charset;

public class Base64 {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encode(String s) {
        if (s == null) {
            return null;
        }
        return android.util.Base64.encodeToString(s.getBytes(UTF8), android.util.Base64.NO_WRAP);
    }
}
