/*
 * Holds the uid and name of someone who gave a label, both public with setters, and the label time
 * behind a getter and setter.
 */
package com.belrebex.qoffice.biz.impression.model;

/**
 * A person who gave a label, and when.
 */
public class LabelUserVo {
    public String uid;
    public String name;
    private long labelTime;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getLabelTime() {
        return labelTime;
    }

    public void setLabelTime(long labelTime) {
        this.labelTime = labelTime;
    }
}
