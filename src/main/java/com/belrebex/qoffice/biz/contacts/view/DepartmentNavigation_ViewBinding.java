/*
 * Connects DepartmentNavigation's departmentList field to the RecyclerView in the inflated layout,
 * and clears it again on unbind.
 */
package com.belrebex.qoffice.biz.contacts.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class DepartmentNavigation_ViewBinding implements Unbinder {
  private DepartmentNavigation target;

  public DepartmentNavigation_ViewBinding(DepartmentNavigation target, View source) {
    this.target = target;

    // Throws if the layout has no view with that id or that view is not a RecyclerView.
    target.departmentList = Utils.findRequiredViewAsType(source, R.id.departmentList, "field 'departmentList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DepartmentNavigation target = this.target;
    // unbind may run only once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.departmentList = null;
  }
}
