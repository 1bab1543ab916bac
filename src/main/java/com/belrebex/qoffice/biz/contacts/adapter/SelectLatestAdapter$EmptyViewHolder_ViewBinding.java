/*
 * Fills the empty-state holder's single StandardEmptyView field by id lookup with a type check,
 * and nulls it on unbind. The binding holds the holder until unbind, which may run only once.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.ysx.R;

public class SelectLatestAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private SelectLatestAdapter.EmptyViewHolder target;

  public SelectLatestAdapter$EmptyViewHolder_ViewBinding(SelectLatestAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.commonEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'commonEmptyView'", StandardEmptyView.class);
  }

  @Override
  public void unbind() {
    SelectLatestAdapter.EmptyViewHolder target = this.target;
    // Calling unbind a second time throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonEmptyView = null;
  }
}
