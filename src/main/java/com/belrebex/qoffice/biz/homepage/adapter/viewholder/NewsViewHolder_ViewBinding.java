/*
 * Assigns NewsViewHolder's rvNews field from the source view and routes ll_title clicks to
 * onViewClicked through a debouncing listener; unbind undoes both.
 */
package com.belrebex.qoffice.biz.homepage.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class NewsViewHolder_ViewBinding implements Unbinder {
    private NewsViewHolder target;

    private View viewTitle;

    /**
     * Runs from ButterKnife.bind in the holder's constructor, before the layout manager and
     * adapter are attached to rvNews.
     */
    public NewsViewHolder_ViewBinding(final NewsViewHolder target, View source) {
        this.target = target;

        View view;
        target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
        // The click view is kept in viewTitle only so that unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.ll_title, "method 'onViewClicked'");
        viewTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        NewsViewHolder target = this.target;
        // Throws on a second unbind, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvNews = null;

        viewTitle.setOnClickListener(null);
        viewTitle = null;
    }
}
