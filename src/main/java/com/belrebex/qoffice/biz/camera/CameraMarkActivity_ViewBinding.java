// Generated code from Butter Knife. Do not modify!
package com.belrebex.qoffice.biz.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belrebex.qoffice.biz.video.ui.view.AspectFrameLayout;
import com.belrebex.ysx.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Finds views in CameraMarkActivity's window and stores four of them on its fields. Clicks on the
 * flash, shutter, cancel and change views all go to onViewClicked; unbind undoes all of this.
 */
public class CameraMarkActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind is caught.
   */
  private CameraMarkActivity target;

  /**
   * Clicked views are held here so unbind can detach their listeners; the cancel and change views
   * are kept only here, not on the activity.
   */
  private View view2131301307;

  private View view2131301303;

  private View view2131301302;

  private View view2131302118;

  @UiThread
  public CameraMarkActivity_ViewBinding(CameraMarkActivity target) {
    // Searches the decor view, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraMarkActivity_ViewBinding(final CameraMarkActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws, and the message names the field.
    target.previewContainer = Utils.findRequiredViewAsType(source, R.id.previewContainer, "field 'previewContainer'", AspectFrameLayout.class);
    target.waterView = Utils.findRequiredViewAsType(source, R.id.water_view, "field 'waterView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_camera_flash, "field 'tvCameraFlash' and method 'onViewClicked'");
    target.tvCameraFlash = Utils.castView(view, R.id.tv_camera_flash, "field 'tvCameraFlash'", TextView.class);
    view2131301307 = view;
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_shot_btn, "field 'cameraShotBtn' and method 'onViewClicked'");
    target.cameraShotBtn = Utils.castView(view, R.id.camera_shot_btn, "field 'cameraShotBtn'", ImageView.class);
    view2131301303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_cancel_button, "method 'onViewClicked'");
    view2131301302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change, "method 'onViewClicked'");
    view2131302118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraMarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the activity no longer reaches these views after unbind.
    target.previewContainer = null;
    target.waterView = null;
    target.tvCameraFlash = null;
    target.cameraShotBtn = null;

    // Listeners are removed so the views stop calling back into the activity.
    view2131301307.setOnClickListener(null);
    view2131301307 = null;
    view2131301303.setOnClickListener(null);
    view2131301303 = null;
    view2131301302.setOnClickListener(null);
    view2131301302 = null;
    view2131302118.setOnClickListener(null);
    view2131302118 = null;
  }
}
