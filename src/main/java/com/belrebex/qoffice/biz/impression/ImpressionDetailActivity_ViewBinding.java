/*
 * Assigns ImpressionDetailActivity's recycleView and refreshLayout fields from their ids in a
 * given root view, and nulls both on unbind so the activity no longer holds them.
 */
package com.belrebex.qoffice.biz.impression;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class ImpressionDetailActivity_ViewBinding implements Unbinder {
  private ImpressionDetailActivity target;

  public ImpressionDetailActivity_ViewBinding(ImpressionDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if its id is absent or the view has
    // the wrong type.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ImpressionDetailActivity target = this.target;
    // Unbinding works once; target is nulled next, so a repeated call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refreshLayout = null;
  }
}
