/*
 * Fills the content text, check icon and divider fields of a SingleViewHolder from views found by
 * id in its row view, and nulls them on unbind.
 */
package com.belrebex.core.widget.dialog.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.ysx.R;

public class SelectDialogAdapter$SingleViewHolder_ViewBinding implements Unbinder {
  private SelectDialogAdapter.SingleViewHolder target;

  public SelectDialogAdapter$SingleViewHolder_ViewBinding(
      SelectDialogAdapter.SingleViewHolder target, View source) {
    this.target = target;

    // Required lookups make a row layout without any of these ids fail here rather than later.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.checkFi = Utils.findRequiredViewAsType(source, R.id.check_fi, "field 'checkFi'", FontIcon.class);
    target.lineView = Utils.findRequiredView(source, com.belrebex.base.R.id.line_view, "field 'lineView'");
  }

  @Override
  public void unbind() {
    SelectDialogAdapter.SingleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means any further unbind call trips the check above.
    this.target = null;

    target.contentTv = null;
    target.checkFi = null;
    target.lineView = null;
  }
}
