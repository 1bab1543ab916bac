/*
 * Wires a row view's children into the fields of SelectDirOrFileAdapter.ViewHolder and later
 * releases them. The constructor looks up each of the six views by id under the given source view
 * and assigns it to the holder. A missing view, or one of the wrong type, makes the lookup throw,
 * so the row layout must contain all six. unbind nulls the same fields and can run only once.
 */
package com.belrebex.qoffice.biz.clouddisk.select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.FileIcon;
import com.belrebex.mail.R;

public class SelectDirOrFileAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; unbind sets this to null, which is how a second unbind is detected.
     */
    private SelectDirOrFileAdapter.ViewHolder target;

    @UiThread
    public SelectDirOrFileAdapter$ViewHolder_ViewBinding(SelectDirOrFileAdapter.ViewHolder target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.bottomTv1 = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.bottom_tv1, "field 'bottomTv1'", TextView.class);
        target.bottomTv2 = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.bottom_tv2, "field 'bottomTv2'", TextView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
        target.icon = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.icon, "field 'icon'", FileIcon.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectDirOrFileAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.bottomTv1 = null;
        target.bottomTv2 = null;
        target.bottomLayout = null;
        target.rootLayout = null;
        target.icon = null;
    }
}
