/*
 * Binds and clears the four view fields of a ManagerDevicesAdapter.NotAddViewHolder under the
 * butterknife Unbinder contract. The constructor finds each view by id in the row; it casts three
 * of them to TextView and keeps lineView as a plain View. unbind nulls the stored holder and then
 * the fields, so calling it twice throws.
 */
package com.belrebex.qoffice.biz.meetingroom.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.mail.R;

public class ManagerDevicesAdapter$NotAddViewHolder_ViewBinding implements Unbinder {
    private ManagerDevicesAdapter.NotAddViewHolder target;


    public ManagerDevicesAdapter$NotAddViewHolder_ViewBinding(ManagerDevicesAdapter.NotAddViewHolder target, View source) {
        this.target = target;
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.editTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.edit_tv, "field 'editTv'", TextView.class);
        target.deleteTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.delete_tv, "field 'deleteTv'", TextView.class);
        // findRequiredView does no cast, because the field is declared as View.
        target.lineView = Utils.findRequiredView(source, com.belrebex.base.R.id.line_view, "field 'lineView'");
    }

    @Override
    public void unbind() {
        ManagerDevicesAdapter.NotAddViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.nameTv = null;
            target.editTv = null;
            target.deleteTv = null;
            target.lineView = null;
        }
    }
}
