/*
 * Static helpers built on Android's Html and TextUtils. htmlToText removes non-visible blocks and
 * lets Html.fromHtml parse the rest. textToHtml escapes the text first and only then adds its own
 * <br> tags, so those tags are not escaped.
 */
package com.belrebex.mail.util;

import android.text.Html;
import android.text.TextUtils;

/**
 * Converts message text between plain text and HTML.
 */
public class HtmlTextUtil {
    /** The text without markup, scripts and styles; entities are decoded. */
    public static String htmlToText(String html) {
        if (html == null) {
            return null;
        }
        // Removes style, script and head elements together with their content, ignoring case and
        // across line breaks. The backreference makes the closing tag match the opening tag's
        // name.
        String cleaned = html.replaceAll("(?is)<(style|script|head)[^>]*>.*?</\\1>", "");
        return Html.fromHtml(cleaned).toString();
    }

    /** Plain text as HTML: special characters escaped and line breaks kept as &lt;br&gt;. */
    public static String textToHtml(String text) {
        if (text == null) {
            return null;
        }
        // "\r\n" is folded to "\n" first so that no stray '\r' is left in front of the <br>.
        return escapeHtml(text).replace("\r\n", "\n").replace("\n", "<br>");
    }

    /** Escapes &lt;, &gt;, &amp;, quotes; null gives "". */
    public static String escapeHtml(String text) {
        return text == null ? "" : TextUtils.htmlEncode(text);
    }
}
