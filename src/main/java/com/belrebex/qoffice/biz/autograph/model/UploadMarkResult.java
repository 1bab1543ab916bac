/*
 * Has only getters, so success and data stay false and null unless something outside the shown
 * methods assigns the private fields.
 */
package com.belrebex.qoffice.biz.autograph.model;

/**
 * The server's answer to a mark upload or PDF export; data holds the file URL.
 */
public class UploadMarkResult {
    private boolean success;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }

}
