/*
 * Connects VedioActivity's fields and click handlers to its layout. The constructor looks up each
 * required view by id, assigns it to the target's field, and attaches debounced listeners that
 * call onSwitch, onBack, onCancel and onConfirm. Views that have listeners are kept so that unbind
 * can detach them. unbind clears the fields and listeners and may run only once.
 */
package com.belrebex.qoffice.biz.video.ui;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.VedioRecorderButton;
import com.belrebex.qoffice.biz.video.ui.view.AspectFrameLayout;
import com.belrebex.ysx.R;

public class VedioActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; this also marks the bindings as already cleared.
   */
  private VedioActivity target;

  /**
   * This and the next three views are kept only so unbind can remove their click listeners.
   */
  private View switchView;

  private View backView;

  private View cancelView;

  private View confirmView;

  public VedioActivity_ViewBinding(final VedioActivity target, View source) {
    this.target = target;

    View view;
    // This throws if the id is missing or the view has the wrong type; the text names the field in
    // the error message.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_preview, "field 'mVideoView'", VideoView.class);
    target.mPreviewContainer = Utils.findRequiredViewAsType(source, R.id.previewContainer, "field 'mPreviewContainer'", AspectFrameLayout.class);
    // This one view serves both as a field and as the switch click target.
    view = Utils.findRequiredView(source, R.id.switching_btn, "field 'mSwitchView' and method 'onSwitch'");
    target.mSwitchView = view;
    switchView = view;
    // The debouncing listener ignores a burst of rapid taps, so a double tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitch();
      }
    });
    target.mRecorderBtn = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.vedio_record, "field 'mRecorderBtn'", VedioRecorderButton.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTextView'", TextView.class);
    target.mTopView = Utils.findRequiredView(source, com.belrebex.uban.R.id.title_layout, "field 'mTopView'");
    target.mBottomView = Utils.findRequiredView(source, R.id.bottom, "field 'mBottomView'");
    // The back view is bound only for its click; no field holds it.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.confirm, "method 'onConfirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    VedioActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mPreviewContainer = null;
    target.mSwitchView = null;
    target.mRecorderBtn = null;
    target.mTextView = null;
    target.mTopView = null;
    target.mBottomView = null;

    // Detaching the listeners stops these views from holding a reference to the activity.
    switchView.setOnClickListener(null);
    switchView = null;
    backView.setOnClickListener(null);
    backView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
