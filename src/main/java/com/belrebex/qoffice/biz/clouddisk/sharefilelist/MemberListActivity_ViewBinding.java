/*
 * Binds MemberListActivity's views and click handlers. The add and delete buttons become fields
 * and call onViewClicked and onDelClicked, the back view only calls onBackClicked, and the list,
 * top bar and empty view are stored as fields. Each click goes through a
 * DebouncingOnClickListener. unbind nulls the fields and removes all three listeners, throwing if
 * the bindings were already cleared.
 */
package com.belrebex.qoffice.biz.clouddisk.sharefilelist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.ysx.R;

public class MemberListActivity_ViewBinding implements Unbinder {
    private MemberListActivity target;

    /**
     * Kept apart from the activity's fields so unbind can detach the listeners after those fields
     * are nulled; back has no field of its own.
     */
    private View addBtnView;
    private View delBtnView;
    private View backView;

    @UiThread
    public MemberListActivity_ViewBinding(final MemberListActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the listener, and castView then checks that it is a
        // TextView.
        view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'onViewClicked'");
        target.addBtn = Utils.castView(view, R.id.add_btn, "field 'addBtn'", TextView.class);
        addBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.del_btn, "field 'delBtn' and method 'onDelClicked'");
        target.delBtn = Utils.castView(view, com.belrebex.uban.R.id.del_btn, "field 'delBtn'", TextView.class);
        delBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDelClicked();
            }
        });
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
        target.titleTopBar = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.top_bar_layout, "field 'titleTopBar'", TitleTopBar.class);
        target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", StandardEmptyView.class);
        // Back is bound only for its click, so it is stored here alone.
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.back, "method 'onBackClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addBtn = null;
        target.delBtn = null;
        target.listView = null;
        target.titleTopBar = null;
        target.emptyview = null;

        // Listeners are removed because the anonymous handlers capture the target, and the views
        // would otherwise keep holding it.
        addBtnView.setOnClickListener(null);
        addBtnView = null;
        delBtnView.setOnClickListener(null);
        delBtnView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
