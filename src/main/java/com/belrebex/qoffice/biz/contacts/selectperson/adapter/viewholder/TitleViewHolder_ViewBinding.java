/*
 * Binds a TitleViewHolder's title text view from the row's source view, and sets that field back
 * to null on unbind.
 */
package com.belrebex.qoffice.biz.contacts.selectperson.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.mail.R;

public class TitleViewHolder_ViewBinding implements Unbinder {
  private TitleViewHolder target;

  public TitleViewHolder_ViewBinding(TitleViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TitleViewHolder target = this.target;
    // Target is set to null before the field is cleared, so a second unbind call throws
    // IllegalStateException instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
