// Generated code from Butter Knife. Do not modify!
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.uban.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a MeetRemindDetailActivity to its views: the constructor looks up every required view
 * under source, stores it in the matching activity field and, for eleven clickable views, sets a
 * listener that forwards the click to the activity's single onClick; unbind reverses this once,
 * clearing the fields and then detaching and dropping those eleven views.
 */
public class MeetRemindDetailActivity_ViewBinding implements Unbinder {
  private MeetRemindDetailActivity target;

  /**
   * Keeps the R.id.back view so unbind can still detach its listener after the activity's field is
   * cleared; each view field below does the same for one clickable view.
   */
  private View view2131296468;

  private View view2131300768;

  private View view2131296457;

  private View view2131296306;

  private View view2131296367;

  private View view2131300919;

  private View view2131302169;

  private View view2131296344;

  private View view2131296415;

  private View view2131296335;

  private View view2131296328;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole
   * activity window; it has to run after the content view is set, or the required lookups throw.
   */
  @UiThread
  public MeetRemindDetailActivity_ViewBinding(MeetRemindDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it and call back into it.
   */
  @UiThread
  public MeetRemindDetailActivity_ViewBinding(final MeetRemindDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source; the text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'backFi' and method 'onClick'");
    // castView then checks that the found view is a FontIcon and throws otherwise, so the layout
    // and the field type must agree.
    target.backFi = Utils.castView(view, R.id.back, "field 'backFi'", FontIcon.class);
    view2131296468 = view;
    // DebouncingOnClickListener swallows rapid repeat clicks, so a double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards here with itself as p0, so the activity's onClick must
        // tell the buttons apart by the view it receives.
        target.onClick(p0);
      }
    });
    // Views without a click handler are only stored in the activity; no extra field is kept for
    // them, as nothing needs detaching.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_fi, "field 'moreFi' and method 'onClick'");
    target.moreFi = Utils.castView(view, R.id.more_fi, "field 'moreFi'", FontIcon.class);
    view2131300768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'recyclerView'", AutoLoadRecyclerView.class);
    // staffMarkTv is taken as a plain View with no cast, so its field is of type View;
    // bottomTopLine and the vertical divider views below are bound the same way.
    target.staffMarkTv = Utils.findRequiredView(source, R.id.staff_mark_tv, "field 'staffMarkTv'");
    view = Utils.findRequiredView(source, R.id.small_sign_tv, "field 'smallSignTv' and method 'onClick'");
    target.smallSignTv = Utils.castView(view, R.id.small_sign_tv, "field 'smallSignTv'", TextView.class);
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.signDialogRootLayout = Utils.findRequiredViewAsType(source, R.id.sign_dialog_root_layout, "field 'signDialogRootLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.big_sign_tv, "field 'bigSignTv' and method 'onClick'");
    target.bigSignTv = Utils.castView(view, R.id.big_sign_tv, "field 'bigSignTv'", TextView.class);
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.later_sign_tv, "field 'laterSignTv' and method 'onClick'");
    target.laterSignTv = Utils.castView(view, R.id.later_sign_tv, "field 'laterSignTv'", TextView.class);
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.bottomTopLine = Utils.findRequiredView(source, R.id.bottom_top_line, "field 'bottomTopLine'");
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'bottomContainer'", LinearLayout.class);
    // The bottom bar's cancel, edit, force remind, refuse, enrol and comment buttons follow the
    // same pattern as the back button, each paired with a separately bound divider view.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onClick'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    view2131300919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cancelVerticalLine = Utils.findRequiredView(source, R.id.cancel_vertical_line, "field 'cancelVerticalLine'");
    view = Utils.findRequiredView(source, R.id.edit_tv, "field 'editTv' and method 'onClick'");
    target.editTv = Utils.castView(view, R.id.edit_tv, "field 'editTv'", TextView.class);
    view2131302169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editVerticalLine = Utils.findRequiredView(source, R.id.edit_vertical_line, "field 'editVerticalLine'");
    view = Utils.findRequiredView(source, R.id.force_remind_tv, "field 'forceRemindTv' and method 'onClick'");
    target.forceRemindTv = Utils.castView(view, R.id.force_remind_tv, "field 'forceRemindTv'", TextView.class);
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.forceRemindVerticalLine = Utils.findRequiredView(source, R.id.force_remind_vertical_line, "field 'forceRemindVerticalLine'");
    view = Utils.findRequiredView(source, R.id.refuse_tv, "field 'refuseTv' and method 'onClick'");
    target.refuseTv = Utils.castView(view, R.id.refuse_tv, "field 'refuseTv'", TextView.class);
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refuseVerticalLine = Utils.findRequiredView(source, R.id.refuse_vertical_line, "field 'refuseVerticalLine'");
    view = Utils.findRequiredView(source, R.id.enrol_tv, "field 'enrolTv' and method 'onClick'");
    target.enrolTv = Utils.castView(view, R.id.enrol_tv, "field 'enrolTv'", TextView.class);
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.enrolVerticalLine = Utils.findRequiredView(source, R.id.enrol_vertical_line, "field 'enrolVerticalLine'");
    view = Utils.findRequiredView(source, R.id.comment_tv, "field 'commentTv' and method 'onClick'");
    target.commentTv = Utils.castView(view, R.id.comment_tv, "field 'commentTv'", TextView.class);
    view2131296328 = view;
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
    MeetRemindDetailActivity target = this.target;
    // target is nulled just below, so a second unbind throws here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields first is safe because the clickable views are still held by
    // the view fields below.
    target.backFi = null;
    target.titleTv = null;
    target.moreFi = null;
    target.recyclerView = null;
    target.staffMarkTv = null;
    target.smallSignTv = null;
    target.signDialogRootLayout = null;
    target.bigSignTv = null;
    target.laterSignTv = null;
    target.bottomLayout = null;
    target.bottomTopLine = null;
    target.bottomContainer = null;
    target.cancelTv = null;
    target.cancelVerticalLine = null;
    target.editTv = null;
    target.editVerticalLine = null;
    target.forceRemindTv = null;
    target.forceRemindVerticalLine = null;
    target.refuseTv = null;
    target.refuseVerticalLine = null;
    target.enrolTv = null;
    target.enrolVerticalLine = null;
    target.commentTv = null;

    // The listeners are anonymous classes holding target, so detaching them stops the views from
    // keeping the activity reachable after unbind.
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
    view2131300768.setOnClickListener(null);
    view2131300768 = null;
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
    view2131300919.setOnClickListener(null);
    view2131300919 = null;
    view2131302169.setOnClickListener(null);
    view2131302169 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
  }
}
