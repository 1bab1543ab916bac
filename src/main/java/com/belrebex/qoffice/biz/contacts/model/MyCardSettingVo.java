/*
 * Four independent visibility switches for the user's own card, each a plain getter and setter
 * pair. Every switch starts true, so a new object shows phone, mail, address and title until a
 * setter turns one off; no setter touches another switch.
 */
package com.belrebex.qoffice.biz.contacts.model;

public class MyCardSettingVo {

    private boolean phoneVisiable = true;
    private boolean mailVisiable = true;
    private boolean addressVisiable = true;
    private boolean titleVisiable = true;


    public boolean isPhoneVisiable() {
        return phoneVisiable;
    }

    public void setPhoneVisiable(boolean phoneVisiable) {
        this.phoneVisiable = phoneVisiable;
    }

    public boolean isMailVisiable() {
        return mailVisiable;
    }

    public void setMailVisiable(boolean mailVisiable) {
        this.mailVisiable = mailVisiable;
    }

    public boolean isAddressVisiable() {
        return addressVisiable;
    }

    public void setAddressVisiable(boolean addressVisiable) {
        this.addressVisiable = addressVisiable;
    }

    public boolean isTitleVisiable() {
        return titleVisiable;
    }

    public void setTitleVisiable(boolean titleVisiable) {
        this.titleVisiable = titleVisiable;
    }
}
