/*
 * Connects CustomFieldActivity's five view fields to the inflated layout and forwards save and
 * delete clicks to onViewClicked and onDelClicked. The clickable views are kept in fields so that
 * unbind can remove their listeners after clearing the target, and unbind may run only once.
 */
package com.belrebex.qoffice.biz.persondetail.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.component.widget.textview.NoneEmojiEditText;
import com.belrebex.uban.R;

public class CustomFieldActivity_ViewBinding implements Unbinder {
  private CustomFieldActivity target;

  private View saveBtnView;

  private View iconDelView;

  public CustomFieldActivity_ViewBinding(final CustomFieldActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if save_btn is missing, and castView throws if that view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", TextView.class);
    saveBtnView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // does not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleTopBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", NoneEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.icon_del, "field 'iconDel' and method 'onDelClicked'");
    target.iconDel = Utils.castView(view, R.id.icon_del, "field 'iconDel'", ImageView.class);
    iconDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelClicked();
      }
    });
    // tip_tv comes from the com.belrebex.ysx resource class, not com.belrebex.uban, so the layout
    // must contain that id.
    target.tipTv = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.tip_tv, "field 'tipTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomFieldActivity target = this.target;
    // Calling unbind a second time throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saveBtn = null;
    target.titleBar = null;
    target.etName = null;
    target.iconDel = null;
    target.tipTv = null;

    // The listeners are removed because each one captured target and would otherwise keep calling
    // into the activity.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    iconDelView.setOnClickListener(null);
    iconDelView = null;
  }
}
