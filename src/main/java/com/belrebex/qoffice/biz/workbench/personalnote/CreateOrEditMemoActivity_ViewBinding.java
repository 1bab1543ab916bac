/*
 * Binds the memo editing screen's views to fields of the target activity, routes their clicks to
 * its methods, and undoes both on unbind. The constructor looks up each view by id in the source
 * view tree, casts it where a target field holds it, and gives every clickable view a
 * DebouncingOnClickListener that calls one target method. Each clickable view is also kept in a
 * field here so that unbind can later remove its listener. unbind must follow the constructor and
 * may run only once, because a second call throws.
 */
package com.belrebex.qoffice.biz.workbench.personalnote;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.SmileEditText;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.core.widget.progress.RecordProgressView;
import com.belrebex.uban.R;

public class CreateOrEditMemoActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind, which sets it to null; that null is how a repeated unbind
   * is detected.
   */
  private CreateOrEditMemoActivity target;

  /**
   * Each of these view fields holds a view that was given a click listener, so that unbind can
   * remove the listener again.
   */
  private View rightTvView;

  private View remindFrequencyLayoutView;

  private View appRemindTvView;

  private View msgRemindTvView;

  private View phoneRemindTvView;

  /**
   * The six views from here down have no matching target field, so these fields are their only
   * references kept for clearing listeners.
   */
  private View backView;

  private View remindTimeLayoutView;

  private View waterPayView;

  private View cardPayView;

  private View birthView;

  private View monthPayView;

  private View weekPayView;

  /**
   * Every lookup is required: a missing id makes the library fail with an error built from the
   * description string, which names the field and method tied to that view.
   */
  public CreateOrEditMemoActivity_ViewBinding(CreateOrEditMemoActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
    // One local is reused for every view that needs both a target field and a listener, or a
    // listener alone, before it is stored in its own field.
    View view;
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'mRightTv' and method 'clickRightBtn'");
    target.mRightTv = Utils.castView(view, R.id.right_tv, "field 'mRightTv'", TextView.class);
    rightTvView = view;
    // Debounced: once a click is handled, further debounced clicks are dropped until the listener
    // re-enables itself on a later main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRightBtn();
      }
    });
    target.mRecordView = Utils.findRequiredViewAsType(source, R.id.record_view, "field 'mRecordView'", RecordProgressView.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'mContentEt'", SmileEditText.class);
    target.mRemindTimeTv = Utils.findRequiredViewAsType(source, R.id.remind_time_tv, "field 'mRemindTimeTv'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", CustomScrollView.class);
    target.mTextCount = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'mTextCount'", TextView.class);
    target.remindFrequencyTv = Utils.findRequiredViewAsType(source, R.id.remind_frequency_tv, "field 'remindFrequencyTv'", TextView.class);
    // This view and the app, message and phone remind views all call the same target.onClick(v),
    // so the target must tell them apart by the view's id.
    view = Utils.findRequiredView(source, R.id.remind_frequency_layout, "field 'remindFrequencyLayout' and method 'onClick'");
    target.remindFrequencyLayout = Utils.castView(view, R.id.remind_frequency_layout, "field 'remindFrequencyLayout'", RelativeLayout.class);
    remindFrequencyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.remindFrequencyTitleTv = Utils.findRequiredViewAsType(source, R.id.remind_frequency_title_tv, "field 'remindFrequencyTitleTv'", TextView.class);
    target.rlCountHint = Utils.findRequiredViewAsType(source, R.id.rl_count_hint, "field 'rlCountHint'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.app_remind_tv, "field 'appRemindTv' and method 'onClick'");
    target.appRemindTv = Utils.castView(view, R.id.app_remind_tv, "field 'appRemindTv'", TextView.class);
    appRemindTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_remind_tv, "field 'msgRemindTv' and method 'onClick'");
    target.msgRemindTv = Utils.castView(view, R.id.msg_remind_tv, "field 'msgRemindTv'", TextView.class);
    msgRemindTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_remind_tv, "field 'phoneRemindTv' and method 'onClick'");
    target.phoneRemindTv = Utils.castView(view, R.id.phone_remind_tv, "field 'phoneRemindTv'", TextView.class);
    phoneRemindTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, views are looked up only to receive a click handler; nothing is stored on the
    // target.
    view = Utils.findRequiredView(source, R.id.back, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.remind_time_layout, "method 'clickRemindTime'");
    remindTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRemindTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.water_pay_tv, "method 'waterPay'");
    waterPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.waterPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_pay_tv, "method 'cardPay'");
    cardPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cardPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.birth_tv, "method 'birthMemo'");
    birthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.birthMemo();
      }
    });
    view = Utils.findRequiredView(source, R.id.month_pay_tv, "method 'monthPay'");
    monthPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.monthPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.week_pay_tv, "method 'weekPay'");
    weekPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.weekPay();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled first, so any later call sees null and
    // throws.
    CreateOrEditMemoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the target's view fields lets the activity stop holding views once the screen is
    // gone.
    target.mTitleTv = null;
    target.mRightTv = null;
    target.mRecordView = null;
    target.mContentEt = null;
    target.mRemindTimeTv = null;
    target.mScrollView = null;
    target.mTextCount = null;
    target.remindFrequencyTv = null;
    target.remindFrequencyLayout = null;
    target.remindFrequencyTitleTv = null;
    target.rlCountHint = null;
    target.appRemindTv = null;
    target.msgRemindTv = null;
    target.phoneRemindTv = null;

    // Each listener is removed before its reference is dropped; otherwise the view would keep a
    // listener that still refers to the target.
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    remindFrequencyLayoutView.setOnClickListener(null);
    remindFrequencyLayoutView = null;
    appRemindTvView.setOnClickListener(null);
    appRemindTvView = null;
    msgRemindTvView.setOnClickListener(null);
    msgRemindTvView = null;
    phoneRemindTvView.setOnClickListener(null);
    phoneRemindTvView = null;
    backView.setOnClickListener(null);
    backView = null;
    remindTimeLayoutView.setOnClickListener(null);
    remindTimeLayoutView = null;
    waterPayView.setOnClickListener(null);
    waterPayView = null;
    cardPayView.setOnClickListener(null);
    cardPayView = null;
    birthView.setOnClickListener(null);
    birthView = null;
    monthPayView.setOnClickListener(null);
    monthPayView = null;
    weekPayView.setOnClickListener(null);
    weekPayView = null;
  }
}
