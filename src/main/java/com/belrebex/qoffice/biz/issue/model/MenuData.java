/*
 * Holds one filter menu entry: its title text view, its icon and a filter type. reset and selected
 * restyle the entry, so a caller can reset every entry and then mark the chosen one.
 */
package com.belrebex.qoffice.biz.issue.model;

import android.view.View;
import android.widget.TextView;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.YbApplication;
import com.belrebex.uban.R;

public class MenuData {

    /**
     * Values meant for the type passed to the constructor or setType; nothing here checks that
     * mType is one of them.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_NOT = 1;
    public static final int TYPE_WAIT = 2;
    public static final int TYPE_ADDED = 3;
    private TextView mTvTitle;
    private FontIcon mFiIcon;
    private int mType;

    /**
     * Leaves both views null, so setTvTitle and setFiIcon must be called before reset or selected,
     * which otherwise throw NullPointerException.
     */
    public MenuData(){}

    public MenuData(TextView tvTitle, FontIcon fiIcon, int type) {
        mTvTitle = tvTitle;
        mFiIcon = fiIcon;
        mType = type;
    }

    public TextView getTvTitle() {
        return mTvTitle;
    }

    public void setTvTitle(TextView tvTitle) {
        mTvTitle = tvTitle;
    }

    public FontIcon getFiIcon() {
        return mFiIcon;
    }

    public void setFiIcon(FontIcon fiIcon) {
        mFiIcon = fiIcon;
    }

    public void reset(){
        // Colours are read through the application's resources, so no Activity context is needed.
        mTvTitle.setTextColor(YbApplication.instance().getResources().getColor(R.color.c_dark));
        mFiIcon.setVisibility(View.GONE);
    }

    public void selected(){
        mTvTitle.setTextColor(YbApplication.instance().getResources().getColor(R.color.c_brand));
        // The selected look is a brand-coloured title with the icon shown.
        mFiIcon.setVisibility(View.VISIBLE);
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }
}
