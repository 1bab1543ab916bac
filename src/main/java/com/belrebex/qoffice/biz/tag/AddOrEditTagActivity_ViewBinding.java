/*
 * Connects AddOrEditTagActivity's four @BindView fields to the views found by id in source, and
 * clears them again in unbind. findRequiredViewAsType fails when an id is missing or the view has
 * another type, and names the field in its message.
 */
package com.belrebex.qoffice.biz.tag;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class AddOrEditTagActivity_ViewBinding implements Unbinder {

    private AddOrEditTagActivity target;

    public AddOrEditTagActivity_ViewBinding(AddOrEditTagActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", FontIcon.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleTopBar.class);
    }

    @Override
    public void unbind() {
        AddOrEditTagActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.back = null;
        target.rightTv = null;
        target.recycleView = null;
        target.titleBar = null;
    }
}
