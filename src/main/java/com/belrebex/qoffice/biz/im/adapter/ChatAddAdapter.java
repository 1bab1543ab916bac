/*
 * Pages a list of LabelCount items through a ViewPager, one ChatAddFragment per page, each given
 * its page index, pageSize, the whole list and the shared click listener. Because getItemPosition
 * always answers POSITION_NONE, every notifyDataSetChanged makes the pager drop and rebuild all
 * its pages.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.qoffice.biz.im.fragment.ChatAddFragment;
import com.belrebex.qoffice.biz.im.mention.LabelCount;

import java.util.List;

public class ChatAddAdapter extends FragmentStatePagerAdapter {

    private View.OnClickListener clickListener;
    private List<LabelCount> items;
    private int pageSize;

    public ChatAddAdapter(FragmentManager fm, View.OnClickListener clickListener,
                          List<LabelCount> items, int pageSize) {
        super(fm);
        this.clickListener = clickListener;
        this.items = items;
        this.pageSize = pageSize;
    }

    @Override
    public Fragment getItem(int position) {
        ChatAddFragment f = ChatAddFragment.newInstance(position, pageSize);
        f.setItems(items, clickListener);
        return f;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // Rounds the page count up using ChatAddFragment's rows times columns: with 8 per page, 17
        // items give 2 + 1 = 3 pages, 16 give 2, and an empty list gives 0.
        int size = ChatAddFragment.columnCount * ChatAddFragment.rowCount;
        int pageCount = (items.size() / size) + 1;
        pageCount = items.size() % size == 0 ? pageCount - 1 : pageCount;
        return pageCount;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
