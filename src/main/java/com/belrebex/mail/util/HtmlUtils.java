/*
 * Detects images with a case-insensitive regular expression on the raw HTML, not with a parser.
 */
package com.belrebex.mail.util;

import java.util.regex.Pattern;

/**
 * Tests on the HTML of a message body.
 */
public class HtmlUtils {
    /**
     * Needs whitespace after "img" and a src attribute, so <IMG SRC=...> matches but an <img>
     * without src does not.
     */
    private static final Pattern IMAGE = Pattern.compile("<img\\s[^>]*src\\s*=", Pattern.CASE_INSENSITIVE);

    /** Whether the HTML shows any image, e.g. {@code <img src="cid:logo">}. */
    public static boolean containsImages(String html) {
        return html != null && IMAGE.matcher(html).find();
    }
}
