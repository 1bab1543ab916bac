/*
 * Connects SystemCalendarDetailActivity's annotated fields to the views inside a given source view
 * and wires the back button. The constructor looks up each id, checks that the view has the
 * expected type and assigns it to the activity, so it must run after the layout is set. unbind
 * undoes the work by clearing every field and detaching the click listener, and it may run only
 * once.
 */
package com.belrebex.qoffice.biz.workbench.systemcalendar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class SystemCalendarDetailActivity_ViewBinding implements Unbinder {
  private SystemCalendarDetailActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view later.
   */
  private View backView;

  public SystemCalendarDetailActivity_ViewBinding(final SystemCalendarDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, so an error about a missing view
    // points to both.
    view = Utils.findRequiredView(source, R.id.back, "field 'backFi' and method 'back'");
    target.backFi = Utils.castView(view, R.id.back, "field 'backFi'", FontIcon.class);
    backView = view;
    // The debouncing listener ignores rapid repeat taps, so back() is not triggered twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.content_tv, "field 'contentTv'", TextView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'locationTv'", TextView.class);
    target.locationLayout = Utils.findRequiredViewAsType(source, R.id.location_layout, "field 'locationLayout'", LinearLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, com.belrebex.mail.R.id.time_tv, "field 'timeTv'", TextView.class);
    target.allDayTv = Utils.findRequiredViewAsType(source, R.id.all_day_tv, "field 'allDayTv'", TextView.class);
    target.remindTimeTv = Utils.findRequiredViewAsType(source, R.id.remind_time_tv, "field 'remindTimeTv'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    SystemCalendarDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backFi = null;
    target.titleTv = null;
    target.contentTv = null;
    target.locationTv = null;
    target.locationLayout = null;
    target.timeTv = null;
    target.allDayTv = null;
    target.remindTimeTv = null;
    target.scrollView = null;

    // Detaching the listener stops a later tap from calling into an activity whose bindings are
    // gone.
    backView.setOnClickListener(null);
    backView = null;
  }
}
