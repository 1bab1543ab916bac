/*
 * Binds RemindFrequencyActivity's views for ButterKnife. The constructor finds each icon, text and
 * row by id in the source view and writes it into the activity's fields. It gives the back icon
 * and the seven selectable rows debounced listeners that all call the activity's single onClick
 * with the clicked view. unbind nulls every field and removes those eight listeners, and it can
 * succeed only once per instance, since a second call finds target already cleared and throws.
 */
package com.belrebex.qoffice.biz.workbench.personalnote;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class RemindFrequencyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value means the bindings are already cleared.
   */
  private RemindFrequencyActivity target;

  /**
   * Kept separately from target.back so its listener can still be removed after the activity field
   * is nulled.
   */
  private View backView;

  /**
   * Each *LayoutView field keeps a clickable row for the same reason: unbind detaches its listener
   * after the field on the activity is gone.
   */
  private View neverLayoutView;

  private View everydayLayoutView;

  private View weekdayLayoutView;

  private View everyWeekLayoutView;

  private View everyMonthLayoutView;

  private View everyYearLayoutView;

  private View customLayoutView;

  /**
   * Lookups throw when an id is missing or the view has the wrong class, so a layout lacking any
   * of these views fails here rather than on first use.
   */
  public RemindFrequencyActivity_ViewBinding(final RemindFrequencyActivity target, View source) {
    this.target = target;

    View view;
    // back is both a field and a click source, so it is found untyped once and then cast, sharing
    // one reference.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FontIcon.class);
    backView = view;
    // Passing v through lets the activity's onClick switch on the view id to tell the rows apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The selection icons have no handlers and are bound as typed fields only.
    target.neverFi = Utils.findRequiredViewAsType(source, R.id.never_fi, "field 'neverFi'", FontIcon.class);
    // Each row follows the same three steps: find it, cast it into the field, keep it for unbind,
    // then attach the listener.
    view = Utils.findRequiredView(source, R.id.never_layout, "field 'neverLayout' and method 'onClick'");
    target.neverLayout = Utils.castView(view, R.id.never_layout, "field 'neverLayout'", RelativeLayout.class);
    neverLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.everydayFi = Utils.findRequiredViewAsType(source, R.id.everyday_fi, "field 'everydayFi'", FontIcon.class);
    view = Utils.findRequiredView(source, R.id.everyday_layout, "field 'everydayLayout' and method 'onClick'");
    target.everydayLayout = Utils.castView(view, R.id.everyday_layout, "field 'everydayLayout'", RelativeLayout.class);
    everydayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.weekdayFi = Utils.findRequiredViewAsType(source, R.id.weekday_fi, "field 'weekdayFi'", FontIcon.class);
    view = Utils.findRequiredView(source, R.id.weekday_layout, "field 'weekdayLayout' and method 'onClick'");
    target.weekdayLayout = Utils.castView(view, R.id.weekday_layout, "field 'weekdayLayout'", RelativeLayout.class);
    weekdayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // every_week_fi is bound like the others, while the activity shows it for type 2, not for the
    // row's position on screen.
    target.everyWeekFi = Utils.findRequiredViewAsType(source, R.id.every_week_fi, "field 'everyWeekFi'", FontIcon.class);
    view = Utils.findRequiredView(source, R.id.every_week_layout, "field 'everyWeekLayout' and method 'onClick'");
    target.everyWeekLayout = Utils.castView(view, R.id.every_week_layout, "field 'everyWeekLayout'", RelativeLayout.class);
    everyWeekLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.everyMonthFi = Utils.findRequiredViewAsType(source, R.id.every_month_fi, "field 'everyMonthFi'", FontIcon.class);
    view = Utils.findRequiredView(source, R.id.every_month_layout, "field 'everyMonthLayout' and method 'onClick'");
    target.everyMonthLayout = Utils.castView(view, R.id.every_month_layout, "field 'everyMonthLayout'", RelativeLayout.class);
    everyMonthLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.everyYearFi = Utils.findRequiredViewAsType(source, R.id.every_year_fi, "field 'everyYearFi'", FontIcon.class);
    view = Utils.findRequiredView(source, R.id.every_year_layout, "field 'everyYearLayout' and method 'onClick'");
    target.everyYearLayout = Utils.castView(view, R.id.every_year_layout, "field 'everyYearLayout'", RelativeLayout.class);
    everyYearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The custom icon, text and right icon are display-only; taps land on customLayout below.
    target.customFi = Utils.findRequiredViewAsType(source, R.id.custom_fi, "field 'customFi'", FontIcon.class);
    target.customTv = Utils.findRequiredViewAsType(source, R.id.custom_tv, "field 'customTv'", TextView.class);
    target.customRightFi = Utils.findRequiredViewAsType(source, R.id.custom_right_fi, "field 'customRightFi'", FontIcon.class);
    // custom_layout is read from a different package's ids than the rest, matching the id the
    // activity's onClick switches on.
    view = Utils.findRequiredView(source, com.belrebex.ysx.R.id.custom_layout, "field 'customLayout' and method 'onClick'");
    target.customLayout = Utils.castView(view, com.belrebex.ysx.R.id.custom_layout, "field 'customLayout'", RelativeLayout.class);
    customLayoutView = view;
    // Debouncing matters most here: a double tap would otherwise open two interval pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the activity's fields before the listeners, and detaches all eight listeners so no row
   * keeps the activity reachable.
   */
  @Override
  public void unbind() {
    RemindFrequencyActivity target = this.target;
    // A second unbind call throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.neverFi = null;
    target.neverLayout = null;
    target.everydayFi = null;
    target.everydayLayout = null;
    target.weekdayFi = null;
    target.weekdayLayout = null;
    target.everyWeekFi = null;
    target.everyWeekLayout = null;
    target.everyMonthFi = null;
    target.everyMonthLayout = null;
    target.everyYearFi = null;
    target.everyYearLayout = null;
    target.customFi = null;
    target.customTv = null;
    target.customRightFi = null;
    target.customLayout = null;

    // Each listener is removed before its stored view reference is dropped, in the order the
    // constructor attached them.
    backView.setOnClickListener(null);
    backView = null;
    neverLayoutView.setOnClickListener(null);
    neverLayoutView = null;
    everydayLayoutView.setOnClickListener(null);
    everydayLayoutView = null;
    weekdayLayoutView.setOnClickListener(null);
    weekdayLayoutView = null;
    everyWeekLayoutView.setOnClickListener(null);
    everyWeekLayoutView = null;
    everyMonthLayoutView.setOnClickListener(null);
    everyMonthLayoutView = null;
    everyYearLayoutView.setOnClickListener(null);
    everyYearLayoutView = null;
    // The last clickable row; after this the binding holds no views.
    customLayoutView.setOnClickListener(null);
    customLayoutView = null;
  }
}
