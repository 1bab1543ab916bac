/*
 * Binds the load-more text view of a NoticeListAdapter.LoadMoreHolder from its row, and nulls it
 * again when unbind is called.
 */
package com.belrebex.qoffice.biz.workbench.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class NoticeListAdapter$LoadMoreHolder_ViewBinding implements Unbinder {
  private NoticeListAdapter.LoadMoreHolder target;

  public NoticeListAdapter$LoadMoreHolder_ViewBinding(NoticeListAdapter.LoadMoreHolder target,
      View source) {
    this.target = target;

    // This field must be set before the holder's constructor attaches its click listener to it.
    target.mTvLoadMore = Utils.findRequiredViewAsType(source, R.id.tv_load_more, "field 'mTvLoadMore'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeListAdapter.LoadMoreHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLoadMore = null;
  }
}
