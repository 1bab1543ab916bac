/*
 * Binds FragmentBookList's views from an inflated layout, wires its title button and back button
 * to the fragment's handlers, and undoes both in unbind. The constructor looks up each view by id
 * and fails at once if one is missing or has the wrong type. It keeps the two clickable views so
 * unbind can detach their listeners. unbind may run only once, because a second call finds target
 * already cleared and throws.
 */
package com.belrebex.qoffice.biz.meetingroom.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.uban.R;

public class FragmentBookList_ViewBinding implements Unbinder {
    private FragmentBookList target;

    /**
     * Kept only so unbind can clear the click listeners on the title button and the back button.
     */
    private View view9;
    private View view10;

    public FragmentBookList_ViewBinding(final FragmentBookList target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleTopBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.recycler_view, "field 'recyclerView'", AutoLoadRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.title_btn, "field 'titleBtn' and method 'onViewClicked'");
        target.titleBtn = Utils.castView(view, R.id.title_btn, "field 'titleBtn'", TextView.class);
        view9 = view;
        // DebouncingOnClickListener drops rapid repeat taps, so onViewClicked runs once per burst
        // of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.emptyView = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.empty_view, "field 'emptyView'", StandardEmptyView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
        view10 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        FragmentBookList target = this.target;
        // target is nulled right after this check, so a repeated unbind reaches it with null and
        // throws instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.recyclerView = null;
        target.titleBtn = null;
        target.emptyView = null;

        view9.setOnClickListener(null);
        view9 = null;
        view10.setOnClickListener(null);
        view10 = null;
    }
}
