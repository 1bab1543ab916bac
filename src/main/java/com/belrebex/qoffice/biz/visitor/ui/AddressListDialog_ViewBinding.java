// Generated code from Butter Knife. Do not modify!
package com.belrebex.qoffice.biz.visitor.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.uban.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Finds the views of AddressListDialog by id and assigns them to its fields, then clears them
 * again on unbind.
 */
public class AddressListDialog_ViewBinding implements Unbinder {
  private AddressListDialog target;

  @UiThread
  public AddressListDialog_ViewBinding(AddressListDialog target) {
    // The one-argument form searches the activity's whole decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressListDialog_ViewBinding(AddressListDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // its view has another type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.sev_empty, "field 'emptyView'", StandardEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListDialog target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views once unbound.
    target.rvList = null;
    target.emptyView = null;
  }
}
