/*
 * Turns a key-to-value map into a query-string-like header value and back. Building joins
 * KEY=value pairs with '&' and URL-encodes each value in UTF-8. Parsing splits on '&', decodes
 * each value and maps the names back to DraftExtraKey, so a value that contains '&' or '=' comes
 * back unchanged.
 */
package com.belrebex.mail.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.EnumMap;
import java.util.Map;

/**
 * Writes and reads the draft header value, e.g. "LENGTH=5&OFFSET=150&MESSAGE_FORMAT=HTML".
 */
public class DraftExtraParser {

    /** The values of a header; unknown keys and pairs without '=' are skipped. */
    public static Map<DraftExtraKey, String> parseIdentityHeader(String header) {
        Map<DraftExtraKey, String> values = new EnumMap<>(DraftExtraKey.class);
        // A null header throws here. An empty header gives one empty pair, which is skipped, so
        // the result is an empty map.
        for (String pair : header.trim().split("&")) {
            int eq = pair.indexOf('=');
            // An eq of 0 means an empty key and -1 means there is no '='; both are skipped, e.g.
            // "=5" or "LENGTH".
            if (eq <= 0) {
                continue;
            }
            try {
                // If a key appears twice, the later value wins because put replaces the earlier
                // one.
                values.put(DraftExtraKey.valueOf(pair.substring(0, eq)), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IllegalArgumentException | UnsupportedEncodingException e) {
                // a key of another version, or a value that is not decodable
            }
        }
        return values;
    }

    /**
     * Pairs are written in the map's iteration order, and null values are left out, so parsing the
     * result gives a map without those keys.
     */
    public static String buildIdentityHeader(Map<DraftExtraKey, String> values) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<DraftExtraKey, String> entry : values.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            try {
                // '&' goes only between pairs, never in front, e.g. {LENGTH=5,
                // MESSAGE_FORMAT=HTML} gives "LENGTH=5&MESSAGE_FORMAT=HTML".
                sb.append(sb.length() > 0 ? "&" : "").append(entry.getKey().name()).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this only wraps the checked
                // exception.
                throw new IllegalStateException(e);
            }
        }
        return sb.toString();
    }
}
