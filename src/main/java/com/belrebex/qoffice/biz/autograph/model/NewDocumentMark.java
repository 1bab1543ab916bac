/*
 * Offers the same index and URL lookup as DocumentMark, but each PDF entry is a PdfFilesBean that
 * holds its url instead of a bare string. Lookups return "" when the list is empty or the index is
 * out of range. updateUrls rewrites the url on the existing beans.
 */
package com.belrebex.qoffice.biz.autograph.model;

import com.belrebex.component.util.CollectionUtils;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NewDocumentMark implements Serializable{
    private List<PdfFilesBean> pdfFiles;
    private int pdfIndex;
    private int pageIndex;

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

    public List<PdfFilesBean> getPdfFiles() {
        return pdfFiles;
    }

    public void setPdfFiles(List<PdfFilesBean> pdfFiles) {
        this.pdfFiles = pdfFiles;
    }

    public int getPdfSize() {
        return pdfFiles == null ? 0 : pdfFiles.size();
    }

    public boolean isEmpty() {
        return CollectionUtils.isEmpty((Collection<?>) pdfFiles);
    }

    public String getUrlByIndex(int index) {
        if (isEmpty()) return  "";
        // Returns the bean's url, so a bean whose url was never set yields null here, not "".
        if (index >= 0 && index < pdfFiles.size()) return  pdfFiles.get(index).getUrl();
        return "";
    }

    /**
     * Mutates beans in place rather than replacing list entries; each key must index an existing
     * bean or List.get throws, and a null bean at that index throws NullPointerException.
     */
    public void updateUrls(HashMap<Integer, String> pdfMap) {
        Set<Map.Entry<Integer, String>> entrySet = pdfMap.entrySet();
        for (Map.Entry<Integer, String> entry : entrySet) {
            pdfFiles.get(entry.getKey()).setUrl(entry.getValue());
        }
    }

    /**
     * Holds one url per PDF and is serializable together with its enclosing mark.
     */
    public static class PdfFilesBean implements Serializable{
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
