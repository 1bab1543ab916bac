/*
 * A mutable bean with a no-argument constructor. Each field starts null or false and is set
 * through its setter.
 */
package com.belrebex.core.common.jsbridge.model;

/**
 * An option of a list a web page asks the user to pick from: the shown text, an optional line
 * under it, whether it carries a dot, and the value sent back.
 */
public class TextVo {

    private String text;
    /**
     * The optional second line, left null when the option has none.
     */
    private String desc;
    /**
     * False unless set, so an option carries no dot by default.
     */
    private boolean showDot;
    /**
     * What the page gets back for this option, kept apart from the shown text.
     */
    private String value;

    public TextVo() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isShowDot() {
        return showDot;
    }

    public void setShowDot(boolean showDot) {
        this.showDot = showDot;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
