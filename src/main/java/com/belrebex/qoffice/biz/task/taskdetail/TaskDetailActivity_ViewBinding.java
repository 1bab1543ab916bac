/*
 * Binds the task detail screen's views to fields of TaskDetailActivity and routes taps on six
 * views to its onClick, in ButterKnife's generated binding form. The constructor finds each
 * required view under source, casting where a field needs a narrower type. It keeps the clickable
 * views so their listeners can be removed later. unbind undoes all of this and may run only once.
 */
package com.belrebex.qoffice.biz.task.taskdetail;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.task.SectionSeekBar;
import com.belrebex.uban.R;

public class TaskDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null here marks the bindings as cleared.
   */
  private TaskDetailActivity target;

  /**
   * These six references exist only so unbind can detach the click listeners.
   */
  private View btnMoreView;
  private View btnPromptView;
  private View btnCommentView;
  private View btnPhoneView;
  private View btnMailView;
  private View backView;

  public TaskDetailActivity_ViewBinding(final TaskDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onClick'");
    target.btnMore = view;
    btnMoreView = view;
    // A debouncing listener, so a quick second tap does not call onClick again before the first
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mListTaskDetail = Utils.findRequiredViewAsType(source, R.id.list_task_detail, "field 'mListTaskDetail'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_prompt, "field 'llPrompt' and method 'onClick'");
    // castView fails with a message naming llPrompt if the view at btn_prompt is not a
    // LinearLayout.
    target.llPrompt = Utils.castView(view, R.id.btn_prompt, "field 'llPrompt'", LinearLayout.class);
    btnPromptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fiPrompt = Utils.findRequiredViewAsType(source, R.id.fi_prompt, "field 'fiPrompt'", FontIcon.class);
    target.mTvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'mTvPrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_comment, "field 'llComment' and method 'onClick'");
    target.llComment = Utils.castView(view, R.id.btn_comment, "field 'llComment'", LinearLayout.class);
    btnCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fiComment = Utils.findRequiredViewAsType(source, R.id.fi_comment, "field 'fiComment'", FontIcon.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_phone, "field 'llPhone' and method 'onClick'");
    target.llPhone = Utils.castView(view, R.id.btn_phone, "field 'llPhone'", LinearLayout.class);
    btnPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fiPhone = Utils.findRequiredViewAsType(source, R.id.fi_phone, "field 'fiPhone'", FontIcon.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_mail, "field 'llMail' and method 'onClick'");
    target.llMail = Utils.castView(view, R.id.btn_mail, "field 'llMail'", LinearLayout.class);
    btnMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fiMail = Utils.findRequiredViewAsType(source, R.id.fi_mail, "field 'fiMail'", FontIcon.class);
    target.mTvMail = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'mTvMail'", TextView.class);
    target.rlProgressContainer = Utils.findRequiredViewAsType(source, R.id.rl_progress_container, "field 'rlProgressContainer'", RelativeLayout.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.ssb_progress, "field 'mSeekBar'", SectionSeekBar.class);
    target.mTxtProgress = Utils.findRequiredViewAsType(source, R.id.txt_progress, "field 'mTxtProgress'", TextView.class);
    target.mBtnSetProgress = Utils.findRequiredViewAsType(source, R.id.btn_set_progress, "field 'mBtnSetProgress'", Button.class);
    // back has no field on the activity; it is bound only for its click listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TaskDetailActivity target = this.target;
    // A second unbind finds target already null and throws, rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references leaves the activity holding no views after unbind.
    target.btnMore = null;
    target.mListTaskDetail = null;
    target.llPrompt = null;
    target.fiPrompt = null;
    target.mTvPrompt = null;
    target.llComment = null;
    target.fiComment = null;
    target.mTvComment = null;
    target.llPhone = null;
    target.fiPhone = null;
    target.mTvPhone = null;
    target.llMail = null;
    target.fiMail = null;
    target.mTvMail = null;
    target.rlProgressContainer = null;
    target.mSeekBar = null;
    target.mTxtProgress = null;
    target.mBtnSetProgress = null;

    // Each listener is removed before its view reference is dropped. That way the views no longer
    // call into the activity.
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    btnPromptView.setOnClickListener(null);
    btnPromptView = null;
    btnCommentView.setOnClickListener(null);
    btnCommentView = null;
    btnPhoneView.setOnClickListener(null);
    btnPhoneView = null;
    btnMailView.setOnClickListener(null);
    btnMailView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
