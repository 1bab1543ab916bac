/*
 * Looks up the four text views and the two button views of FileAttributesActivity under the source
 * view and stores them in its fields, then clears them in unbind. A lookup throws when a view is
 * missing or, for the text views, is not a TextView. unbind throws if called a second time.
 */
package com.belrebex.qoffice.biz.clouddisk.sharefilelist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class FileAttributesActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind to mark the bindings as released.
     */
    private FileAttributesActivity target;

    @UiThread
    public FileAttributesActivity_ViewBinding(FileAttributesActivity target, View source) {
        this.target = target;

        target.adminSizeTv = Utils.findRequiredViewAsType(source, R.id.admin_size_tv, "field 'adminSizeTv'", TextView.class);
        target.editSizeTv = Utils.findRequiredViewAsType(source, R.id.edit_size_tv, "field 'editSizeTv'", TextView.class);
        target.browseSizeTv = Utils.findRequiredViewAsType(source, R.id.browse_size_tv, "field 'browseSizeTv'", TextView.class);
        target.dirNameTv = Utils.findRequiredViewAsType(source, R.id.dir_name_tv, "field 'dirNameTv'", TextView.class);
        // The buttons are typed as plain View, so no cast check applies to them.
        target.delBtn = Utils.findRequiredView(source, R.id.del_btn, "field 'delBtn'");
        target.quitBtn = Utils.findRequiredView(source, R.id.quit_btn, "field 'quitBtn'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FileAttributesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adminSizeTv = null;
        target.editSizeTv = null;
        target.browseSizeTv = null;
        target.dirNameTv = null;
        target.delBtn = null;
        target.quitBtn = null;
    }
}
