/*
 * Connects CommentActivity's annotated fields to views in the given root and sends clicks to its
 * handlers, following the @BindView and @OnClick declarations there. The constructor looks up each
 * view by id and fails if one is missing. It keeps the clickable views and installs debouncing
 * listeners: four buttons call onClick, and the input area calls handleKeyboard. unbind undoes all
 * of this exactly once, clearing the fields and listeners, and a second call throws.
 */
package com.belrebex.qoffice.biz.comment.main;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View viewBtnComplete;

  private View viewBack;

  private View viewBtnPicture;

  private View viewBtnDisk;

  private View viewSecondRela;

  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.contentEdit, "field 'mEdtContent'", EditText.class);
    target.mLlAttachment = Utils.findRequiredViewAsType(source, R.id.ll_attachment, "field 'mLlAttachment'", LinearLayout.class);
    target.mRlCountHint = Utils.findRequiredView(source, R.id.rl_count_hint, "field 'mRlCountHint'");
    target.mTextCount = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'mTextCount'", TextView.class);
    target.mDividerAttach = Utils.findRequiredView(source, R.id.divider_attach, "field 'mDividerAttach'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // btn_complete is both a bound field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", TextView.class);
    viewBtnComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with only a click binding are kept here and are not written to the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_picture, "method 'onClick'");
    viewBtnPicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_disk, "method 'onClick'");
    viewBtnDisk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This area routes to handleKeyboard instead of onClick, so tapping it does not reset the
    // activity's keyboard flag.
    view = Utils.findRequiredView(source, R.id.second_rela, "method 'handleKeyboard'");
    viewSecondRela = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleKeyboard();
      }
    });
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // target is cleared before anything else, so a repeated unbind fails at once instead of
    // clearing released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtContent = null;
    target.mLlAttachment = null;
    target.mRlCountHint = null;
    target.mTextCount = null;
    target.mDividerAttach = null;
    target.title = null;
    target.btnComplete = null;

    viewBtnComplete.setOnClickListener(null);
    viewBtnComplete = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBtnPicture.setOnClickListener(null);
    viewBtnPicture = null;
    viewBtnDisk.setOnClickListener(null);
    viewBtnDisk = null;
    viewSecondRela.setOnClickListener(null);
    viewSecondRela = null;
  }
}
