// Generated code from Butter Knife. Do not modify!
package com.belrebex.qoffice.biz.clouddisk.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.clouddisk.widget.BaseItemMenu;
import com.belrebex.uban.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds DiskIndexActivity's title bar, texts, menu items, banner and buttons to its fields. Clicks
 * on six views all go to the single onViewClicked, which has to tell them apart by the view it
 * receives.
 */
public class DiskIndexActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private DiskIndexActivity target;

  /**
   * Each clicked view is held so that unbind can remove its listener.
   */
  private View view2131300892;

  private View view2131300894;

  private View view2131296452;

  private View view2131300890;

  private View view2131300887;

  /**
   * help_iv is not stored on the activity, so this field is its only reference.
   */
  private View view2131300891;

  @UiThread
  public DiskIndexActivity_ViewBinding(DiskIndexActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiskIndexActivity_ViewBinding(final DiskIndexActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a wrong view type throws at bind time, and the
    // message names the field.
    target.titleTopBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleTopBar'", TitleTopBar.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", FontIcon.class);
    target.orgNameTitle = Utils.findRequiredViewAsType(source, R.id.org_name_title, "field 'orgNameTitle'", TextView.class);
    target.allSizeView = Utils.findRequiredViewAsType(source, R.id.all_size_view, "field 'allSizeView'", TextView.class);
    // The three menu items are cast to BaseItemMenu and also get click listeners, all reporting to
    // the same handler.
    view = Utils.findRequiredView(source, R.id.my_file_item, "field 'myFileItem' and method 'onViewClicked'");
    target.myFileItem = Utils.castView(view, R.id.my_file_item, "field 'myFileItem'", BaseItemMenu.class);
    view2131300892 = view;
    // Debouncing ignores a click that follows another too closely, so a double tap runs the
    // handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.public_item, "field 'publicItem' and method 'onViewClicked'");
    target.publicItem = Utils.castView(view, R.id.public_item, "field 'publicItem'", BaseItemMenu.class);
    view2131300894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_item, "field 'shareItem' and method 'onViewClicked'");
    target.shareItem = Utils.castView(view, R.id.share_item, "field 'shareItem'", BaseItemMenu.class);
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn' and method 'onViewClicked'");
    // closeBtn and searchBtn are stored as plain Views with no cast, so any view type in the
    // layout fits.
    target.closeBtn = view;
    view2131300890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // webUrl and bannerView are bound without click listeners.
    target.webUrl = Utils.findRequiredViewAsType(source, R.id.web_url, "field 'webUrl'", TextView.class);
    target.bannerView = Utils.findRequiredView(source, R.id.banner_view, "field 'bannerView'");
    view = Utils.findRequiredView(source, R.id.action_search, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = view;
    view2131300887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // help_iv gets only a click listener; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.help_iv, "method 'onViewClicked'");
    view2131300891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiskIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared so the activity holds no views after unbind.
    target.titleTopBar = null;
    target.back = null;
    target.orgNameTitle = null;
    target.allSizeView = null;
    target.myFileItem = null;
    target.publicItem = null;
    target.shareItem = null;
    target.closeBtn = null;
    target.webUrl = null;
    target.bannerView = null;
    target.searchBtn = null;

    // Each listener is removed before its field is nulled, because the view cannot be reached
    // afterwards.
    view2131300892.setOnClickListener(null);
    view2131300892 = null;
    view2131300894.setOnClickListener(null);
    view2131300894 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131300890.setOnClickListener(null);
    view2131300890 = null;
    view2131300887.setOnClickListener(null);
    view2131300887 = null;
    view2131300891.setOnClickListener(null);
    view2131300891 = null;
  }
}
