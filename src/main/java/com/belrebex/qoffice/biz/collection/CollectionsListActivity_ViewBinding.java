/*
 * Connects CollectionsListActivity to its layout. It finds the back button, title and recycler by
 * id, stores them in the activity's fields, and sends debounced back-button clicks to the
 * activity's no-argument onClick. unbind may run only once: it clears those fields and detaches
 * the back listener.
 */
package com.belrebex.qoffice.biz.collection;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.uban.R;

public class CollectionsListActivity_ViewBinding implements Unbinder {
  private CollectionsListActivity target;

  /**
   * Kept so that unbind can remove the back listener after the field itself is cleared.
   */
  private View backView;

  public CollectionsListActivity_ViewBinding(CollectionsListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'backFi' and method 'onClick'");
    target.backFi = Utils.castView(view, R.id.back, "field 'backFi'", FontIcon.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.recycler_view, "field 'recyclerView'", AutoLoadRecyclerView.class);
  }

  @Override
  public void unbind() {
    CollectionsListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backFi = null;
    target.titleTv = null;
    target.recyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
