/*
 * Attaches SubTitleViewHolder's subtitle view, which must be a TextView with the sub_title_tv id,
 * and nulls it on unbind. unbind throws if the bindings were already cleared.
 */
package com.belrebex.qoffice.biz.contacts.selectperson.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class SubTitleViewHolder_ViewBinding implements Unbinder {
  private SubTitleViewHolder target;

  public SubTitleViewHolder_ViewBinding(SubTitleViewHolder target, View source) {
    this.target = target;

    target.subTitleTv = Utils.findRequiredViewAsType(source, R.id.sub_title_tv, "field 'subTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SubTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subTitleTv = null;
  }
}
