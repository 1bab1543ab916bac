package com.belrebex.qoffice.biz.selector.support;

/**
 * 图片信息
 */
public class AlbumMedia {
    /**
     * Plain holder of one media entry with public fields.
     */
    public int mediaType;
    public String path;
    public boolean selected;
    public boolean video;
    public long addedTime;

    public String bucketName;
}
