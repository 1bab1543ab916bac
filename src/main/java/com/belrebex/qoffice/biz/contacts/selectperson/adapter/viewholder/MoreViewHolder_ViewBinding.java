/*
 * Attaches and releases MoreViewHolder's title view. The constructor requires a TextView with the
 * name id under the root. unbind throws if it is called a second time, and otherwise nulls the
 * field.
 */
package com.belrebex.qoffice.biz.contacts.selectperson.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class MoreViewHolder_ViewBinding implements Unbinder {
  private MoreViewHolder target;

  public MoreViewHolder_ViewBinding(MoreViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
