/*
 * Wires PersonSelectOrgActivity's selectList from the source view; unbind clears it and throws if
 * called a second time.
 */
package com.belrebex.qoffice.biz.persondetail.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class PersonSelectOrgActivity_ViewBinding implements Unbinder {
  private PersonSelectOrgActivity target;

  public PersonSelectOrgActivity_ViewBinding(PersonSelectOrgActivity target, View source) {
    this.target = target;

    // Throws if the layout has no select_list view or it is not a RecyclerView.
    target.selectList = Utils.findRequiredViewAsType(source, R.id.select_list, "field 'selectList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PersonSelectOrgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectList = null;
  }
}
