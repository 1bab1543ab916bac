/*
 * Plain width and height pair kept apart from the camera API: it copies the two fields out of
 * Camera.Size, and toPreviewSizes converts a whole list in order.
 */
package com.belrebex.base.core.util;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共的预览size，有别于链接camera出来的soze
 */
public class PreviewSize {

    private int width = 0;

    private int height = 0;

    public PreviewSize() {

    }

    public PreviewSize(int width, int height) {
        this.width = width;
        this.height = height;

    }

    public PreviewSize(Camera.Size size) {
        this.width = size.width;
        this.height = size.height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Null input gives null and an empty list gives an empty list; order and duplicates are kept
     * one to one.
     */
    public static List<PreviewSize> toPreviewSizes(List<Camera.Size> sizes) {
        if (sizes == null) {
            return null;
        }
        List<PreviewSize> previewSizes = new ArrayList<>(sizes.size());
        for (Camera.Size size : sizes) {
            previewSizes.add(new PreviewSize(size));
        }
        return previewSizes;
    }

}
