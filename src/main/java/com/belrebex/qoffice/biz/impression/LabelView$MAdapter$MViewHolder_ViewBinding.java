/*
 * Fills the nameTv, countTv and rootLayout fields of LabelView.MAdapter.MViewHolder from an item
 * view, and nulls all three on unbind.
 */
package com.belrebex.qoffice.biz.impression;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.mail.R;

public class LabelView$MAdapter$MViewHolder_ViewBinding implements Unbinder {
  private LabelView.MAdapter.MViewHolder target;

  public LabelView$MAdapter$MViewHolder_ViewBinding(LabelView.MAdapter.MViewHolder target,
      View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    // count_tv is taken from the uban R class, while the other two ids come from the mail and ysx
    // R classes, matching the holder's BindView annotations.
    target.countTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.count_tv, "field 'countTv'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LabelView.MAdapter.MViewHolder target = this.target;
    // A second unbind throws because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.countTv = null;
    target.rootLayout = null;
  }
}
