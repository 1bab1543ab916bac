/*
 * Wires the content text, check icon and divider of a MultipleViewHolder row by looking each one
 * up by id in the row view, and clears them again on unbind.
 */
package com.belrebex.core.widget.dialog.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.ysx.R;

public class SelectDialogAdapter$MultipleViewHolder_ViewBinding implements Unbinder {
  private SelectDialogAdapter.MultipleViewHolder target;

  public SelectDialogAdapter$MultipleViewHolder_ViewBinding(
      SelectDialogAdapter.MultipleViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a row layout lacking any of these three ids throws while
    // binding.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.checkFi = Utils.findRequiredViewAsType(source, R.id.check_fi, "field 'checkFi'", FontIcon.class);
    target.lineView = Utils.findRequiredView(source, com.belrebex.base.R.id.line_view, "field 'lineView'");
  }

  @Override
  public void unbind() {
    SelectDialogAdapter.MultipleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind hits the check above and throws.
    this.target = null;

    target.contentTv = null;
    target.checkFi = null;
    target.lineView = null;
  }
}
