/*
 * Binds and clears the three view fields of a BasePortalListActivity. The constructor looks up the
 * title, the recycler view and the refresh widget in the given root view, and fails if any of them
 * is missing or of the wrong type; unbind sets them back to null.
 */
package com.belrebex.qoffice.biz.homepage.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.uban.R;

public class BasePortalListActivity_ViewBinding implements Unbinder {
  private BasePortalListActivity target;

  public BasePortalListActivity_ViewBinding(BasePortalListActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.loadRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'loadRecyclerView'", AutoLoadRecyclerView.class);
    target.refreshWidget = Utils.findRequiredViewAsType(source, R.id.refresh_widget, "field 'refreshWidget'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BasePortalListActivity target = this.target;
    // A second unbind call throws, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.loadRecyclerView = null;
    target.refreshWidget = null;
  }
}
