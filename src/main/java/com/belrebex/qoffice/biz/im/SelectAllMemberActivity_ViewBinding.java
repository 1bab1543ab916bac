// Generated code from Butter Knife. Do not modify!
package com.belrebex.qoffice.biz.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belrebex.uban.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the title TextView and the RecyclerView of SelectAllMemberActivity by id, and releases
 * both in unbind.
 */
public class SelectAllMemberActivity_ViewBinding implements Unbinder {
  private SelectAllMemberActivity target;

  @UiThread
  public SelectAllMemberActivity_ViewBinding(SelectAllMemberActivity target) {
    // The one-argument form searches the whole decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAllMemberActivity_ViewBinding(SelectAllMemberActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    // A missing id, or a view of another class, makes this lookup throw instead of leaving the
    // field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAllMemberActivity target = this.target;
    // target doubles as the bound flag. It is null after the first unbind, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
  }
}
