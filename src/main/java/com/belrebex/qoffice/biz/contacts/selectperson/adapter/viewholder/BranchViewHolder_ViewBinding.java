/*
 * Binds the row's checkbox, name, layout and arrow after the base binder has set the divider
 * views. On unbind it releases all of them, subclass fields first.
 */
package com.belrebex.qoffice.biz.contacts.selectperson.adapter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class BranchViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private BranchViewHolder target;

  public BranchViewHolder_ViewBinding(BranchViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // All four are required lookups, so the layout must contain each of these ids or the binding
    // fails when it is built.
    target.selectCb = Utils.findRequiredViewAsType(source, R.id.select_cb, "field 'selectCb'", CheckBox.class);
    target.departmentTv = Utils.findRequiredViewAsType(source, R.id.department_tv, "field 'departmentTv'", TextView.class);
    target.departmentLayout = Utils.findRequiredViewAsType(source, R.id.department_layout, "field 'departmentLayout'", RelativeLayout.class);
    target.arrowFi = Utils.findRequiredViewAsType(source, R.id.arrow_fi, "field 'arrowFi'", FontIcon.class);
  }

  @Override
  public void unbind() {
    BranchViewHolder target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectCb = null;
    target.departmentTv = null;
    target.departmentLayout = null;
    target.arrowFi = null;

    // The base divider fields are cleared last, after the four fields of this row.
    super.unbind();
  }
}
