/*
 * Finds TagDetailActivity's title bar and list by id in source and wires the more icon's click to
 * onViewClicked, then undoes both in unbind. The lookups are required, so a missing id fails at
 * bind time with the field or method named in the message.
 */
package com.belrebex.qoffice.biz.tag;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.uban.R;

public class TagDetailActivity_ViewBinding implements Unbinder {
    private TagDetailActivity target;
    /**
     * Held so that unbind can remove the click listener set on it.
     */
    private View moreIconView;

    public TagDetailActivity_ViewBinding(final TagDetailActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleTopBar.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        view = Utils.findRequiredView(source, com.belrebex.ysx.R.id.more_icon, "method 'onViewClicked'");
        moreIconView = view;
        // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
        // opens the action dialog only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TagDetailActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.recycleView = null;

        // Removing the listener stops later clicks from reaching the released activity.
        moreIconView.setOnClickListener(null);
        moreIconView = null;
    }
}
