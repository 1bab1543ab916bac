// Generated code from Butter Knife. Do not modify!
package com.belrebex.qoffice.biz.task.reminder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.timepicker.TimePicker;
import com.belrebex.uban.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires the weekday rows and their marker views, the time picker, the time label, and the done and
 * back buttons of a ReminderTimeForWeekActivity into its fields. It sends every click to the
 * activity's single onClick and undoes all of this in unbind. It writes the target's fields
 * directly, so those fields must not be private.
 */
public class ReminderTimeForWeekActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is how a second unbind is detected.
   */
  private ReminderTimeForWeekActivity target;

  /**
   * Each of these fields keeps one clickable view so that unbind can detach its listener. The
   * views without a listener (the markers, the time picker, the time text) are not kept.
   */
  private View view2131296389;

  private View view2131296501;

  private View view2131296538;

  private View view2131296491;

  private View view2131296347;

  private View view2131296434;

  private View view2131296462;

  private View view2131296446;

  private View view2131301258;

  private View view2131296468;

  @UiThread
  public ReminderTimeForWeekActivity_ViewBinding(ReminderTimeForWeekActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReminderTimeForWeekActivity_ViewBinding(final ReminderTimeForWeekActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout, so a
    // removed or renamed id shows up at bind time rather than as a null field later.
    view = Utils.findRequiredView(source, R.id.monday_layout, "field 'mondayLayout' and method 'onClick'");
    // castView also checks the class, so a layout that changes this view to another widget type
    // fails here.
    target.mondayLayout = Utils.castView(view, R.id.monday_layout, "field 'mondayLayout'", LinearLayout.class);
    view2131296389 = view;
    // The debouncing listener drops a click that comes while an earlier bound click is still being
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All the clickable views share this one handler, so onClick has to tell them apart by the
        // view passed in.
        target.onClick(p0);
      }
    });
    // The marker views are kept as plain View, with no cast and no listener.
    target.mondayIv = Utils.findRequiredView(source, R.id.monday_iv, "field 'mondayIv'");
    view = Utils.findRequiredView(source, R.id.tuesday_layout, "field 'tuesdayLayout' and method 'onClick'");
    target.tuesdayLayout = Utils.castView(view, R.id.tuesday_layout, "field 'tuesdayLayout'", LinearLayout.class);
    view2131296501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tuesdayIv = Utils.findRequiredView(source, R.id.tuesday_iv, "field 'tuesdayIv'");
    view = Utils.findRequiredView(source, R.id.wednesday_layout, "field 'wednesdayLayout' and method 'onClick'");
    target.wednesdayLayout = Utils.castView(view, R.id.wednesday_layout, "field 'wednesdayLayout'", LinearLayout.class);
    view2131296538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wednesdayIv = Utils.findRequiredView(source, R.id.wednesday_iv, "field 'wednesdayIv'");
    view = Utils.findRequiredView(source, R.id.thursday_layout, "field 'thursdayLayout' and method 'onClick'");
    target.thursdayLayout = Utils.castView(view, R.id.thursday_layout, "field 'thursdayLayout'", LinearLayout.class);
    view2131296491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.thursdayIv = Utils.findRequiredView(source, R.id.thursday_iv, "field 'thursdayIv'");
    view = Utils.findRequiredView(source, R.id.friday_layout, "field 'fridayLayout' and method 'onClick'");
    target.fridayLayout = Utils.castView(view, R.id.friday_layout, "field 'fridayLayout'", LinearLayout.class);
    view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fridayIv = Utils.findRequiredView(source, R.id.friday_iv, "field 'fridayIv'");
    view = Utils.findRequiredView(source, R.id.saturday_layout, "field 'saturdayLayout' and method 'onClick'");
    target.saturdayLayout = Utils.castView(view, R.id.saturday_layout, "field 'saturdayLayout'", LinearLayout.class);
    view2131296434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.saturdayIv = Utils.findRequiredView(source, R.id.saturday_iv, "field 'saturdayIv'");
    view = Utils.findRequiredView(source, R.id.sunday_layout, "field 'sundayLayout' and method 'onClick'");
    target.sundayLayout = Utils.castView(view, R.id.sunday_layout, "field 'sundayLayout'", LinearLayout.class);
    view2131296462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sundayIv = Utils.findRequiredView(source, R.id.sunday_iv, "field 'sundayIv'");
    // Looks up and checks the type of views that need no click handler, in one step.
    target.mTimePicker = Utils.findRequiredViewAsType(source, R.id.time_picker, "field 'mTimePicker'", TimePicker.class);
    // select_tiem_layout and selectTiemLayout must keep this spelling to match the layout id and
    // the activity field.
    view = Utils.findRequiredView(source, R.id.select_tiem_layout, "field 'selectTiemLayout' and method 'onClick'");
    target.selectTiemLayout = Utils.castView(view, R.id.select_tiem_layout, "field 'selectTiemLayout'", LinearLayout.class);
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeTv'", TextView.class);
    // done is stored in a field and is also clickable, so it needs both the cast and a listener.
    view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'onClick'");
    target.done = Utils.castView(view, R.id.done, "field 'done'", TextView.class);
    view2131301258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    // back is bound as a FontIcon, so the layout must use that widget for this id.
    target.back = Utils.castView(view, R.id.back, "field 'back'", FontIcon.class);
    view2131296468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReminderTimeForWeekActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that still reads these fields gets null.
    target.mondayLayout = null;
    target.mondayIv = null;
    target.tuesdayLayout = null;
    target.tuesdayIv = null;
    target.wednesdayLayout = null;
    target.wednesdayIv = null;
    target.thursdayLayout = null;
    target.thursdayIv = null;
    target.fridayLayout = null;
    target.fridayIv = null;
    target.saturdayLayout = null;
    target.saturdayIv = null;
    target.sundayLayout = null;
    target.sundayIv = null;
    target.mTimePicker = null;
    target.selectTiemLayout = null;
    target.mTimeTv = null;
    target.done = null;
    target.back = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which keep a
    // reference to the target.
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
    view2131296501.setOnClickListener(null);
    view2131296501 = null;
    view2131296538.setOnClickListener(null);
    view2131296538 = null;
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
    view2131296434.setOnClickListener(null);
    view2131296434 = null;
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131301258.setOnClickListener(null);
    view2131301258 = null;
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
  }
}
