/*
 * Joins several emoji categories into one pager whose pages run category after category.
 * buildFragments turns each bar icon id into a category fragment to learn its icon and page count,
 * and getItem creates a new fragment for each pager page, given the page's place inside its
 * category. The helper methods convert between a global pager position and a category: which one
 * holds it, where it starts and how many pages it has. totalCount and every offset come from
 * buildFragments, so it has to run again when page counts change.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.belrebex.base.core.db.entity.CustomSmileEntity;
import com.belrebex.qoffice.biz.im.adapter.EmojView.BaseEmojFragment;
import com.belrebex.qoffice.biz.im.adapter.EmojView.EmojBigSmileFragment;
import com.belrebex.qoffice.biz.im.adapter.EmojView.EmojCustomFragment;
import com.belrebex.qoffice.biz.im.adapter.EmojView.EmojSmileFragment;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class EmojAdapter extends FragmentStatePagerAdapter {

    /**
     * Category instances in bar order; they supply page counts and icon ids, while the pager gets
     * new fragments from getItem.
     */
    public List<BaseEmojFragment> fragments = new ArrayList<>();

    /**
     * Sum of every category's page count, set by buildFragments and returned by getCount.
     */
    private int totalCount;

    private int mode;

    private EmojSmileFragment.OnEmojSelectListener smileListener;

    private EmojBigSmileFragment.OnSmileClickListener bigSmileListener;

    private EmojCustomFragment.OnCustomSmileListener customSmileListener;

    public List<CustomSmileEntity> customSmiles;

    private List<Integer> barIds;


    public EmojAdapter(FragmentManager fm, List<Integer> barIds, EmojSmileFragment.OnEmojSelectListener smileListener,
                       EmojBigSmileFragment.OnSmileClickListener bigSmileListener,
                       EmojCustomFragment.OnCustomSmileListener customSmileListener, int mode, List<CustomSmileEntity> customSmiles) {
        super(fm);

        this.mode=mode;
        this.smileListener=smileListener;
        this.bigSmileListener=bigSmileListener;
        this.customSmileListener=customSmileListener;

        this.customSmiles = customSmiles;

        this.barIds=barIds;

        buildFragments();
    }


    public void buildFragments(){
        fragments.clear();
        totalCount=0;
        for (int i=0;i<barIds.size();i++) {
            int iconResId=barIds.get(i);
            BaseEmojFragment fragment;
                // The smile_bar_0 icon gets no category and no pages.
                if (iconResId == R.drawable.smile_bar_0) {
                    continue;
                } else if (iconResId == R.drawable.smile_bar_1) {
                    fragment = EmojSmileFragment.newInstance(0,smileListener,mode);
                } else if (iconResId == R.drawable.smile_bar_custom) {
                    fragment = EmojCustomFragment.newInstance(mode, 0,customSmiles, customSmileListener);
                } else {
                    fragment = EmojBigSmileFragment.newInstance(iconResId,0,bigSmileListener,mode);
                }
            totalCount += fragment.getPageCount();
            fragments.add(fragment);
        }
    }

    /**
     * Example with page counts 3, 2 and 4: position 4 passes the first category (4 ≥ 3, leaving 1)
     * and lands in the second, so 1 comes back; a position past all 9 pages returns 0.
     */
    public int getPageIndex(int pos) {
        for (int i = 0;i < fragments.size();i ++) {
            if (pos < fragments.get(i).getPageCount()) {
                return i;
            } else {
                pos -= fragments.get(i).getPageCount();
            }
        }
        return 0;
    }

    /**
     * Same walk as getPageIndex but returning the category's page count, 2 for position 4 above;
     * out of range gives 0.
     */
    public int getPageItemCount(int pos) {
        for (int i = 0;i < fragments.size();i ++) {
            if (pos < fragments.get(i).getPageCount()) {
                return fragments.get(i).getPageCount();
            } else {
                pos -= fragments.get(i).getPageCount();
            }
        }
        return 0;
    }

    /**
     * Global position of a category's first page: 5 for the third category above; an icon not in
     * the list gives the total, 9.
     */
    public int getBarStart(int iconId) {
        int start = 0;
        for (int i = 0;i < fragments.size();i ++) {
            if (iconId == fragments.get(i).getIconResId()) {
                break;
            }
            start += fragments.get(i).getPageCount();
        }
        return start;
    }

    /**
     * Walks back from the end: for position 4 in the example above, start drops 9 → 5 → 3 and 4 ≥
     * 3 returns 3, the first page of its category.
     */
    public int getPageStart(int pos) {
        int start = totalCount;
        for (int i = fragments.size() - 1;i >= 0; i--) {
            if (pos >= start) {
                return start;
            } else {
                start -= fragments.get(i).getPageCount();
            }
        }
        return 0;
    }

    public int getBarItemCount(int iconId) {
        if (fragments != null) {
            for (BaseEmojFragment fragment : fragments) {
                if (iconId == fragment.getIconResId()) {
                    return fragment.getPageCount();
                }
            }
        }
        return 0;
    }

    @Override
    public Fragment getItem(int i) {
        // Finds the first category whose end offset passes i; most categories get i minus their
        // start, while EmojSmileFragment is given i unchanged. A position past every category
        // falls back to an EmojSmileFragment for page 0.
        for (int f = 0;f < fragments.size();f ++) {
            if (i < getFragmentOffset(f + 1)) {
                BaseEmojFragment fragment = fragments.get(f);
                if (fragment.getIconResId() == R.drawable.smile_bar_1) {
                    return EmojSmileFragment.newInstance(i, smileListener, mode);
                } else if (fragment.getIconResId() == R.drawable.smile_bar_custom) {
                    return EmojCustomFragment.newInstance(mode, i - getFragmentOffset(f),customSmiles, customSmileListener);
                }else {
                    return EmojBigSmileFragment.newInstance(fragment.getIconResId(), i - getFragmentOffset(f), bigSmileListener, mode);
                }
            }
        }
        return EmojSmileFragment.newInstance(0, smileListener, mode);
    }

    @Override
    public int getItemPosition(Object object) {
        // Custom pages report POSITION_NONE so notifyDataSetChanged rebuilds them; other pages
        // keep the default answer.
        if (object instanceof EmojCustomFragment) {
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }


    /**
     * Number of pages before category i, the sum of the first i page counts; i equal to the
     * category count gives totalCount.
     */
    public int getFragmentOffset(int i) {
        int offset = 0;
        for (int f = 0;f < i;f ++) {
            offset += fragments.get(f).getPageCount();
        }
        return offset;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object page = super.instantiateItem(container, position);
        // A page the system re-created from saved state kept only its arguments, so it gets its
        // listener, and a custom page its smiles, again.
        if (page instanceof EmojCustomFragment) {
            ((EmojCustomFragment) page).setCustomSmiles(customSmiles);
            ((EmojCustomFragment) page).setOnCustomSmileListener(customSmileListener);
        } else if (page instanceof EmojSmileFragment) {
            ((EmojSmileFragment) page).setListener(smileListener);
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return totalCount;
    }

}
