/*
 * Fills the group row holder's name, count, tag and check box fields by looking up each view by id
 * with a type check, and nulls them on unbind. The NormalViewHolder binding builds on this class,
 * calling this constructor first and this unbind last.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class MyGroupAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private MyGroupAdapter.CommonViewHolder target;

  public MyGroupAdapter$CommonViewHolder_ViewBinding(MyGroupAdapter.CommonViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.group_item_name, "field 'name'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.group_item_count, "field 'count'", TextView.class);
    // The tag view's id comes from a different resource class than the other three ids.
    target.departmentIcon = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.group_item_icon, "field 'departmentIcon'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    MyGroupAdapter.CommonViewHolder target = this.target;
    // Unbind works only once; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.count = null;
    target.departmentIcon = null;
    target.checkBox = null;
  }
}
