/*
 * Abstract base for one emoji tab: subclasses report the tab's icon resource and how many pages
 * they fill.
 */
package com.belrebex.qoffice.biz.im.adapter.EmojView;

import android.support.v4.app.Fragment;

public abstract class BaseEmojFragment extends Fragment {


    /**
     * icon bar 资源
     */
    public abstract int getIconResId();

    /**
     * 返回当前EmojFragment 一共有多少页
     */
    public abstract int getPageCount();

}
