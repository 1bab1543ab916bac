/*
 * Pager adapter that serves fragments from a caller-owned list and labels each page from an array
 * of string resource ids. The page count comes from the title array, so the fragment list must
 * hold at least as many entries as there are titles.
 */
package com.belrebex.base.core.widget.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import com.belrebex.base.R;
import com.belrebex.base.core.util.AppUtils;

import java.util.ArrayList;

public class TitleListViewPagerAdapter<T extends Fragment> extends FragmentStatePagerAdapter {

    private ArrayList<Fragment> fragments;
    private Context context;
    private int[] titleResIds = null;

    public TitleListViewPagerAdapter(FragmentManager fm, Context context, ArrayList<Fragment> fragments, int[] titleResIds) {
        super(fm);
        this.context = context;
        this.titleResIds = titleResIds;
        this.fragments = fragments;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returns the fragment's current index in the list, or POSITION_NONE when it is absent, so
        // the pager removes that page after notifyDataSetChanged.
        if (object != null && fragments.contains(object)) {
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i).equals(object)) {
                    return i;
                }
            }
            return POSITION_NONE;
        } else {
            return POSITION_NONE;
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return titleResIds.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo wraps the index: with three titles, position 4 uses title 1.
        return context.getString(titleResIds[position % titleResIds.length]);
    }

    /**
     * Appends a tab icon to the title. For "Files" the string becomes "Files " and the ImageSpan
     * covers index 5 to 6, the added space, drawing an icon 8dp wide and 16dp tall on the text
     * baseline.
     */
    public SpannableString getTitleWithIcon(int position) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.disk_share_tab);
        int size = AppUtils.dpToPx(context, 8f);
        drawable.setBounds(0, 0, size, size * 2);
        String title = context.getString(titleResIds[position % titleResIds.length]);
        SpannableString spannableString = new SpannableString(title + " ");
        spannableString.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), title.length(), title.length() + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
