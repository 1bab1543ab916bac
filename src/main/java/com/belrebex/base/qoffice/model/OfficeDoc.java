/*
 * Mutable holder for a document's name, url, title, content and type. The constructor sets name,
 * url and content, so title and type remain null until their setters are called.
 */
package com.belrebex.base.qoffice.model;

public class OfficeDoc {

    public String name;
    public String url;
    public String title;
    public String content;
    public String type;

    public OfficeDoc(String name, String url, String content) {
        this.name = name;
        this.url = url;
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(String type) {
        this.type = type;
    }
}
