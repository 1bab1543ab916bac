/*
 * Binds the list footer's spinner and end-of-list text to its holder and clears them on unbind. It
 * stands alone rather than extending the common row binding, because the footer has no avatar,
 * name or time views.
 */
package com.belrebex.qoffice.biz.collection.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class CollectionsAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private CollectionsAdapter.FooterViewHolder target;

  public CollectionsAdapter$FooterViewHolder_ViewBinding(CollectionsAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.noMoreTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.no_more_tv, "field 'noMoreTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectionsAdapter.FooterViewHolder target = this.target;
    // target is cleared first, so a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.noMoreTv = null;
  }
}
