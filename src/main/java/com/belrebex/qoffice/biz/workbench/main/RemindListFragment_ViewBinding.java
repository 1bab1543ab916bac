// Generated code from Butter Knife. Do not modify!
package com.belrebex.qoffice.biz.workbench.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belrebex.uban.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects a RemindListFragment to its inflated layout: the constructor finds the recycler view
 * and the swipe-refresh layout under source and writes them into the fragment's fields, and unbind
 * clears those fields and the binding's own reference to the fragment.
 */
public class RemindListFragment_ViewBinding implements Unbinder {
  private RemindListFragment target;

  @UiThread
  public RemindListFragment_ViewBinding(RemindListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is of another
    // class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_remind, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindListFragment target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
  }
}
