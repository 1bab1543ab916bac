/*
 * Holds one skin option: a type code, a display name, an image resource id and whether it is
 * selected. All four can be changed through setters.
 */
package com.belrebex.qoffice.biz.work.model;

public class SkinModel {

    /**
     * Intended values for skinType. Nothing here checks that skinType is one of them, and the
     * no-argument constructor leaves it at 0.
     */
    public static final int SKIN_LANDSCAPE = 1;
    public static final int SKIN_SIMPLE = 2;

    private int skinType;
    private String skinName;
    private int skinImg;
    private boolean isSelected;

    public SkinModel() {
    }

    /**
     * Leaves isSelected false. Use the four-argument form to mark the option as selected when it
     * is created.
     */
    public SkinModel(int skinType, String skinName, int skinImg) {
        this.skinType = skinType;
        this.skinName = skinName;
        this.skinImg = skinImg;
    }

    public SkinModel(int skinType, String skinName, int skinImg, boolean isSelected) {
        this.skinType = skinType;
        this.skinName = skinName;
        this.skinImg = skinImg;
        this.isSelected = isSelected;
    }

    public int getSkinType() {
        return skinType;
    }

    public void setSkinType(int skinType) {
        this.skinType = skinType;
    }

    public String getSkinName() {
        return skinName;
    }

    public void setSkinName(String skinName) {
        this.skinName = skinName;
    }

    public int getSkinImg() {
        return skinImg;
    }

    public void setSkinImg(int skinImg) {
        this.skinImg = skinImg;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
