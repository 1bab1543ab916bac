/*
 * Finds SelectDialog's eight annotated views by id, failing if one is missing or has the wrong
 * type. It attaches no click listeners, because SelectDialog registers itself as the listener in
 * onCreate. unbind nulls every field and may run only once.
 */
package com.belrebex.core.widget.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class SelectDialog_ViewBinding implements Unbinder {
    private SelectDialog target;

    public SelectDialog_ViewBinding(SelectDialog target, View source) {
        this.target = target;

        // The two background views are bound as plain Views, with no cast.
        target.bg1View = Utils.findRequiredView(source, R.id.bg_1_view, "field 'bg1View'");
        target.bg2View = Utils.findRequiredView(source, R.id.bg_2_view, "field 'bg2View'");
        target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, com.belrebex.mail.R.id.title_tv, "field 'titleTv'", TextView.class);
        target.confirmTv = Utils.findRequiredViewAsType(source, com.belrebex.mail.R.id.confirm_tv, "field 'confirmTv'", TextView.class);
        target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", RelativeLayout.class);
        // recycler_view comes from the base R class, and title_tv and confirm_tv from the mail
        // one, matching the annotations.
        target.recyclerView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.containerLayout = Utils.findRequiredViewAsType(source, R.id.container_layout, "field 'containerLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SelectDialog target = this.target;
        // A repeated unbind throws here, before touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bg1View = null;
        target.bg2View = null;
        target.cancelTv = null;
        target.titleTv = null;
        target.confirmTv = null;
        target.headerLayout = null;
        target.recyclerView = null;
        target.containerLayout = null;
    }
}
