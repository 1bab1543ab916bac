/*
 * Links a MeetingViewHolder to its views. The constructor fills tvUnread and listMeeting and
 * routes ll_title clicks to onViewClicked through a debouncing listener, and unbind drops these
 * references. The holder's constructor calls ButterKnife.bind before it touches listMeeting, so
 * this binding must run first.
 */
package com.belrebex.qoffice.biz.homepage.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.component.widget.scrollview.ScrollListView;
import com.belrebex.uban.R;

public class MeetingViewHolder_ViewBinding implements Unbinder {
    private MeetingViewHolder target;

    private View viewTitle;

    public MeetingViewHolder_ViewBinding(final MeetingViewHolder target, View source) {
        this.target = target;

        View view;
        target.tvUnread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tvUnread'", TextView.class);
        target.listMeeting = Utils.findRequiredViewAsType(source, R.id.lv_workbench, "field 'listMeeting'", ScrollListView.class);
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
        MeetingViewHolder target = this.target;
        // target doubles as the bound flag: a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUnread = null;
        target.listMeeting = null;

        // The listener is also removed from the view, so the view stops calling into the released
        // holder.
        viewTitle.setOnClickListener(null);
        viewTitle = null;
    }
}
