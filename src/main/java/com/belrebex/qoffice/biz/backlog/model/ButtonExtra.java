/*
 * Holds a boolean open-sign flag and a sign URL; until set, the flag is false and the URL null.
 */
package com.belrebex.qoffice.biz.backlog.model;

public class ButtonExtra {
    private boolean isOpenSign;
    private String signUrl;

    public boolean getIsOpenSign() {
        return isOpenSign;
    }

    public void setIsOpenSign(boolean openSign) {
        isOpenSign = openSign;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }
}
