/*
 * Wires a ContactsSettingActivity to its layout. The constructor fills the activity's seven view
 * fields by id and puts debouncing click listeners on three rows, which call upgradeContacts,
 * goContactsDisplaySetting and goContactsSortSetting. Those rows are held here so that unbind can
 * clear their listeners. unbind also nulls every view field on the activity and throws if run a
 * second time.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.uban.R;

public class ContactsSettingActivity_ViewBinding implements Unbinder {
  private ContactsSettingActivity target;

  private View upgradeContactsView;

  private View contactsDisplayView;

  private View contactsSortView;

  public ContactsSettingActivity_ViewBinding(final ContactsSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout, or, for the typed calls,
    // when the view is not of the requested class. The quoted name appears in that message.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvContactsUpgradeTime, "field 'tvTime'", TextView.class);
    target.btnAutoUpgrade = Utils.findRequiredViewAsType(source, R.id.switch_btn_contacts_auto, "field 'btnAutoUpgrade'", SwitchButton.class);
    target.btnWifi = Utils.findRequiredViewAsType(source, R.id.switch_btn_contacts_wifi, "field 'btnWifi'", SwitchButton.class);
    target.tvContactsDisplay = Utils.findRequiredViewAsType(source, R.id.tvContactsDisplay, "field 'tvContactsDisplay'", TextView.class);
    target.tvContactsSort = Utils.findRequiredViewAsType(source, R.id.tvContactsSort, "field 'tvContactsSort'", TextView.class);
    // The activity only changes the visibility of redDotView and pdLoading, so the untyped lookup
    // returning a plain View is enough.
    target.redDotView = Utils.findRequiredView(source, R.id.contacts_red_dot, "field 'redDotView'");
    target.pdLoading = Utils.findRequiredView(source, R.id.pb_loading, "field 'pdLoading'");
    view = Utils.findRequiredView(source, R.id.setting_upgrade_contacts, "method 'upgradeContacts'");
    upgradeContactsView = view;
    // The debouncing listener suppresses rapid repeated taps, which helps keep a burst of taps on
    // the update row from starting several refreshes back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upgradeContacts();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_contacts_display, "method 'goContactsDisplaySetting'");
    contactsDisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goContactsDisplaySetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_contacts_sort, "method 'goContactsSortSetting'");
    contactsSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goContactsSortSetting();
      }
    });
  }

  @Override
  public void unbind() {
    ContactsSettingActivity target = this.target;
    // The target is copied into a local before the field is nulled. The fields below can still be
    // cleared, and a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.btnAutoUpgrade = null;
    target.btnWifi = null;
    target.tvContactsDisplay = null;
    target.tvContactsSort = null;
    target.redDotView = null;
    target.pdLoading = null;

    upgradeContactsView.setOnClickListener(null);
    upgradeContactsView = null;
    contactsDisplayView.setOnClickListener(null);
    contactsDisplayView = null;
    contactsSortView.setOnClickListener(null);
    contactsSortView = null;
  }
}
