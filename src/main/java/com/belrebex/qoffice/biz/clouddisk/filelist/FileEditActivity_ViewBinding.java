/*
 * Fills the edit screen's view fields from a root view and clears them again on unbind. Only field
 * lookups happen here; the activity attaches its own click handlers after binding, in onCreate.
 */
package com.belrebex.qoffice.biz.clouddisk.filelist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class FileEditActivity_ViewBinding implements Unbinder {
    private FileEditActivity target;

    public FileEditActivity_ViewBinding(FileEditActivity target, View source) {
        this.target = target;

        // A required lookup fails with an error naming the quoted field when the id is missing
        // from source or has another type; delBtn, moveBtn and editLine are fetched as plain View
        // with no type check.
        target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
        target.selectFileSizeTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.select_file_size_tv, "field 'selectFileSizeTv'", TextView.class);
        target.selectAllBtn = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.select_all_tv, "field 'selectAllBtn'", TextView.class);
        target.editLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.edit_layout, "field 'editLayout'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.editLine = Utils.findRequiredView(source, com.belrebex.uban.R.id.edit_line, "field 'editLine'");
        target.delBtn = Utils.findRequiredView(source, com.belrebex.uban.R.id.del_tv, "field 'delBtn'");
        target.moveBtn = Utils.findRequiredView(source, com.belrebex.uban.R.id.move_tv, "field 'moveBtn'");
        target.editBottomLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.edit_bottom_layout, "field 'editBottomLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FileEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a repeated unbind throws above rather than
        // running twice; views are nulled so the activity no longer holds them after unbind.
        this.target = null;

        target.cancelTv = null;
        target.selectFileSizeTv = null;
        target.selectAllBtn = null;
        target.editLayout = null;
        target.recyclerView = null;
        target.editLine = null;
        target.delBtn = null;
        target.moveBtn = null;
        target.editBottomLayout = null;
    }
}
