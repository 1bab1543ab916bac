// Generated code from Butter Knife. Do not modify!
package com.belrebex.qoffice.biz.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belrebex.uban.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for SelectBackgroudActivity: the constructor fills gridView, and unbind
 * clears it.
 */
public class SelectBackgroudActivity_ViewBinding implements Unbinder {
  private SelectBackgroudActivity target;

  @UiThread
  public SelectBackgroudActivity_ViewBinding(SelectBackgroudActivity target) {
    // Uses the window's decor view as root, so grid_view is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectBackgroudActivity_ViewBinding(SelectBackgroudActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException when grid_view is missing or is not a GridView, naming the
    // field.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectBackgroudActivity target = this.target;
    // target doubles as the bound flag: once nulled, a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
  }
}
