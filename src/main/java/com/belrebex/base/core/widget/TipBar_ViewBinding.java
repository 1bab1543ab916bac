/*
 * Connects TipBar's view fields to children found by id in a source view, and clears them again.
 * The constructor looks up six required views by id and expected type, and the lookup fails,
 * naming the field, if a view is missing or has the wrong type. unbind nulls those same fields and
 * can run only once per binding.
 */
package com.belrebex.base.core.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.base.core.widget.fonticon.FontIcon;

public class TipBar_ViewBinding implements Unbinder {
  private TipBar target;

  public TipBar_ViewBinding(TipBar target, View source) {
    this.target = target;

    target.iconView = Utils.findRequiredViewAsType(source, R.id.icon_view, "field 'iconView'", FontIcon.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tipTv'", TextView.class);
    target.moreIcon = Utils.findRequiredViewAsType(source, R.id.more_icon, "field 'moreIcon'", FontIcon.class);
    target.tipLayout = Utils.findRequiredViewAsType(source, R.id.tip_layout, "field 'tipLayout'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", CustomizedButton.class);
  }

  @Override
  public void unbind() {
    TipBar target = this.target;
    // target is cleared before the fields, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.tipTv = null;
    target.moreIcon = null;
    target.tipLayout = null;
    target.imageView = null;
    target.rightBtn = null;
  }
}
