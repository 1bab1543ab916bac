/*
 * Binds EspeciallyListActivity's four views by looking them up in the given source view and
 * assigning them to the activity's fields. Clicks on the back view go through a debouncing
 * listener to the activity's onClick. The back id comes from the imported com.belrebex.uban.R and
 * the other ids from com.belrebex.ysx.R. unbind clears the fields and the click listener, and a
 * second call throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.main.especially;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class EspeciallyListActivity_ViewBinding implements Unbinder {
  private EspeciallyListActivity target;

  /**
   * The back view is kept so unbind can remove its click listener.
   */
  private View backView;

  public EspeciallyListActivity_ViewBinding(final EspeciallyListActivity target, View source) {
    this.target = target;

    View view;
    // The description text names the field and the method in the error raised when the view is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FontIcon.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addBtn = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.add_btn, "field 'addBtn'", TextView.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.list, "field 'recyclerList'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, com.belrebex.ysx.R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    EspeciallyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind finds null and throws.
    this.target = null;

    target.back = null;
    target.addBtn = null;
    target.recyclerList = null;
    target.emptyView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
