/*
 * Read-only title and link; the class never assigns the fields, so they hold only what was filled
 * in from outside.
 */
package com.belrebex.qoffice.biz.main.model;

/**
 * A notice on the home page: its title and the link it opens.
 */
public class NoticeVo {

    private String title;
    private String action;

    public String getTitle() {
        return title;
    }

    public String getAction() {
        return action;
    }
}
