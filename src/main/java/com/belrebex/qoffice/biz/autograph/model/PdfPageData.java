/*
 * Plain mutable holder that pairs a string imgData with totalPage, targetPage and url; it has no
 * logic of its own.
 */
package com.belrebex.qoffice.biz.autograph.model;

public class PdfPageData {

    private String imgData;
    private int totalPage;
    private int targetPage;
    private String url;

    /**
     * Leaves the ints at 0 and the strings null, for filling through setters.
     */
    public PdfPageData() {
    }

    /**
     * Arguments are assigned in field order: imgData, totalPage, targetPage, url.
     */
    public PdfPageData(String imgData, int totalPage, int targetPage, String url) {
        this.imgData = imgData;
        this.totalPage = totalPage;
        this.targetPage = targetPage;
        this.url = url;
    }

    public String getImgData() {
        return imgData;
    }

    public void setImgData(String imgData) {
        this.imgData = imgData;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTargetPage() {
        return targetPage;
    }

    public void setTargetPage(int targetPage) {
        this.targetPage = targetPage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
