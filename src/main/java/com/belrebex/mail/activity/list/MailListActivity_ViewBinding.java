/*
 * Connects a MailListActivity to the views of its layout using the ButterKnife Unbinder pattern.
 * The constructor looks up each required view in the source view and stores it in a field of the
 * target. It attaches debounced click listeners that call the target's onClick, selectAll or
 * cancelSelect. Clickable views are also kept in local fields, so unbind can remove their
 * listeners later. unbind clears every target field and listener, and can be called only once.
 */
package com.belrebex.mail.activity.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.NoScrollViewPager;
import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.mail.R;

public class MailListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a second unbind call is detected.
   */
  private MailListActivity target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener and drop the
   * reference.
   */
  private View backView;

  private View delView;

  private View setView;

  private View setAllReadView;

  private View selectView;

  private View topBtnView;

  private View searchView;

  private View newEmailView;

  private View cancelView;

  public MailListActivity_ViewBinding(final MailListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the quoted description names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    // castView checks that the found view is a FontIcon before assigning it to the target field.
    target.back = Utils.castView(view, R.id.back, "field 'back'", FontIcon.class);
    backView = view;
    // DebouncingOnClickListener merges rapid repeat taps into one call, and every tap target here
    // shares the target's single onClick, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
    target.editMenu = Utils.findRequiredViewAsType(source, R.id.edit_menu, "field 'editMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onClick'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set, "field 'tvSet' and method 'onClick'");
    target.tvSet = Utils.castView(view, R.id.tv_set, "field 'tvSet'", TextView.class);
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_all_read, "field 'tvSetAllRead' and method 'onClick'");
    target.tvSetAllRead = Utils.castView(view, R.id.tv_set_all_read, "field 'tvSetAllRead'", TextView.class);
    setAllReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.selectSize = Utils.findRequiredViewAsType(source, R.id.tv_select_size, "field 'selectSize'", TextView.class);
    // Unlike the other buttons, this one calls selectAll instead of onClick.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'selectAll'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectAll();
      }
    });
    // editBar and topBar are stored as plain View, so no type cast is checked.
    target.editBar = Utils.findRequiredView(source, R.id.editBar, "field 'editBar'");
    target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
    view = Utils.findRequiredView(source, R.id.top_btn, "field 'toTopBtn' and method 'onClick'");
    target.toTopBtn = view;
    topBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_search, "field 'actionSearch' and method 'onClick'");
    target.actionSearch = view;
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The new-email and cancel views get click handlers only and are not stored in any target
    // field.
    view = Utils.findRequiredView(source, R.id.action_new_email, "method 'onClick'");
    newEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancelSelect'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelSelect();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a repeated unbind fails
    // fast with IllegalStateException.
    MailListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field that the constructor assigned on the activity is cleared so the activity no
    // longer holds the views.
    target.back = null;
    target.title = null;
    target.tabLayout = null;
    target.progress = null;
    target.viewPager = null;
    target.editMenu = null;
    target.tvDel = null;
    target.tvSet = null;
    target.tvSetAllRead = null;
    target.selectSize = null;
    target.tvSelect = null;
    target.editBar = null;
    target.topBar = null;
    target.toTopBtn = null;
    target.actionSearch = null;

    // Removing each listener breaks the link from the view back to the activity, and the stored
    // view references are then dropped.
    backView.setOnClickListener(null);
    backView = null;
    delView.setOnClickListener(null);
    delView = null;
    setView.setOnClickListener(null);
    setView = null;
    setAllReadView.setOnClickListener(null);
    setAllReadView = null;
    selectView.setOnClickListener(null);
    selectView = null;
    topBtnView.setOnClickListener(null);
    topBtnView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    newEmailView.setOnClickListener(null);
    newEmailView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
