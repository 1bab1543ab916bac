/*
 * Holds a RecyclerView row with a search entry: tapping the search container logs a click event
 * and opens the search screen, passing the displayed text as the hint. It also keeps a search view
 * it does not own, and attachSearchView moves that view into this row's container at index 1,
 * detaching it from any previous parent first.
 */
package com.belrebex.qoffice.biz.work.adapter.workholder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.qoffice.biz.contacts.search.SearchActivity;
import com.belrebex.ysx.R;

public class SearchViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(com.belrebex.uban.R.id.ll_search_container)
    LinearLayout mLlSearchContainer;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    private Context context;
    private View searchView;

    public SearchViewHolder(View itemView, Activity activity, View searchView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = activity;
        mLlSearchContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                OfficeEvents.onEvent(ClickEvents.searchEntanceHometabClick);
                SearchActivity.startWithHint(context, 0, "", mTvContent.getText().toString());
            }
        });
        this.searchView = searchView;
    }

    public void attachSearchView() {
        // The identity check makes repeated calls do nothing once the view is in place. A View can
        // have only one parent, so it is removed from its current parent before addView, which
        // would otherwise throw.
        if (searchView != mLlContainer.getChildAt(1)) {
            ViewParent viewParent = searchView.getParent();
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(searchView);
            }
            mLlContainer.addView(searchView, 1);
        }
    }
}
