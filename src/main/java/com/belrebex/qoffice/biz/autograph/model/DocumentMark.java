/*
 * Holds one marking request over a list of PDF file URLs, along with which PDF (pdfIndex) and
 * which page (pageIndex) is current and a string imgData. Lookups by position fall back to an
 * empty string, and updateUrls overwrites entries in place by position.
 */
package com.belrebex.qoffice.biz.autograph.model;

import com.belrebex.component.util.CollectionUtils;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DocumentMark implements Serializable{

    private int pdfIndex;
    private int pageIndex;
    private List<String> pdfFiles;

    private String imgData;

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

    public List<String> getPdfFiles() {
        return pdfFiles;
    }

    public void setPdfFiles(List<String> pdfFiles) {
        this.pdfFiles = pdfFiles;
    }

    /**
     * Delegates to CollectionUtils.isEmpty; getUrlByIndex checks this before it touches pdfFiles.
     */
    public boolean isEmpty() {
        return CollectionUtils.isEmpty((Collection<?>) pdfFiles);
    }

    /**
     * A null list reports 0 instead of throwing.
     */
    public int getPdfSize() {
        return pdfFiles == null ? 0 : pdfFiles.size();
    }

    public String getImgData() {
        return imgData;
    }

    public void setImgData(String imgData) {
        this.imgData = imgData;
    }

    /**
     * Returns "" rather than null or an exception when the list is empty or index falls outside
     * 0..size-1; with two URLs, index 2 or -1 gives "".
     */
    public String getUrlByIndex(int index) {
        if (isEmpty()) return  "";
        if (index >= 0 && index < pdfFiles.size()) return  pdfFiles.get(index);
        return "";
    }

    /**
     * Replaces entries by position and keeps the list length; each key must be an existing index
     * into a non-null pdfFiles, or List.set throws (key 2 on a two-item list, for example).
     */
    public void updateUrls(HashMap<Integer, String> pdfMap) {
        Set<Map.Entry<Integer, String>> entrySet = pdfMap.entrySet();
        for (Map.Entry<Integer, String> entry : entrySet) {
            pdfFiles.set(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public String toString() {
        return "DocumentMark{" +
                "pdfIndex=" + pdfIndex +
                ", pageIndex=" + pageIndex +
                ", pdfFiles=" + pdfFiles +
                '}';
    }
}
