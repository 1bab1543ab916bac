/*
 * ButterKnife binder for UpgradeActivity. It fills the version and notes text views and routes
 * clicks on the download view to downloadAndInstall. It keeps that view so unbind can detach the
 * listener.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class UpgradeActivity_ViewBinding implements Unbinder {
  private UpgradeActivity target;

  private View downloadView;

  public UpgradeActivity_ViewBinding(final UpgradeActivity target, View source) {
    this.target = target;

    View view;
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvNewVersion, "field 'tvVersion'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvUpgradeContent, "field 'tvContent'", TextView.class);
    // The download view is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.setting_upgrade_download, "method 'downloadAndInstall'");
    downloadView = view;
    // Debouncing drops repeat taps within the same frame, so one double tap starts a single
    // download.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadAndInstall();
      }
    });
  }

  @Override
  public void unbind() {
    UpgradeActivity target = this.target;
    // unbind may run only once; target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.tvContent = null;

    // Removes the listener that holds the activity, then drops the view reference.
    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
