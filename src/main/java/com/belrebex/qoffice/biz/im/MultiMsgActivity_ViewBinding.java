/*
 * Looks up MultiMsgActivity's title and RecyclerView as required views, and nulls them again on
 * unbind. A second unbind throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.im;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class MultiMsgActivity_ViewBinding implements Unbinder {
  private MultiMsgActivity target;

  public MultiMsgActivity_ViewBinding(MultiMsgActivity target, View source) {
    this.target = target;

    // Utils throws if the layout lacks either id, so a bad layout fails at bind time rather than
    // on first use.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MultiMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.recyclerView = null;
  }
}
