/*
 * Fills the nameTv and rootLayout fields of LabelView.MAdapter.AddViewHolder from an item view,
 * and nulls them on unbind.
 */
package com.belrebex.qoffice.biz.impression;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.mail.R;

public class LabelView$MAdapter$AddViewHolder_ViewBinding implements Unbinder {
  private LabelView.MAdapter.AddViewHolder target;

  public LabelView$MAdapter$AddViewHolder_ViewBinding(LabelView.MAdapter.AddViewHolder target,
      View source) {
    this.target = target;

    // name_tv comes from the mail R class and root_layout from the ysx R class, matching the ids
    // in the holder's BindView annotations.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LabelView.MAdapter.AddViewHolder target = this.target;
    // A second unbind throws because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.rootLayout = null;
  }
}
