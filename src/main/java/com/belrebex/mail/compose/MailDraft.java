/*
 * Holds the draft body in one mutable StringBuilder plus two offsets into it, both 0 for a new
 * draft; callers keep the offsets within the content.
 */
package com.belrebex.mail.compose;

/**
 * An HTML body around quoted text with two insertion points: where the user's new text (and the
 * quote header) go, and where the footer goes. toString() gives the whole HTML.
 */
public class MailDraft {
    private StringBuilder content = new StringBuilder();
    private int headerInsertionPoint = 0;
    private int footerInsertionPoint = 0;

    /**
     * Returns the live builder, not a copy, so changes made through it show in toString().
     */
    public StringBuilder getContent() {
        return content;
    }

    public void setContent(StringBuilder content) {
        this.content = content;
    }

    public String getQuotedContent() {
        return content.toString();
    }

    public int getHeaderInsertionPoint() {
        return headerInsertionPoint;
    }

    public void setHeaderInsertionPoint(int headerInsertionPoint) {
        this.headerInsertionPoint = headerInsertionPoint;
    }

    public int getFooterInsertionPoint() {
        return footerInsertionPoint;
    }

    public void setFooterInsertionPoint(int footerInsertionPoint) {
        this.footerInsertionPoint = footerInsertionPoint;
    }

    /** Inserts at the header point; the footer point moves along with the text after it. */
    public void insertIntoHeader(String text) {
        content.insert(headerInsertionPoint, text);
        // Assumes the footer point lies at or after the header point: with header 0 and footer 30,
        // inserting 12 characters moves the footer to 42.
        footerInsertionPoint += text.length();
    }

    @Override
    public String toString() {
        return content.toString();
    }
}
