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

    /** As an album: its bucket (0 is "all", -1 "all videos"), size, folder name and cover. */
    public long bucketId;
    public int count;
    public String title;
    public String coverPath;
}
