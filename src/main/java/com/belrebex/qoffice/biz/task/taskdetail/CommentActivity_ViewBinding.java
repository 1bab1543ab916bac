/*
 * Connects CommentActivity to its layout: the constructor looks up required views by id, fills the
 * activity's bound fields and installs debouncing click listeners that forward to onClick or
 * handleKeyboard. The clickable views are also kept in fields so that unbind can remove their
 * listeners and clear the activity's references; unbind works only once and throws on a second
 * call.
 */
package com.belrebex.qoffice.biz.task.taskdetail;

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
   * Held so unbind can clear this view's listener after the activity's fields are nulled.
   */
  private View completeView;

  private View backView;

  private View pictureView;

  private View diskView;

  private View keyboardView;

  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    // Reused for each clickable view before it is stored in its own field.
    View view;
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.contentEdit, "field 'mEdtContent'", EditText.class);
    target.mLlAttachment = Utils.findRequiredViewAsType(source, R.id.ll_attachment, "field 'mLlAttachment'", LinearLayout.class);
    target.mRlCountHint = Utils.findRequiredView(source, R.id.rl_count_hint, "field 'mRlCountHint'");
    target.mTextCount = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'mTextCount'", TextView.class);
    target.mDividerAttach = Utils.findRequiredView(source, R.id.divider_attach, "field 'mDividerAttach'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // btn_complete is both a bound field and a click target, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", TextView.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_picture, "method 'onClick'");
    pictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The listener is installed even though CommentActivity hides this view in onCreate.
    view = Utils.findRequiredView(source, R.id.btn_disk, "method 'onClick'");
    diskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Taps on the input area go to handleKeyboard instead of onClick.
    view = Utils.findRequiredView(source, R.id.second_rela, "method 'handleKeyboard'");
    keyboardView = view;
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
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind call fails at the check above.
    this.target = null;

    target.mEdtContent = null;
    target.mLlAttachment = null;
    target.mRlCountHint = null;
    target.mTextCount = null;
    target.mDividerAttach = null;
    target.title = null;
    target.btnComplete = null;

    completeView.setOnClickListener(null);
    completeView = null;
    backView.setOnClickListener(null);
    backView = null;
    pictureView.setOnClickListener(null);
    pictureView = null;
    diskView.setOnClickListener(null);
    diskView = null;
    keyboardView.setOnClickListener(null);
    keyboardView = null;
  }
}
