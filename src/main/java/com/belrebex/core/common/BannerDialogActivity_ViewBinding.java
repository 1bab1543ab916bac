/*
 * Links BannerDialogActivity to its inflated layout, ButterKnife style. The constructor finds the
 * image, close button and root layout in source, stores the image in target.introImageView, and
 * sends clicks on all three to target.onClick. It keeps each view so unbind can remove the
 * listeners and drop the references, and unbind may run only once.
 */
package com.belrebex.core.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.ysx.R;

public class BannerDialogActivity_ViewBinding implements Unbinder {
  private BannerDialogActivity target;
  private View introImageViewView;
  private View closeButtonView;
  private View rootLayoutView;

  public BannerDialogActivity_ViewBinding(final BannerDialogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string goes
    // into that error message.
    view = Utils.findRequiredView(source, R.id.intro_image_view, "field 'introImageView' and method 'onClick'");
    target.introImageView = Utils.castView(view, R.id.intro_image_view, "field 'introImageView'", SimpleDraweeView.class);
    introImageViewView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in a short window, so a double tap
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onClick'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.root_layout, "method 'onClick'");
    rootLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BannerDialogActivity target = this.target;
    // A second unbind finds target already null and throws, which makes the binding a one-time
    // release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views, so any later unbind fails at the check above.
    this.target = null;

    target.introImageView = null;

    introImageViewView.setOnClickListener(null);
    introImageViewView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    rootLayoutView.setOnClickListener(null);
    rootLayoutView = null;
  }
}
