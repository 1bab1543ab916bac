package com.belrebex.qoffice.biz.im.model;

import com.google.gson.annotations.Expose;

/**
 * The payload of an open-platform message: its title, content and the action that opens it.
 */
public class OpenVo {

    @Expose
    private String title;
    @Expose
    private String content;
    @Expose
    private String action;

    public OpenVo() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

}
