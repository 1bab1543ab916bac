/*
 * Fills the base holder's two divider fields from the row view and clears them on unbind. Each
 * subclass binder calls this constructor first.
 */
package com.belrebex.qoffice.biz.contacts.selectperson.adapter.viewholder;

import android.view.View;

import butterknife.Unbinder;

import com.belrebex.ysx.R;

public class BaseViewHolder_ViewBinding implements Unbinder {
  private BaseViewHolder target;

  public BaseViewHolder_ViewBinding(BaseViewHolder target, View source) {
    this.target = target;

    // Plain findViewById is used here, so a missing view leaves the field null, and bind tolerates
    // that.
    target.bottomLine = source.findViewById(R.id.bottom_line);
    target.bottomSpace = source.findViewById(com.belrebex.uban.R.id.bottom_space);
  }

  @Override
  public void unbind() {
    BaseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomLine = null;
    target.bottomSpace = null;
  }
}
