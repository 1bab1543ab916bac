/*
 * Connects WebLoginoutDialog's notify row and image to its fields and routes clicks on four views
 * through debouncing listeners to setNotify, transfile, back and logout. The views are kept so
 * unbind can detach their listeners; unbind may run only once.
 */
package com.belrebex.qoffice.biz.im;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class WebLoginoutDialog_ViewBinding implements Unbinder {
  private WebLoginoutDialog target;

  /**
   * The four view fields exist only so unbind can remove the click listeners.
   */
  private View viewNotifyLayout;

  private View viewFileLayout;

  private View viewBack;

  private View viewLoginout;

  public WebLoginoutDialog_ViewBinding(final WebLoginoutDialog target, View source) {
    this.target = target;

    View view;
    // The notify row is bound both as the mNotifyView field and as the setNotify click target.
    view = Utils.findRequiredView(source, R.id.notify_layout, "field 'mNotifyView' and method 'setNotify'");
    target.mNotifyView = Utils.castView(view, R.id.notify_layout, "field 'mNotifyView'", TextView.class);
    viewNotifyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setNotify();
      }
    });
    // The image id comes from com.belrebex.ysx.R, while the other ids use the imported
    // com.belrebex.uban.R.
    target.mImageView = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.image, "field 'mImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.file_layout, "method 'transfile'");
    viewFileLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.transfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginout, "method 'logout'");
    viewLoginout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout();
      }
    });
  }

  @Override
  public void unbind() {
    WebLoginoutDialog target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotifyView = null;
    target.mImageView = null;

    // Clearing each listener drops the anonymous classes' references to the dialog.
    viewNotifyLayout.setOnClickListener(null);
    viewNotifyLayout = null;
    viewFileLayout.setOnClickListener(null);
    viewFileLayout = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLoginout.setOnClickListener(null);
    viewLoginout = null;
  }
}
