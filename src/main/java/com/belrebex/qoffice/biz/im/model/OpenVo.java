/*
 * Holds the payload of an open-platform message as plain fields marked @Expose, which a Gson
 * instance honouring only exposed fields reads and writes in full. Unlike the other message
 * payloads it is not Parcelable, so it cannot be put into an Intent or Bundle as a Parcelable.
 */
package com.belrebex.qoffice.biz.im.model;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * The payload of an open-platform message: title and icon of the sending app, subject, summary and
 * picture, name/value properties, an attachment line and the action that opens it.
 */
public class OpenVo {

    @Expose
    private String title;
    @Expose
    private String icon;
    @Expose
    private String subject;
    @Expose
    private String summary;
    @Expose
    private String image;
    /**
     * The list is kept and returned as the same object, with no copy, so edits by a caller change
     * this payload.
     */
    @Expose
    private List<DataVo> properties;
    @Expose
    private String attachment;
    @Expose
    private String action;

    /**
     * A no-argument constructor lets reflection-based deserializers such as Gson create an empty
     * instance before filling its fields.
     */
    public OpenVo() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<DataVo> getProperties() {
        return properties;
    }

    public void setProperties(List<DataVo> properties) {
        this.properties = properties;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

}
