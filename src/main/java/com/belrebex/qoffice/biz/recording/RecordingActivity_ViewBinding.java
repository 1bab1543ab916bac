/*
 * Wires RecordingActivity's view fields and click methods to views found under the source view.
 * The constructor looks up each required view by id, casts it to the field's type and assigns it.
 * For the play icon, record image, repeat text and use text, it also installs a debouncing
 * listener that calls the matching activity method. unbind() undoes this once: it nulls the
 * activity fields and detaches the listeners, and a second call throws.
 */
package com.belrebex.qoffice.biz.recording;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.inputbar.VoiceView;
import com.belrebex.uban.R;

public class RecordingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are already gone.
   */
  private RecordingActivity target;

  /**
   * Clickable views are kept only so that unbind can detach their listeners.
   */
  private View recordView;

  private View playView;

  private View repeatView;

  private View useView;

  public RecordingActivity_ViewBinding(final RecordingActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing from the layout, naming the field or method
    // given in the description string.
    target.mTxtRecordTime = Utils.findRequiredViewAsType(source, R.id.txt_record_time, "field 'mTxtRecordTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fi_play, "field 'mFiPlay' and method 'playOrPause'");
    target.mFiPlay = Utils.castView(view, R.id.fi_play, "field 'mFiPlay'", FontIcon.class);
    playView = view;
    // A debouncing listener drops clicks that arrive in quick succession, so a double tap cannot
    // toggle playback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playOrPause();
      }
    });
    target.mPlayContainer = Utils.findRequiredViewAsType(source, R.id.play_container, "field 'mPlayContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_record, "field 'imgRecord' and method 'record'");
    target.imgRecord = Utils.castView(view, R.id.img_record, "field 'imgRecord'", ImageView.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.record();
      }
    });
    target.mLeftVoice = Utils.findRequiredViewAsType(source, R.id.left_voice, "field 'mLeftVoice'", VoiceView.class);
    target.mRightVoice = Utils.findRequiredViewAsType(source, R.id.right_voice, "field 'mRightVoice'", VoiceView.class);
    // Views bound only for a click method get no activity field.
    view = Utils.findRequiredView(source, R.id.txt_repeat, "method 'repeatRecord'");
    repeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.repeatRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_use, "method 'use'");
    useView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.use();
      }
    });
  }

  @Override
  public void unbind() {
    RecordingActivity target = this.target;
    // Calling unbind a second time is rejected instead of dereferencing the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtRecordTime = null;
    target.mFiPlay = null;
    target.mPlayContainer = null;
    target.imgRecord = null;
    target.mLeftVoice = null;
    target.mRightVoice = null;

    // Detaching the listeners stops later clicks from reaching the released activity.
    playView.setOnClickListener(null);
    playView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    repeatView.setOnClickListener(null);
    repeatView = null;
    useView.setOnClickListener(null);
    useView = null;
  }
}
