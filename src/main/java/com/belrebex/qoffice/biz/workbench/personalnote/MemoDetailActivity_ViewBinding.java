/*
 * Binds MemoDetailActivity's views for ButterKnife. The constructor looks each view up by id in
 * the source view, stores it in the activity's fields, and attaches debounced click listeners that
 * forward to clickMore, sendWeekReport and clickBack. unbind reverses this by nulling the fields
 * and detaching the three listeners. It works once per instance: a second call finds target
 * already cleared and throws.
 */
package com.belrebex.qoffice.biz.workbench.personalnote;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.progress.RecordProgressView;
import com.belrebex.uban.R;

public class MemoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null here marks the binding as released.
   */
  private MemoDetailActivity target;

  /**
   * The three View fields keep the clickable views so unbind can still detach their listeners
   * after the activity's own fields have been nulled.
   */
  private View moreFiView;

  private View weekReportTvView;

  private View backView;

  public MemoDetailActivity_ViewBinding(final MemoDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another class, and the
    // quoted text names the field in that error.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
    target.mRecordView = Utils.findRequiredViewAsType(source, R.id.record_view, "field 'mRecordView'", RecordProgressView.class);
    // content_tv, like root_layout below, is looked up among ids from a different package than the
    // other views.
    target.mContentTv = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.content_tv, "field 'mContentTv'", TextView.class);
    target.mAlertTimeTv = Utils.findRequiredViewAsType(source, R.id.alert_time_tv, "field 'mAlertTimeTv'", TextView.class);
    // Views that also have a click handler are found untyped first, so one reference serves both
    // the field cast and the listener.
    view = Utils.findRequiredView(source, R.id.more_fi, "field 'mMoreFi' and method 'clickMore'");
    target.mMoreFi = Utils.castView(view, R.id.more_fi, "field 'mMoreFi'", FontIcon.class);
    moreFiView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // dispatched, so a quick double tap runs clickMore once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMore();
      }
    });
    target.mMailLayout = Utils.findRequiredViewAsType(source, R.id.mail_layout, "field 'mMailLayout'", RelativeLayout.class);
    target.msgLayout = Utils.findRequiredViewAsType(source, R.id.msg_layout, "field 'msgLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.week_report_tv, "field 'weekReportTv' and method 'sendWeekReport'");
    target.weekReportTv = Utils.castView(view, R.id.week_report_tv, "field 'weekReportTv'", TextView.class);
    weekReportTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendWeekReport();
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    target.msgRemindFi = Utils.findRequiredViewAsType(source, R.id.msg_remind_fi, "field 'msgRemindFi'", FontIcon.class);
    target.msgRemindTv = Utils.findRequiredViewAsType(source, R.id.msg_remind_tv, "field 'msgRemindTv'", TextView.class);
    target.phoneRemindFi = Utils.findRequiredViewAsType(source, R.id.phone_remind_fi, "field 'phoneRemindFi'", FontIcon.class);
    target.phoneRemindTv = Utils.findRequiredViewAsType(source, R.id.phone_remind_tv, "field 'phoneRemindTv'", TextView.class);
    // back has a handler but no field, so only its listener reference is kept.
    view = Utils.findRequiredView(source, R.id.back, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    MemoDetailActivity target = this.target;
    // Reading target into a local first lets the binding clear its own reference before touching
    // the activity's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mRecordView = null;
    target.mContentTv = null;
    target.mAlertTimeTv = null;
    target.mMoreFi = null;
    target.mMailLayout = null;
    target.msgLayout = null;
    target.weekReportTv = null;
    target.rootLayout = null;
    target.msgRemindFi = null;
    target.msgRemindTv = null;
    target.phoneRemindFi = null;
    target.phoneRemindTv = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    moreFiView.setOnClickListener(null);
    moreFiView = null;
    weekReportTvView.setOnClickListener(null);
    weekReportTvView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
