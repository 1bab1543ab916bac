// Generated code from Butter Knife. Do not modify!
package com.belrebex.qoffice.biz.issue.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.uban.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class IssueCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a second unbind finds it null and throws.
   */
  private IssueCenterActivity target;

  @UiThread
  public IssueCenterActivity_ViewBinding(IssueCenterActivity target) {
    // Searches the activity's decor view, so the content layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IssueCenterActivity_ViewBinding(IssueCenterActivity target, View source) {
    this.target = target;

    // Throws if rv_list is absent or not an AutoLoadRecyclerView, naming the field in the message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", AutoLoadRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.sev_empty, "field 'emptyView'", StandardEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IssueCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the old views.
    target.rvList = null;
    target.emptyView = null;
  }
}
