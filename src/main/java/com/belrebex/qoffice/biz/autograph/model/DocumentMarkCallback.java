/*
 * Carries a marking result back: the current pdf and page indexes, a string imgData, an int
 * isMarked flag, and a two-level map of MarkInfo. The outer map is keyed by a string key and each
 * inner map by the page index as a decimal string. setPdfMarks fills the outer map, and the
 * three-argument setIsMarked then flags one page entry in it. toString renders marks as JSON
 * through GsonUtils2.
 */
package com.belrebex.qoffice.biz.autograph.model;

import android.text.TextUtils;

import com.belrebex.component.util.GsonUtils2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DocumentMarkCallback implements Serializable{

    private int pdfIndex;
    private int pageIndex;

    private String imgData;
    private int isMarked = 0;

    /**
     * The outer key is whatever callers pass to setPdfMarks; inner keys are page numbers as
     * strings, so page 3 lives under "3".
     */
    private Map<String, Map<String, MarkInfo>> marks;

    /**
     * Starts with an empty map so setPdfMarks and setIsMarked work without a prior setMarks.
     */
    public DocumentMarkCallback() {
        marks = new HashMap<>();
    }

    public int getPdfIndex() {
        return pdfIndex;
    }

    public void setPdfIndex(int pdfIndex) {
        this.pdfIndex = pdfIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getImgData() {
        return imgData;
    }

    public void setImgData(String imgData) {
        this.imgData = imgData;
    }

    public int getIsMarked() {
        return isMarked;
    }

    /**
     * Stores the flag, then sets marked on marks[key]["" + pageIndex] only if both levels exist; a
     * null or empty key, a missing pdf map or a missing page leaves marks untouched. The pageIndex
     * argument is not written to the pageIndex field.
     */
    public void setIsMarked(int isMarked, String key, int pageIndex) {
        if (this.isMarked != isMarked) {
            this.isMarked = isMarked;
        }

        if (!TextUtils.isEmpty(key)) {
            Map<String, MarkInfo> pdfMap = marks.get(key);
            if (null != pdfMap) {
                MarkInfo markInfo = pdfMap.get("" + pageIndex);
                if (null != markInfo) {
                    markInfo.setMarked(true);
                }
            }
        }
    }

    public void setIsMarked(int isMarked) {
        this.isMarked = isMarked;
    }

    public Map<String, Map<String, MarkInfo>> getMarks() {
        return marks;
    }

    /**
     * Replaces the whole map; after a null, setPdfMarks and setIsMarked with a non-empty key throw
     * NullPointerException.
     */
    public void setMarks(Map<String, Map<String, MarkInfo>> marks) {
        this.marks = marks;
    }

    /**
     * Adds the page map for key or replaces an existing one.
     */
    public void setPdfMarks(String key, Map<String, MarkInfo> pdfMarks) {
        marks.put(key, pdfMarks);
    }

    @Override
    public String toString() {
        return "DocumentMarkCallback{" +
                "pdfIndex=" + pdfIndex +
                ", pageIndex=" + pageIndex +
                ", isMarked=" + isMarked +
                ", marks=" + GsonUtils2.toJson(marks) +
                '}';
    }
}
