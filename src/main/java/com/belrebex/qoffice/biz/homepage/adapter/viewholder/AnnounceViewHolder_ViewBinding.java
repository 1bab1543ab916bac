/*
 * Connects an AnnounceViewHolder to its inflated views. The constructor assigns the two banner
 * fields and routes taps on the announcement row to onViewClicked through a debouncing listener.
 * unbind reverses all of this, so neither the holder nor the listener keeps references to the
 * views.
 */
package com.belrebex.qoffice.biz.homepage.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.qoffice.biz.homepage.widget.TextBannerView;
import com.belrebex.uban.R;

public class AnnounceViewHolder_ViewBinding implements Unbinder {
    private AnnounceViewHolder target;

    private View viewAnnounce;

    public AnnounceViewHolder_ViewBinding(final AnnounceViewHolder target, View source) {
        this.target = target;

        View view;
        target.tvAnnounce = Utils.findRequiredViewAsType(source, R.id.tv_announce, "field 'tvAnnounce'", TextBannerView.class);
        target.flAnnounce = Utils.findRequiredViewAsType(source, R.id.fl_announce, "field 'flAnnounce'", FrameLayout.class);
        // Utils.findRequiredView throws when the id is absent from source, and the quoted text
        // names the method in the error message.
        view = Utils.findRequiredView(source, R.id.ll_announce_view, "method 'onViewClicked'");
        viewAnnounce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AnnounceViewHolder target = this.target;
        // target doubles as the bound flag, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAnnounce = null;
        target.flAnnounce = null;

        viewAnnounce.setOnClickListener(null);
        viewAnnounce = null;
    }
}
