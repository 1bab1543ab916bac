/*
 * Names the entries of a draft header value. DraftExtraParser writes each constant's name() as the
 * key and reads keys back with valueOf, so a constant that is renamed or removed makes saved
 * drafts lose that entry when they are parsed.
 */
package com.belrebex.mail.util;

/**
 * The values a saved draft keeps in its "X-K9mail-Identity" header so that editing it again
 * restores the screen: where the user's text sits in the body, the format and quote style, and
 * the cursor.
 */
public enum DraftExtraKey {
    /** Length of the user's text in the body part. */
    LENGTH,
    /** Start of the user's text in the body part. */
    OFFSET,
    /** Where the footer starts in the HTML part. */
    FOOTER_OFFSET,
    /** Length of the user's text in the text/plain part. */
    PLAIN_LENGTH,
    /** Start of the user's text in the text/plain part. */
    PLAIN_OFFSET,
    /** MessageFormat name, "HTML" or "TEXT". */
    MESSAGE_FORMAT,
    /** QuoteStyle name, "PREFIX" or "HEADER". */
    QUOTE_STYLE,
    CURSOR_POSITION
}
