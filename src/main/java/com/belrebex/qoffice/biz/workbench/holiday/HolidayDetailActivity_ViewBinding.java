/*
 * Butter Knife binding for HolidayDetailActivity. The constructor looks up each required view in
 * source, assigns it to the activity's fields, and wires the back and new-reminder views to the
 * activity's back() and newMemo(). unbind reverses this once, clearing the fields and the click
 * listeners; a second call throws.
 */
package com.belrebex.qoffice.biz.workbench.holiday;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.uban.R;

public class HolidayDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and its null value is what marks the bindings as already released.
   */
  private HolidayDetailActivity target;

  /**
   * The two clickable views are kept here only so that unbind can detach their listeners.
   */
  private View backView;

  private View newMemoView;

  public HolidayDetailActivity_ViewBinding(final HolidayDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this id. castView then
    // checks that the view is a FontIcon before it is assigned.
    view = Utils.findRequiredView(source, R.id.back, "field 'backFi' and method 'back'");
    target.backFi = Utils.castView(view, R.id.back, "field 'backFi'", FontIcon.class);
    backView = view;
    // The debouncing listener drops taps that arrive in quick succession, so one burst of taps
    // does not call back() repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    // These three ids come from com.belrebex.ysx.R and the rest from com.belrebex.uban.R. The layout
    // must provide both sets.
    target.dateMonthTv = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.date_month_tv, "field 'dateMonthTv'", TextView.class);
    target.dateDayTv = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.date_day_tv, "field 'dateDayTv'", TextView.class);
    target.weekdayTv = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.weekday_tv, "field 'weekdayTv'", TextView.class);
    target.holidayNameTv = Utils.findRequiredViewAsType(source, R.id.holiday_name_tv, "field 'holidayNameTv'", TextView.class);
    target.holidayDescTv = Utils.findRequiredViewAsType(source, R.id.holiday_desc_tv, "field 'holidayDescTv'", TextView.class);
    // Same lookup as the back view: the one view becomes both the newMemoTv field and the click
    // source for newMemo().
    view = Utils.findRequiredView(source, R.id.new_memo_tv, "field 'newMemoTv' and method 'newMemo'");
    target.newMemoTv = Utils.castView(view, R.id.new_memo_tv, "field 'newMemoTv'", TextView.class);
    newMemoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newMemo();
      }
    });
    target.bodyScrollView = Utils.findRequiredViewAsType(source, R.id.body_scroll_view, "field 'bodyScrollView'", CustomScrollView.class);
  }

  @Override
  public void unbind() {
    HolidayDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared makes any later unbind fail at the check above.
    this.target = null;

    target.backFi = null;
    target.titleTv = null;
    target.dateMonthTv = null;
    target.dateDayTv = null;
    target.weekdayTv = null;
    target.holidayNameTv = null;
    target.holidayDescTv = null;
    target.newMemoTv = null;
    target.bodyScrollView = null;

    backView.setOnClickListener(null);
    backView = null;
    newMemoView.setOnClickListener(null);
    newMemoView = null;
  }
}
