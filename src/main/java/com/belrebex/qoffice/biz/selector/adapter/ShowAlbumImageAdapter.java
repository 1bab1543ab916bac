/*
 * Pages through a list of MultiItem entries by building a ShowAlbumImageFragment for each
 * position; every fragment gets the same click listener.
 */
package com.belrebex.qoffice.biz.selector.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.belrebex.qoffice.biz.selector.fragment.ShowAlbumImageFragment;
import com.belrebex.qoffice.biz.selector.support.MultiItem;

import java.util.List;

public class ShowAlbumImageAdapter extends FragmentStatePagerAdapter {
    private List<MultiItem>items;
    private View.OnClickListener clickListener;

    public ShowAlbumImageAdapter(FragmentManager fm, List<MultiItem>items,View.OnClickListener listener) {
        super(fm);
        this.items=items;
        this.clickListener=listener;
    }

    @Override
    public Fragment getItem(int position) {
        // Called by the pager when it holds no fragment for the position, so a new fragment is
        // built each time.
        ShowAlbumImageFragment fragment = ShowAlbumImageFragment.newInstance(items.get(position));
        fragment.setClickListener(clickListener);
        return fragment;
    }

    @Override
    public Parcelable saveState() {
        Bundle state=(Bundle)super.saveState();
        if (state != null) {
            // Replaces the per-page fragment states the base class saved with null. The saved
            // bundle then carries no page states, and pages are rebuilt from items instead of
            // being restored.
            state.putParcelableArray("states", null);
        }
        return state;
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
