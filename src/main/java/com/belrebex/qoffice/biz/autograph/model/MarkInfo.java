/*
 * Mutable holder with only getters and setters and no checks. The url starts as null, the four
 * floats as 0 and the flag as false until a setter runs.
 */
package com.belrebex.qoffice.biz.autograph.model;

/**
 * A hand-written mark on a PDF page: the uploaded image and its box as fractions of the page size.
 */
public class MarkInfo {
    private String url;
    /**
     * Nothing here keeps x, y, w or h within 0 to 1, so code that scales them by a page size must
     * range-check them itself.
     */
    private float x;
    private float y;
    private float w;
    private float h;
    private boolean marked;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getW() {
        return w;
    }

    public void setW(float w) {
        this.w = w;
    }

    public float getH() {
        return h;
    }

    public void setH(float h) {
        this.h = h;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }
}
