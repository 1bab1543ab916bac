/*
 * Attaches a ContactsSortSettingActivity to its layout. Two TextView check marks go into the
 * activity's fields, and the name and admin rows get click listeners that call setSortName and
 * setSortAdmin. unbind detaches those listeners, clears the fields and throws on a second call.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class ContactsSortSettingActivity_ViewBinding implements Unbinder {
  private ContactsSortSettingActivity target;

  private View sortNameView;

  private View sortAdminView;

  public ContactsSortSettingActivity_ViewBinding(final ContactsSortSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type makes the lookup throw, naming the field or method given
    // here.
    target.btnSortName = Utils.findRequiredViewAsType(source, R.id.btn_check_name, "field 'btnSortName'", TextView.class);
    target.btnSortAdmin = Utils.findRequiredViewAsType(source, R.id.btn_check_admin, "field 'btnSortAdmin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_contacts_sort_name, "method 'setSortName'");
    sortNameView = view;
    // Rapid repeated taps are suppressed by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSortName();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_contacts_sort_admin, "method 'setSortAdmin'");
    sortAdminView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSortAdmin();
      }
    });
  }

  @Override
  public void unbind() {
    ContactsSortSettingActivity target = this.target;
    // The target is captured before the field is cleared, so the fields below can still be nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSortName = null;
    target.btnSortAdmin = null;

    sortNameView.setOnClickListener(null);
    sortNameView = null;
    sortAdminView.setOnClickListener(null);
    sortAdminView = null;
  }
}
