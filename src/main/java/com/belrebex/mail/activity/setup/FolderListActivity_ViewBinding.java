/*
 * Connects FolderListActivity's folder list, title, help icon and refresh layout to views in the
 * inflated layout. Clicks on the help icon call goHelpWeb, and clicks on the settings action call
 * setting, both through debouncing listeners. unbind clears every field and both listeners, and
 * calling it twice throws IllegalStateException.
 */
package com.belrebex.mail.activity.setup;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.mail.R;

public class FolderListActivity_ViewBinding implements Unbinder {
  private FolderListActivity target;

  /**
   * Held separately so unbind can remove the listener after target.helpIv is cleared.
   */
  private View helpIvView;

  private View settingView;

  public FolderListActivity_ViewBinding(final FolderListActivity target, View source) {
    this.target = target;

    target.folderList = Utils.findRequiredViewAsType(source, R.id.folder_list, "field 'folderList'", ListView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.help_iv, "field 'helpIv' and method 'goHelpWeb'");
    target.helpIv = view;
    helpIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHelpWeb();
      }
    });
    target.refreshableView = Utils.findRequiredViewAsType(source, R.id.refreshable_view, "field 'refreshableView'", SwipeRefreshLayout.class);
    // The settings action has no field on the activity, only a click handler, so settingView is
    // the sole reference used to detach it.
    view = Utils.findRequiredView(source, R.id.action_setting, "method 'setting'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
  }

  @Override
  public void unbind() {
    FolderListActivity target = this.target;
    // The null target marks an earlier unbind; the check comes before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.folderList = null;
    target.title = null;
    target.helpIv = null;
    target.refreshableView = null;

    helpIvView.setOnClickListener(null);
    helpIvView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
