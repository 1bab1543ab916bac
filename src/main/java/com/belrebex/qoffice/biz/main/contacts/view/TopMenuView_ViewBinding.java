/*
 * Binds TopMenuView.layout to the content_layout LinearLayout, throwing if that id is absent or of
 * another type. unbind nulls the field and throws if called again.
 */
package com.belrebex.qoffice.biz.main.contacts.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class TopMenuView_ViewBinding implements Unbinder {
  private TopMenuView target;

  public TopMenuView_ViewBinding(TopMenuView target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TopMenuView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
  }
}
