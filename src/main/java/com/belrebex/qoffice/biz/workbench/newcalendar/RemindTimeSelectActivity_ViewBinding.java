/*
 * Wires RemindTimeSelectActivity's annotated fields and its click handler to the views of its
 * layout, and undoes that wiring on unbind. The constructor looks up each required view in source
 * and casts it into the matching field of target. For the twelve clickable views, it also keeps
 * the view in a private field and attaches a listener that forwards to target.onViewClicked.
 * unbind clears the target's fields and then detaches those listeners through the kept views; the
 * binding can be unbound only once.
 */
package com.belrebex.qoffice.biz.workbench.newcalendar;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.widget.CheckItemView;
import com.belrebex.uban.R;

public class RemindTimeSelectActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how a second unbind call is
   * detected.
   */
  private RemindTimeSelectActivity target;

  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids fails here with an
   * exception whose text includes the quoted field and method description, rather than leaving a
   * null field behind.
   */
  public RemindTimeSelectActivity_ViewBinding(final RemindTimeSelectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'backFi' and method 'onViewClicked'");
    target.backFi = Utils.castView(view, R.id.back, "field 'backFi'", FontIcon.class);
    // Kept so unbind can still detach the listener after target.backFi has been set to null.
    backView = view;
    // The debouncing listener drops rapid repeat taps. Every row's listener calls the same
    // onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title has no click binding, so no view is kept for it.
    view = Utils.findRequiredView(source, R.id.title, "field 'titleTv'");
    target.titleTv = Utils.castView(view, R.id.title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_remind_cv, "field 'noRemindCv' and method 'onViewClicked'");
    target.noRemindCv = Utils.castView(view, R.id.no_remind_cv, "field 'noRemindCv'", CheckItemView.class);
    noRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.immediate_remind_cv, "field 'immediateRemindCv' and method 'onViewClicked'");
    target.immediateRemindCv = Utils.castView(view, R.id.immediate_remind_cv, "field 'immediateRemindCv'", CheckItemView.class);
    immediateRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind_5_min_cv, "field 'remind5MinCv' and method 'onViewClicked'");
    target.remind5MinCv = Utils.castView(view, R.id.remind_5_min_cv, "field 'remind5MinCv'", CheckItemView.class);
    remind5MinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind_15_min_cv, "field 'remind15MinCv' and method 'onViewClicked'");
    target.remind15MinCv = Utils.castView(view, R.id.remind_15_min_cv, "field 'remind15MinCv'", CheckItemView.class);
    remind15MinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind_30_min_cv, "field 'remind30MinCv' and method 'onViewClicked'");
    target.remind30MinCv = Utils.castView(view, R.id.remind_30_min_cv, "field 'remind30MinCv'", CheckItemView.class);
    remind30MinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind_1_hour_cv, "field 'remind1HourCv' and method 'onViewClicked'");
    target.remind1HourCv = Utils.castView(view, R.id.remind_1_hour_cv, "field 'remind1HourCv'", CheckItemView.class);
    remind1HourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind_2_hour_cv, "field 'remind2HourCv' and method 'onViewClicked'");
    target.remind2HourCv = Utils.castView(view, R.id.remind_2_hour_cv, "field 'remind2HourCv'", CheckItemView.class);
    remind2HourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind_1_day_cv, "field 'remind1DayCv' and method 'onViewClicked'");
    target.remind1DayCv = Utils.castView(view, R.id.remind_1_day_cv, "field 'remind1DayCv'", CheckItemView.class);
    remind1DayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind_2_day_cv, "field 'remind2DayCv' and method 'onViewClicked'");
    target.remind2DayCv = Utils.castView(view, R.id.remind_2_day_cv, "field 'remind2DayCv'", CheckItemView.class);
    remind2DayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind_1_week_cv, "field 'remind1WeekCv' and method 'onViewClicked'");
    target.remind1WeekCv = Utils.castView(view, R.id.remind_1_week_cv, "field 'remind1WeekCv'", CheckItemView.class);
    remind1WeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scroll view is bound to its field only, with no listener and no kept view.
    view = Utils.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = Utils.castView(view, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field before clearing, so any later call finds null
    // and throws.
    RemindTimeSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backFi = null;
    target.titleTv = null;
    target.rightTv = null;
    target.noRemindCv = null;
    target.immediateRemindCv = null;
    target.remind5MinCv = null;
    target.remind15MinCv = null;
    target.remind30MinCv = null;
    target.remind1HourCv = null;
    target.remind2HourCv = null;
    target.remind1DayCv = null;
    target.remind2DayCv = null;
    target.remind1WeekCv = null;
    target.scrollView = null;

    // Listeners are removed through the kept views rather than the target's fields, which were
    // just set to null; afterwards a late tap can no longer reach onViewClicked.
    backView.setOnClickListener(null);
    backView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    noRemindView.setOnClickListener(null);
    noRemindView = null;
    immediateRemindView.setOnClickListener(null);
    immediateRemindView = null;
    remind5MinView.setOnClickListener(null);
    remind5MinView = null;
    remind15MinView.setOnClickListener(null);
    remind15MinView = null;
    remind30MinView.setOnClickListener(null);
    remind30MinView = null;
    remind1HourView.setOnClickListener(null);
    remind1HourView = null;
    remind2HourView.setOnClickListener(null);
    remind2HourView = null;
    remind1DayView.setOnClickListener(null);
    remind1DayView = null;
    remind2DayView.setOnClickListener(null);
    remind2DayView = null;
    remind1WeekView.setOnClickListener(null);
    remind1WeekView = null;
  }

  /**
   * Views that carry listeners, held only between construction and unbind; declaring them below
   * the methods makes no difference in Java.
   */
  private View backView;

  private View rightTvView;

  private View noRemindView;

  private View immediateRemindView;

  private View remind5MinView;

  private View remind15MinView;

  private View remind30MinView;

  private View remind1HourView;

  private View remind2HourView;

  private View remind1DayView;

  private View remind2DayView;

  private View remind1WeekView;
}
