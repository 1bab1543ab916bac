/*
 * Encodes text for store and transport URIs with URLEncoder. URLEncoder writes a space as '+',
 * which the code then turns into %20.
 */
package com.belrebex.mail.helper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encodes the login parts put into store and transport URIs; the stores %-decode them again.
 */
public class EmailUtils {
    /** %-encodes the text in UTF-8, e.g. "a b@c" becomes "a%20b%40c". */
    public static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this exception is only rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

}
