/*
 * Read-only holder of a feed item's title and link; the class never assigns the fields, so they
 * stay null unless filled from the feed.
 */
package com.belrebex.qoffice.biz.main.model;

/**
 * One item of the government information feed; the field names are the feed's JSON keys.
 */
public class InfoVo {

    private String TITLE;
    private String URL;

    public String getTITLE() {
        return TITLE;
    }

    public String getURL() {
        return URL;
    }
}
