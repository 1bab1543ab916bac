/*
 * A Selectable for a "more" row, holding a kind code, TYPE_USER or TYPE_BRANCH, and the title text
 * that SelectVO.getName shows for it.
 */
package com.belrebex.qoffice.biz.contacts.selectperson.model.selectable;

import com.belrebex.router.model.Selectable;

public class MoreSelectable implements Selectable {
    public static final int TYPE_USER = 1;
    public static final int TYPE_BRANCH = 2;

    private int moreType;
    private String title;

    public MoreSelectable(int moreType,String title){
        this.moreType = moreType;
        this.title = title;
    }
    public int getMoreType() {
        return moreType;
    }

    public void setMoreType(int moreType) {
        this.moreType = moreType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
