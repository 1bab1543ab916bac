/*
 * Binds the department fragment's views. The constructor finds the required views, assigns them to
 * the fragment's fields, and routes check-box clicks to checkAll through a debouncing listener.
 * unbind() nulls those fields, detaches the listener, and throws if called a second time.
 */
package com.belrebex.qoffice.biz.contacts.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class SelectDepartmentFragment_ViewBinding implements Unbinder {
  private SelectDepartmentFragment target;

  private View checkBoxView;

  public SelectDepartmentFragment_ViewBinding(final SelectDepartmentFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The message names the field and
    // the method that depend on it.
    view = Utils.findRequiredView(source, R.id.check_box, "field 'allCheckBox' and method 'checkAll'");
    target.allCheckBox = Utils.castView(view, R.id.check_box, "field 'allCheckBox'", CheckBox.class);
    checkBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkAll();
      }
    });
    target.checkboxLayout = Utils.findRequiredView(source, com.belrebex.uban.R.id.checkbox_layout, "field 'checkboxLayout'");
    target.mListView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.listview, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    SelectDepartmentFragment target = this.target;
    // Clearing target first makes a second unbind() fail instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allCheckBox = null;
    target.checkboxLayout = null;
    target.mListView = null;

    // Removing the listener stops the view from keeping the fragment reachable through target.
    checkBoxView.setOnClickListener(null);
    checkBoxView = null;
  }
}
