/*
 * Supplies the tabs of a visit record pager, each pairing a title with a record type code that is
 * handed to a new RecordsFragment for that page. Everyone gets two tabs, codes 0 and 1; role 1 or
 * an admin gets a third with code 3, while role 2 without admin gets a third with code 2.
 */
package com.belrebex.qoffice.biz.visitor.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.Pair;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.visitor.ui.fragment.RecordsFragment;
import com.belrebex.uban.R;

import java.util.ArrayList;

/**
 * 访客记录类型选择adapter
 */
public class TabAdapter extends FragmentPagerAdapter {

    /**
     * Tab order here fixes both page position and title; the Integer is the record type code.
     */
    private ArrayList<Pair<String, Integer>> tabs = new ArrayList<>();

    public TabAdapter(Context context, FragmentManager fm, boolean isAdmin, int role) {
        super(fm);

        tabs.add(new Pair<>(context.getString(R.string.visitor_create_by_me), 0));
        tabs.add(new Pair<>(context.getString(R.string.visitor_receipt_by_me), 1));

        // Role 1 or admin wins over role 2, so an admin with role 2 gets code 3, not 2; for
        // example role 5 and not admin leaves just two tabs.
        if (role == 1 || isAdmin) {
            tabs.add(new Pair<>(context.getString(R.string.visitor_all_records), 3));
        } else if (role == 2) {//查看下属
            tabs.add(new Pair<>(context.getString(R.string.visitor_dept_records), 2));
        }
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built only when the pager has none stored for this position, and it
        // receives that tab's type code.
        return RecordsFragment.newInstance(tabs.get(position).second);
    }

    @Override
    public int getCount() {
        if (CollectionUtils.isNotEmpty(tabs)) {
            return tabs.size();
        }
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from the same list as the pages, so title and fragment stay aligned by
        // position.
        return tabs.get(position).first;
    }
}
