/*
 * A ButterKnife binding class for ItemMenuView. The constructor finds each child view by id in the
 * source view and assigns it to the matching package-private field on the target; a view missing
 * from the layout or of the wrong type throws. unbind clears the target and every one of those
 * fields, and is meant to run only once.
 */
package com.belrebex.core.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.fonticon.FontIconWidget;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.ysx.R;

public class ItemMenuView_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind, and its null state is what marks the bindings as cleared.
   */
  private ItemMenuView target;

  public ItemMenuView_ViewBinding(ItemMenuView target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", FontIconWidget.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.subTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'subTitleTv'", TextView.class);
    // The line and iconLayout fields are plain View, so no type cast is requested for them.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    // Some ids come from a different R class than the rest; each field's id has to match the one
    // in its @BindView annotation.
    target.switchBtn = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.item_switch_btn, "field 'switchBtn'", SwitchButton.class);
    target.moreIcon = Utils.findRequiredViewAsType(source, R.id.more_icon, "field 'moreIcon'", FontIcon.class);
    target.rightTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.right_tv, "field 'rightTv'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.iconLayout = Utils.findRequiredView(source, com.belrebex.uban.R.id.icon_layout, "field 'iconLayout'");
    target.imgView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imgView'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    ItemMenuView target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so even if the rest fails, a later
    // call still reports the bindings as cleared.
    this.target = null;

    target.icon = null;
    target.titleTv = null;
    target.subTitleTv = null;
    target.line = null;
    target.rootLayout = null;
    target.switchBtn = null;
    target.moreIcon = null;
    target.rightTv = null;
    target.editText = null;
    target.iconLayout = null;
    target.imgView = null;
  }
}
