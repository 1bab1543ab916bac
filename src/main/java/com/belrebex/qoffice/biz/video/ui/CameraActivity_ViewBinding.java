/*
 * Binds CameraActivity's two view fields: the constructor looks each id up in source and fails if
 * a view is missing or not the expected type. unbind clears both fields and the target, and throws
 * if called again.
 */
package com.belrebex.qoffice.biz.video.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.qoffice.biz.video.ui.view.AspectFrameLayout;
import com.belrebex.qoffice.biz.video.ui.view.CameraControlPanel;
import com.belrebex.ysx.R;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  public CameraActivity_ViewBinding(CameraActivity target, View source) {
    this.target = target;

    target.mPreviewContainer = Utils.findRequiredViewAsType(source, R.id.previewContainer, "field 'mPreviewContainer'", AspectFrameLayout.class);
    // The control panel id comes from a different resource class, the same one the activity's
    // annotation uses.
    target.mControlPanel = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.controlPanel, "field 'mControlPanel'", CameraControlPanel.class);
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreviewContainer = null;
    target.mControlPanel = null;
  }
}
