/*
 * Bare data holder with public fields and no behaviour; callers set and read the integer size and
 * float offsets directly.
 */
package com.belrebex.qoffice.biz.autograph.model;

/**
 * The size of a rendered PDF page bitmap and its offset on screen, in pixels.
 */
public class PageImgSize {
    public int width;
    public int height;
    public float offsetX;
    public float offsetY;
}
