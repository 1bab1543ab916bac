/*
 * Connects a ContactsDisplaySettingActivity to its inflated layout. The constructor looks up two
 * TextViews into the activity's fields and puts click listeners on two rows, which call
 * departmentAdvance and employeeAdvance on the activity. The row views are kept here so that
 * unbind can detach their listeners and clear every reference. A second unbind throws.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class ContactsDisplaySettingActivity_ViewBinding implements Unbinder {
  private ContactsDisplaySettingActivity target;

  private View departmentView;

  private View employeeView;

  public ContactsDisplaySettingActivity_ViewBinding(final ContactsDisplaySettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted text
    // names the member in that error.
    target.btnDepartmentAdvance = Utils.findRequiredViewAsType(source, R.id.btn_check_department, "field 'btnDepartmentAdvance'", TextView.class);
    target.btnEmployeeAdvance = Utils.findRequiredViewAsType(source, R.id.btn_check_employee, "field 'btnEmployeeAdvance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_contacts_display_department, "method 'departmentAdvance'");
    departmentView = view;
    // The debouncing listener suppresses rapid repeated taps on the row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.departmentAdvance();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_contacts_display_employee, "method 'employeeAdvance'");
    employeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.employeeAdvance();
      }
    });
  }

  @Override
  public void unbind() {
    ContactsDisplaySettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDepartmentAdvance = null;
    target.btnEmployeeAdvance = null;

    departmentView.setOnClickListener(null);
    departmentView = null;
    employeeView.setOnClickListener(null);
    employeeView = null;
  }
}
