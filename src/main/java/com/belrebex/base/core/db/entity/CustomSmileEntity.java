/*
 * Holds one record of an icon id, width and height, url, sequence, gif flag and path. These are
 * private fields behind getters and setters that store and return values unchanged.
 */
package com.belrebex.base.core.db.entity;

/**
 * Row of table "CUSTOM_SMILE_ENTITY"; the fields follow CustomSmileEntityDao.Properties in column order.
 */
public class CustomSmileEntity {

    /**
     * A primitive long, so an unset row reads as 0 rather than null.
     */
    private long iconId;
    private int width;
    private int height;
    private String url;
    private int sequence;
    private boolean isGif;
    private String path;

    public CustomSmileEntity() {
    }

    /**
     * width, height and sequence are all int, so arguments must keep this exact order. Nothing
     * checks width or height for 0 or negative values, so any code that divides by them must guard
     * against 0 itself.
     */
    public CustomSmileEntity(long iconId, int width, int height, String url, int sequence,
            boolean isGif, String path) {
        this.iconId = iconId;
        this.width = width;
        this.height = height;
        this.url = url;
        this.sequence = sequence;
        this.isGif = isGif;
        this.path = path;
    }

    public long getIconId() {
        return iconId;
    }

    public void setIconId(long iconId) {
        this.iconId = iconId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public boolean getIsGif() {
        return isGif;
    }

    public void setIsGif(boolean isGif) {
        this.isGif = isGif;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
