/*
 * Describes the Excel report of a vote's results: which vote it belongs to, where to download it,
 * its file name and its size. It implements Serializable, so it can be passed whole wherever Java
 * serialization is used, and it has plain getters and setters with no checks.
 */
package com.belrebex.qoffice.biz.vote.model;

import java.io.Serializable;

public class VoteFileVo implements Serializable {


    /**
     * Id of the vote whose results the report holds.
     */
    private long voteId;
    /**
     * 投票结果报表Excel下载路径
     */
    private String excelUrl;
    /**
     * 投票结果报表Excel名称
     */
    private String excelName;
    /**
     * 投票结果报表Excel大小
     */
    private double excelSize;

    /**
     * Sets all four fields as given; nothing is validated, so a null url or name is stored as is.
     */
    public VoteFileVo(long voteId, String excelUrl, String excelName, double excelSize) {
        this.voteId = voteId;
        this.excelUrl = excelUrl;
        this.excelName = excelName;
        this.excelSize = excelSize;
    }

    public long getVoteId() {
        return voteId;
    }

    public void setVoteId(long voteId) {
        this.voteId = voteId;
    }

    public String getExcelUrl() {
        return excelUrl;
    }

    public void setExcelUrl(String excelUrl) {
        this.excelUrl = excelUrl;
    }

    public String getExcelName() {
        return excelName;
    }

    public void setExcelName(String excelName) {
        this.excelName = excelName;
    }

    public double getExcelSize() {
        return excelSize;
    }

    public void setExcelSize(double excelSize) {
        this.excelSize = excelSize;
    }
}
