/*
 * Wires the select-all row's checkbox, label and layout into the holder's fields after the base
 * binder has filled the divider views, and clears them again on unbind.
 */
package com.belrebex.qoffice.biz.contacts.selectperson.adapter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class AllCheckViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private AllCheckViewHolder target;

  public AllCheckViewHolder_ViewBinding(AllCheckViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // All three are required lookups, so a layout missing one of these ids fails here when the
    // binding is built, not later in bind.
    target.allCb = Utils.findRequiredViewAsType(source, R.id.all_cb, "field 'allCb'", CheckBox.class);
    target.nameTv = Utils.findRequiredViewAsType(source, com.belrebex.mail.R.id.name_tv, "field 'nameTv'", TextView.class);
    target.allCheckLayout = Utils.findRequiredViewAsType(source, R.id.all_check_layout, "field 'allCheckLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AllCheckViewHolder target = this.target;
    // A second unbind throws, because the target reference is dropped on the first call. The
    // subclass fields are cleared before super clears the divider fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allCb = null;
    target.nameTv = null;
    target.allCheckLayout = null;

    super.unbind();
  }
}
