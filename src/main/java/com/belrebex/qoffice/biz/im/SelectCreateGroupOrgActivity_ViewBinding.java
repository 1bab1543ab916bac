// Generated code from Butter Knife. Do not modify!
package com.belrebex.qoffice.biz.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belrebex.uban.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Ties SelectCreateGroupOrgActivity.listView to the listview view and lets unbind drop that
 * reference again.
 */
public class SelectCreateGroupOrgActivity_ViewBinding implements Unbinder {
  private SelectCreateGroupOrgActivity target;

  @UiThread
  public SelectCreateGroupOrgActivity_ViewBinding(SelectCreateGroupOrgActivity target) {
    // Binds against the decor view, so the lookup covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCreateGroupOrgActivity_ViewBinding(SelectCreateGroupOrgActivity target,
      View source) {
    this.target = target;

    // A missing listview, or one that is not a ListView, throws IllegalStateException naming the
    // field.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCreateGroupOrgActivity target = this.target;
    // A second unbind fails here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
