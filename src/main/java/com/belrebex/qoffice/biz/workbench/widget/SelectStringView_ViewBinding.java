/*
 * Binds and releases the four view fields of a SelectStringView: the two text views by ids from
 * the imported R class, the layout and arrow by ids from the fully qualified one. Each lookup must
 * find a view of the field's type, and unbind may run only once before it throws.
 */
package com.belrebex.qoffice.biz.workbench.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.ysx.R;

public class SelectStringView_ViewBinding implements Unbinder {
  private SelectStringView target;

  public SelectStringView_ViewBinding(SelectStringView target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.time_layout, "field 'timeLayout'", RelativeLayout.class);
    target.arrowIv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.arrow_iv, "field 'arrowIv'", FontIcon.class);
  }

  @Override
  public void unbind() {
    SelectStringView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.contentTv = null;
    target.timeLayout = null;
    target.arrowIv = null;
  }
}
